// Stand-in for PDFTron's Page: a PDFBox page of a PDFDoc, its size and its annotations.
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import java.io.IOException;
import java.util.List;

public class Page {

    private final PDFDoc mDoc;
    final PDPage mPage;

    Page(PDFDoc doc, PDPage page) {
        mDoc = doc;
        mPage = page;
    }

    public boolean isValid() {
        return mPage != null;
    }

    // Width and height as the page is shown: its crop box, turned by its rotation
    public double getPageWidth() throws PDFNetException {
        return turned() ? box().getHeight() : box().getWidth();
    }

    public double getPageHeight() throws PDFNetException {
        return turned() ? box().getWidth() : box().getHeight();
    }

    private PDRectangle box() throws PDFNetException {
        if (mPage == null) {
            throw new PDFNetException("getPageWidth", "Invalid page");
        }
        return mPage.getCropBox();
    }

    private boolean turned() {
        return mPage != null && mPage.getRotation() % 180 != 0;
    }

    public void annotPushBack(Annot annot) throws PDFNetException {
        try {
            List<PDAnnotation> annots = mPage.getAnnotations();
            annots.add(annot.mAnnot);
            mPage.setAnnotations(annots);
            mDoc.mModified = true;
        } catch (IOException e) {
            throw new PDFNetException("annotPushBack", e);
        }
    }
}
