// Stand-in for PDFTron's PDFNet, the library's licence: it accepts no key and unlocks nothing. initialize refuses
// every key with a PDFNetException, as the vendor's library does for a key it doesn't know.
package com.pdftron.pdf;

import android.content.Context;

import com.pdftron.common.PDFNetException;

public class PDFNet {

    public static final double VERSION = 1.0;

    public static void initialize(Context context, int resourceId, String licenseKey) throws PDFNetException {
        throw new PDFNetException("initialize", "The PDFTron stand-in accepts no licence key");
    }

    public static boolean hasBeenInitialized() {
        return false;
    }

    public static double getVersion() throws PDFNetException {
        return VERSION;
    }
}
