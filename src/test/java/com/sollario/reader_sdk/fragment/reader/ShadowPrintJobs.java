package com.sollario.reader_sdk.fragment.reader;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Android's print spooler for the tests: keeps the document adapter of each print job PrintManager is given */
@Implements(PrintManager.class)
public class ShadowPrintJobs {

    /**
     * Static, so it outlives each test; clear it before printing.
     */
    public static final List<PrintDocumentAdapter> sJobs = new CopyOnWriteArrayList<>();

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
        sJobs.add(documentAdapter);
        // No PrintJob is made, so print returns null here.
        return null;
    }
}
