/*
 * Implements XXTEA over little-endian 32-bit words. encrypt turns a UTF-8 string into raw cipher
 * bytes, while decryptBase64 Base64-decodes its input, runs the private decrypt and trims trailing
 * NUL padding. Both paths share padKey for the 16-byte key, toIntArray and toByteArray for
 * packing, and mix for the round function.
 */
package com.longtailvideo.jwplayer.util.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class XxteaCipher {

    private static int mix(int sum, int y, int z, int p, int e, int[] k) {
        // Operator precedence groups this as ((z>>>5 ^ y<<2) + (y>>>3 ^ z<<4)) ^ ((sum ^ y) +
        // (k[(p&3)^e] ^ z)), so the key index always lands in 0 to 3.
        return (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
    }

    /**
     * Encrypt a data string with an encryption key using the XXTEA algorithm
     * @param dataString String to encrypt
     * @param keyString Key to encrypt data with
     * @return Encrypted data, null if encryption fails
     */
    public static final byte[] encrypt(String dataString, String keyString) {
        try {
            byte[] data = dataString.getBytes("UTF-8");
            byte[] key = keyString.getBytes("UTF-8");

            if (data.length == 0) {
                return data;
            }
            int[] v = toIntArray(data);
            int[] k = toIntArray(padKey(key));

            if (v.length != 0) {
                // The round loop needs at least two words, so one to four bytes of input grow into
                // an eight-byte result.
                if (v.length <= 1) {
                    v = new int[]{v[0], 0};
                }

                int n = v.length, z = v[n - 1], y, sum = 0, e;
                // The round count shrinks as the data grows: two words give 32 rounds and four
                // give 19. Int overflow of sum wraps silently, and both directions rely on that.
                int p, q = 6 + 52 / n;
                int DELTA = 0x9e3779b9;

                while (q-- > 0) {
                    sum += DELTA;
                    e = sum >>> 2 & 3;
                    for (p = 0; p < n; p++) {
                        y = v[(p + 1) % n];
                        z = v[p] += mix(sum, y, z, p, e, k);
                    }
                }
            }

            return toByteArray(v);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Decrypt data with an encryption key using XXTEA algorithm
     * @param data Data to decrypt
     * @param keyString Key to decrypt data with
     * @return Decrypted data, null if decryption fails
     */
    private static byte[] decrypt(byte[] data, String keyString) {
        try {
            byte[] key = keyString.getBytes("UTF-8");

            if (data.length == 0) {
                return data;
            }

            int[] v = toIntArray(data);
            int[] k = toIntArray(padKey(key));

            if (v.length != 0) {
                int n = v.length, z, y, p, q, sum, e;
                q = 52 / n + 6;
                int DELTA = 0x9e3779b9;

                y = v[0];
                // Starting from the total that encryption built up and subtracting one step per
                // round undoes the rounds in reverse order. y carries each restored word into the
                // next step.
                sum = q * DELTA;
                while (sum != 0) {
                    e = sum >>> 2 & 3;
                    for (p = n - 1; p >= 0; p--) {
                        z = v[p > 0 ? p - 1 : n - 1];
                        y = v[p] -= mix(sum, y, z, p, e, k);
                    }
                    sum -= DELTA;
                }
            }
            return toByteArray(v);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static final String decryptBase64(String message, String key) {
        try {
            byte[] decomposed = Base64.decode(message, Base64.NO_WRAP);
            byte[] decrypted = decrypt(decomposed, key);
            if (decrypted == null) {
                return null;
            }
            // Encrypted output is always a whole number of words, so NUL padding at the end is
            // stripped here. A plaintext that really ends in NUL characters loses them too.
            return new String(decrypted, "UTF-8").replaceAll("\0+$", "");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    private static byte[] padKey(byte[] key) {
        // A key shorter than 16 bytes is zero-filled and a longer one is cut off; a 5-byte key
        // becomes those bytes plus 11 zeros.
        if (key.length == 16) {
            return key;
        }
        byte[] finalKey = new byte[16];
        if (key.length < 16) {
            System.arraycopy(key, 0, finalKey, 0, key.length);
        } else {
            System.arraycopy(key, 0, finalKey, 0, 16);
        }
        return finalKey;
    }

    private static int[] toIntArray(byte[] data) {
        // The word count rounds up, so 5 bytes give 2 words. Byte i lands in word i/4, shifted by
        // 8*(i%4), least significant byte first.
        int n = (((data.length & 3) == 0) ? (data.length >>> 2) : ((data.length >>> 2) + 1));
        int[] result;

        result = new int[n];

        n = data.length;
        for (int i = 0; i < n; ++i) {
            result[i >>> 2] |= (data[i] & 0x000000ff) << ((i & 3) << 3);
        }
        return result;
    }

    private static byte[] toByteArray(int[] data) {
        int n = data.length << 2;

        byte[] result = new byte[n];

        for (int i = 0; i < n; ++i) {
            result[i] = (byte)(data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
