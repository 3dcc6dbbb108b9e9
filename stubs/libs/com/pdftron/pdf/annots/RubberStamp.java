// Stand-in for PDFTron's RubberStamp annotation: a PDFBox stamp annotation drawn by the appearance it is given.
package com.pdftron.pdf.annots;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.Annot;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.Rect;
import com.pdftron.sdf.Obj;

import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationRubberStamp;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;

public class RubberStamp extends Annot {

    private RubberStamp(PDAnnotationRubberStamp stamp) {
        super(stamp);
    }

    public static RubberStamp create(PDFDoc doc, Rect rect) throws PDFNetException {
        PDAnnotationRubberStamp stamp = new PDAnnotationRubberStamp();
        stamp.setRectangle(rect.toPDRectangle());
        return new RubberStamp(stamp);
    }

    public void setAppearance(Obj appearance) throws PDFNetException {
        PDAppearanceDictionary dictionary = new PDAppearanceDictionary();
        dictionary.setNormalAppearance(new PDAppearanceStream((COSStream) appearance.getCOSObject()));
        mAnnot.setAppearance(dictionary);
    }
}
