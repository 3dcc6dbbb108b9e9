// Stand-in for PDFTron's Annot: a PDFBox annotation, with its border style and colour.
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;

import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;

public class Annot {

    protected final PDAnnotation mAnnot;

    protected Annot(PDAnnotation annot) {
        mAnnot = annot;
    }

    public boolean isValid() {
        return mAnnot != null;
    }

    public BorderStyle getBorderStyle() throws PDFNetException {
        COSBase bs = mAnnot.getCOSObject().getDictionaryObject(COSName.BS);
        return new BorderStyle(bs instanceof COSDictionary
                ? new PDBorderStyleDictionary((COSDictionary) bs) : new PDBorderStyleDictionary());
    }

    public void setBorderStyle(BorderStyle style) throws PDFNetException {
        mAnnot.getCOSObject().setItem(COSName.BS, style.mStyle);
    }

    // numComps: 3 for RGB, the only colour space the code uses
    public void setColor(ColorPt color, int numComps) throws PDFNetException {
        // numComps is ignored here, whereas PDFTron reads that many components from the colour
        // point.
        mAnnot.setColor(color.toPDColor());
    }

    public static class BorderStyle {

        final PDBorderStyleDictionary mStyle;

        BorderStyle(PDBorderStyleDictionary style) {
            mStyle = style;
        }

        public void setWidth(double width) {
            mStyle.setWidth((float) width);
        }
    }
}
