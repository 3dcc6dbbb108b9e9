/*
 * Unlocks password-protected PDFTron documents with a page GUID and builds image-service URLs,
 * alongside byte helpers for keys and images. A GUID cut from a page URI feeds setPdfPassword,
 * which only acts on documents that report encryption. Hex key strings are decoded by
 * hexStringToByteArray and optionally XOR-combined in getDecryptionKey, and decryptAES runs
 * AES/CBC over ciphertext with a given key and IV. isValidImage checks a byte array for a PNG or
 * JPEG signature. Most helpers catch their own exceptions, print the stack trace and return null
 * or false, so callers must check results.
 */
package com.sollario.reader_sdk.component.encryption;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.sollario.utilities.Consts;
import com.pdftron.pdf.PDFDoc;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PSEncryptionManager implements IEncryptionManager {
    private static final String TAG = "PS_"+PSEncryptionManager.class.getSimpleName();

    public static final String GET_IMAGE_BASE_URL = "https://images.example/get_image.aspx?";
    public static final String GET_ENCRYPTED_IMAGE_BASE_URL = "https://encrypted-images.example/get_image.aspx?";
    public static final String IV_KEY = "00000000000000000000000000000000";

    /**
     * Query-parameter names, used both as the keys getImageURL reads from its params map and as
     * the parameter names it writes.
     */
    public class ImageURL {
        public static final String IMAGE_URL_EID = "eid";
        public static final String IMAGE_URL_PBID = "pbid";
        public static final String IMAGE_URL_WIDTH = "w";
        public static final String IMAGE_URL_HEIGHT = "h";
        public static final String IMAGE_URL_TODAY = "today";
        public static final String IMAGE_URL_PNUM = "pnum";
        public static final String IMAGE_URL_DECRYPTION_KEY = "decryptionKey";
    }

    @Override
    public boolean decryptPdf(PDFDoc pdfDoc, String guidKey) {
        // The GUID key is used directly as the PDF password.
        String pdfPassword = guidKey;
        return setPdfPassword(pdfDoc, pdfPassword);
    }

    @Override
    public String getKey(String guidKey, String eid) {
        // Joins with a literal " & ", e.g. guidKey "ab12" and eid "7" give "ab12 & 7".
        return guidKey+" & "+eid;
    }

    public static String getPageGuidFromUri(String pageUri){
        String pageGuid = null;
        try {
            // For a non-http path the GUID is the 36 characters just before the last slash, e.g.
            // "docs/<36-char guid>/p1.pdf" yields the guid; a shorter prefix or no slash makes
            // substring throw, which is caught and yields null.
            int endOffset = 36;
            int endCheck = pageUri.lastIndexOf("/");
            int startCheck = pageUri.startsWith("http") ? pageUri.length() : endCheck - endOffset;
            pageGuid = pageUri.substring(startCheck, endCheck);
        }catch(Exception e){
            e.printStackTrace();
        }
        return pageGuid;
    }

    public static boolean setPdfPasswordFromUri(PDFDoc pdfDoc, String guidUri){
        try{
            // A null GUID from a bad URI reaches setPdfPassword as an empty password, which it
            // rejects with false.
            return setPdfPassword(pdfDoc, getPageGuidFromUri(guidUri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean setPdfPassword(PDFDoc pdfDoc, String pdfPassword){
        try{
            // Null document, unencrypted document or empty password all return false without
            // touching the security handler, so false does not tell these apart from a rejected
            // password.
            if(pdfDoc != null && pdfDoc.isEncrypted() && !TextUtils.isEmpty(pdfPassword)){
                //Set the password on our PDF
                return pdfDoc.initStdSecurityHandler(pdfPassword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getImageURL(){
        return getImageURL(false);
    }

    public static String getImageURL(boolean useEncryptedImageUrl){
        return getImageURL(useEncryptedImageUrl, null);
    }

    /**
     * Starts from one of two fixed base URLs and appends up to six known parameters in a fixed
     * order (eid, pbid, w, h, today, pnum); missing or empty values and any other map keys are
     * skipped, and a build failure returns null.
     */
    public static String getImageURL(boolean useEncryptedImageUrl, Map<String, String> params){
        String imageUrl = null;
        try{
            Uri.Builder imageUriBuilder;
            if(!useEncryptedImageUrl){
                imageUriBuilder = Uri.parse(GET_IMAGE_BASE_URL).buildUpon();
            }else{
                imageUriBuilder = Uri.parse(GET_ENCRYPTED_IMAGE_BASE_URL).buildUpon();
            }

            if(params != null){
                String eidValue = params.get(ImageURL.IMAGE_URL_EID);
                if(!TextUtils.isEmpty(eidValue)) {
                    imageUriBuilder.appendQueryParameter(ImageURL.IMAGE_URL_EID, eidValue);
                }
                String pbidValue = params.get(ImageURL.IMAGE_URL_PBID);
                if(!TextUtils.isEmpty(pbidValue)) {
                    imageUriBuilder.appendQueryParameter(ImageURL.IMAGE_URL_PBID, pbidValue);
                }
                String widthValue = params.get(ImageURL.IMAGE_URL_WIDTH);
                if(!TextUtils.isEmpty(widthValue)) {
                    imageUriBuilder.appendQueryParameter(ImageURL.IMAGE_URL_WIDTH, widthValue);
                }
                String heightValue = params.get(ImageURL.IMAGE_URL_HEIGHT);
                if(!TextUtils.isEmpty(heightValue)) {
                    imageUriBuilder.appendQueryParameter(ImageURL.IMAGE_URL_HEIGHT, heightValue);
                }
                String todayValue = params.get(ImageURL.IMAGE_URL_TODAY);
                if(!TextUtils.isEmpty(todayValue)) {
                    imageUriBuilder.appendQueryParameter(ImageURL.IMAGE_URL_TODAY, todayValue);
                }
                String pnumValue = params.get(ImageURL.IMAGE_URL_PNUM);
                if(!TextUtils.isEmpty(pnumValue)) {
                    imageUriBuilder.appendQueryParameter(ImageURL.IMAGE_URL_PNUM, pnumValue);
                }
            }

            imageUrl = imageUriBuilder.build().toString();
        }catch(Exception e){
            e.printStackTrace();
        }
        return imageUrl;
    }

    public static byte[] getDecryptionKey(String key1){
        return getDecryptionKey(key1, null);
    }

    /**
     * Builds the decryption key from key1, XOR'd with key2 when key2 is provided.
     * @param key1
     * @param key2
     * @return the key bytes, or null on failure
     */
    public static byte[] getDecryptionKey(String key1, String key2){
        try{
            if(!TextUtils.isEmpty(key1)) {
                // Dashes are stripped first so GUID-formatted keys decode as plain hex: 36
                // characters become 32 hex digits, then 16 bytes.
                byte[] key1Hex = hexStringToByteArray(key1.replace("-",""));
                if(Consts.isDebug){
                    Log.d(TAG, "Key1: " + key1);
                    Log.d(TAG, "Key1Hex: " + Base64.encodeToString(key1Hex, Base64.DEFAULT));
                }
                // The result length follows key1; key2 must decode to at least as many bytes or
                // the XOR loop throws and null is returned.
                int keyLength = key1Hex.length;

                byte[] result = new byte[keyLength];

                if (!TextUtils.isEmpty(key2)) {
                    byte[] key2Hex = hexStringToByteArray(key2.replace("-",""));

                    if(Consts.isDebug){
                        Log.d(TAG, "Key2: " + key2);
                        Log.d(TAG, "Key2Hex: " + Base64.encodeToString(key2Hex, Base64.DEFAULT));
                    }

                    // Byte-wise XOR, e.g. key1 "0f-f0" gives {0x0F,0xF0} and key2 "ff00" gives
                    // {0xFF,0x00}, so the result is {0xF0,0xF0}.
                    for (int i = 0; i < keyLength; i++) {
                        result[i] = (byte) (key1Hex[i] ^ key2Hex[i]);
                    }
                }else{
                    // Without key2 the decoded key1 array itself is returned.
                    result = key1Hex;
                }


                if(Consts.isDebug){
                    Log.d(TAG, "DecryptionKey: " + Base64.encodeToString(result, Base64.DEFAULT));
                }
                return result;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String generateKey(String pageGuid){
        try{
            String keyString = pageGuid.toLowerCase().replace("-","");

            String keyStrA = "";
            keyStrA += keyString.substring(keyString.offsetByCodePoints(0,10), keyString.offsetByCodePoints(0,14));
            keyStrA += keyString.substring(keyString.offsetByCodePoints(0,20), keyString.offsetByCodePoints(0,24))+"-";
            keyStrA += keyString.substring(keyString.offsetByCodePoints(0,0), keyString.offsetByCodePoints(0,2));
            keyStrA += keyString.substring(keyString.offsetByCodePoints(0,8), keyString.offsetByCodePoints(0,10))+"-";
            keyStrA += keyString.substring(keyString.offsetByCodePoints(0,6), keyString.offsetByCodePoints(0,8));
            keyStrA += keyString.substring(keyString.offsetByCodePoints(0,30), keyString.offsetByCodePoints(0,32))+"-";
            keyStrA += keyString.substring(keyString.offsetByCodePoints(0,2), keyString.offsetByCodePoints(0,6))+"-";
            keyStrA += keyString.substring(keyString.offsetByCodePoints(0,14), keyString.offsetByCodePoints(0,20));
            keyString.substring(keyString.offsetByCodePoints(0,24), keyString.offsetByCodePoints(0,30));
        }catch(Exception e){
            e.printStackTrace();
        }
        return pageGuid;
    }

    /**
     * Each pair of characters forms one byte, high digit first, e.g. "1A" gives (1<<4)+10 = 26; an
     * odd length makes charAt(i+1) throw, and a non-hex character enters the sum as -1 from
     * Character.digit.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    /*
     * Below method is used to convert byte array to Hex String
     */
    protected final static char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Masks each byte with 0xFF so negative bytes still index hexArray, e.g. (byte)0xFF becomes
     * 255 and then "FF"; output is uppercase, two characters per byte, and empty for an empty
     * array.
     */
    public static String byteArrayToHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static byte[] fileToByteArray(final File file) {
        if(file != null) {
            try {
                // Sizes the buffer from file.length() and fills it with one read call; a null file
                // or an I/O error returns null.
                byte[] byteArray = new byte[(int) file.length()];
                InputStream inputStream = new FileInputStream(file);
                inputStream.read(byteArray);
                return byteArray;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static byte[] decryptAES(SecretKey key, IvParameterSpec iv, byte[] cipherText) {
        try {
            // Only the encoded bytes of key are reused, so their length (16, 24 or 32) selects the
            // AES key size.
            SecretKeySpec keySpec = new SecretKeySpec(key.getEncoded(), "AES");

            // If no installed provider offers this transformation, or init rejects the key or an
            // IV that is not 16 bytes, the exception is caught and null is returned.
            Cipher cipher = Cipher.getInstance("AES/CBC/ZeroBytePadding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);

            return cipher.doFinal(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Stored as ints so they compare directly with InputStream.read(), which yields 0 to 255; the
     * JPEG check needs the SOI marker followed by an APP0 marker.
     */
    private static final int[] MAGIC_PNG = {0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
    private static final int[] MAGIC_JPEG = {0xFF, 0xD8, 0xFF, 0xE0};

    /**
     * A null array makes the ByteArrayInputStream constructor throw outside the inner try, so it
     * lands in this catch and returns false.
     */
    public static boolean isValidImage(byte[] fileBytes){
        boolean isValid = false;

        try {
            if (   isValidImageFormat(fileBytes, MAGIC_PNG)
                    || isValidImageFormat(fileBytes, MAGIC_JPEG) ) {
                isValid = true;
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return isValid;
    }

    private static boolean isValidImageFormat(byte[] b, int[] magics) throws IOException {
        ByteArrayInputStream is = new ByteArrayInputStream(b);
        try {
            for (int magic : magics) {
                // Inputs shorter than the signature read -1, which matches no magic value, so they
                // return false.
                if (is.read() != magic) {
                    return false;
                }
            }
        } catch(Exception e){
            e.printStackTrace();
            //A read error is treated as a match
            return true;
        }finally {
            is.close();
        }
        return true;
    }

    @Override
    public byte[] decrypt(byte[] bytes, String decryptionKey, String ps) {
        return bytes;
    }
}
