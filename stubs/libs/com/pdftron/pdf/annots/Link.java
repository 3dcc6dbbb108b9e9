// Stand-in for PDFTron's Link annotation: a PDFBox link annotation that runs an action (here a URI holding a media object's JSON).
package com.pdftron.pdf.annots;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.Action;
import com.pdftron.pdf.Annot;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.Rect;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;

public class Link extends Annot {

    private static final String[] HIGHLIGHT_MODES = {PDAnnotationLink.HIGHLIGHT_MODE_NONE, PDAnnotationLink.HIGHLIGHT_MODE_INVERT,
            PDAnnotationLink.HIGHLIGHT_MODE_OUTLINE, PDAnnotationLink.HIGHLIGHT_MODE_PUSH};

    private Link(PDAnnotationLink link) {
        super(link);
    }

    public static Link create(PDFDoc doc, Rect rect, Action action) throws PDFNetException {
        PDAnnotationLink link = new PDAnnotationLink();
        link.setRectangle(rect.toPDRectangle());
        link.getCOSObject().setItem(COSName.A, action.getSDFObj().getCOSObject());
        return new Link(link);
    }

    // 0 none, 1 invert, 2 outline, 3 push: the PDF's highlighting modes in their order
    public void setHighlightingMode(int mode) throws PDFNetException {
        ((PDAnnotationLink) mAnnot).setHighlightMode(HIGHLIGHT_MODES[mode]);
    }
}
