// Stand-in for PDFTron's Square annotation: a PDFBox square annotation with its interior colour and opacity.
package com.pdftron.pdf.annots;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.Annot;
import com.pdftron.pdf.ColorPt;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.Rect;

import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationSquareCircle;

public class Square extends Annot {

    private Square(PDAnnotationSquareCircle square) {
        super(square);
    }

    public static Square create(PDFDoc doc, Rect rect) throws PDFNetException {
        PDAnnotationSquareCircle square = new PDAnnotationSquareCircle(PDAnnotationSquareCircle.SUB_TYPE_SQUARE);
        square.setRectangle(rect.toPDRectangle());
        return new Square(square);
    }

    // numComps: 3 for RGB, the only colour space the code uses
    public void setInteriorColor(ColorPt color, int numComps) throws PDFNetException {
        ((PDAnnotationSquareCircle) mAnnot).setInteriorColor(color.toPDColor());
    }

    public void setOpacity(double opacity) throws PDFNetException {
        ((PDAnnotationSquareCircle) mAnnot).setConstantOpacity((float) opacity);
    }
}
