// Stand-in for PDFTron's Print: hands a PDFDoc, saved as it stands, to Android's PrintManager as a print job.
package com.pdftron.pdf;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import com.pdftron.common.PDFNetException;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Print {

    // printContent and isRtl choose what the vendor's renderer draws; the document is printed as it stands, without its password
    public static void startPrintJob(Context context, String jobName, PDFDoc doc, int printContent, boolean isRtl) throws PDFNetException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PDDocument pdDoc = doc.doc("startPrintJob");
        try {
            pdDoc.setAllSecurityToBeRemoved(true);
            pdDoc.save(bytes);
        } catch (IOException e) {
            throw new PDFNetException("startPrintJob", e);
        } finally {
            pdDoc.setAllSecurityToBeRemoved(false);
        }
        int pageCount = pdDoc.getNumberOfPages();
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        printManager.print(jobName, new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                                 LayoutResultCallback callback, Bundle extras) {
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(jobName)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(pageCount).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                                WriteResultCallback callback) {
                try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    bytes.writeTo(out);
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (IOException e) {
                    callback.onWriteFailed(e.getMessage());
                }
            }
        }, null);
    }
}
