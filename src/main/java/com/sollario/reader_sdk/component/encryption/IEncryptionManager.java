/*
 * Contract for unlocking a PDF document, combining key strings and decrypting byte arrays.
 */
package com.sollario.reader_sdk.component.encryption;

import com.pdftron.pdf.PDFDoc;

public interface IEncryptionManager {
    boolean decryptPdf(PDFDoc pdfDoc, String guidKey);
    String getKey(String guidKey, String eid);
    byte[] decrypt(byte[] bytes, String decryptionKey, String ps);
}
