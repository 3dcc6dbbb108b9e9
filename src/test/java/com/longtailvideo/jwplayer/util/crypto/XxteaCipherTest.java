package com.longtailvideo.jwplayer.util.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XxteaCipherTest {
    @Test
    public void decryptsWhatItEncryptedOnlyWithTheSameKey() {
        String text = "edition=enterprise;expiry=1700000000";
        String sealed = Base64.encodeToString(XxteaCipher.encrypt(text, "a key longer than sixteen bytes"), Base64.NO_WRAP);

        assertEquals(text, XxteaCipher.decryptBase64(sealed, "a key longer than sixteen bytes"));
        assertNotEquals(text, XxteaCipher.decryptBase64(sealed, "another key"));
        // A single byte is padded to two words, and still comes back
        assertEquals("x", XxteaCipher.decryptBase64(Base64.encodeToString(XxteaCipher.encrypt("x", "k"), Base64.NO_WRAP), "k"));
    }
}
