// Stand-in for PDFTron's ElementWriter: draws elements into a new form XObject of a PDFDoc (with PDFBox) and hands it back as an Obj.
package com.pdftron.pdf;

import com.pdftron.common.Matrix2D;
import com.pdftron.common.PDFNetException;
import com.pdftron.sdf.Obj;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.util.Matrix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ElementWriter {

    private PDFDoc mDoc;
    private final List<Element> mElements = new ArrayList<>();

    public void begin(PDFDoc doc) throws PDFNetException {
        mDoc = doc;
        mElements.clear();
    }

    public void writeElement(Element element) throws PDFNetException {
        mElements.add(element);
    }

    public Obj end() throws PDFNetException {
        try {
            PDDocument doc = mDoc.doc("end");
            PDFormXObject form = new PDFormXObject(doc);
            form.setResources(new PDResources());
            try (PDPageContentStream content = new PDPageContentStream(doc, form, form.getContentStream().createOutputStream())) {
                for (Element element : mElements) {
                    content.saveGraphicsState();
                    PDExtendedGraphicsState state = new PDExtendedGraphicsState();
                    // Only the element's fill opacity is written from its graphics state, whereas
                    // PDFTron writes the element's whole graphics state.
                    state.setNonStrokingAlphaConstant((float) element.mGState.mFillOpacity);
                    content.setGraphicsStateParameters(state);
                    Matrix2D m = element.mMatrix;
                    content.drawImage(element.mImage.mImage, new Matrix((float) m.a, (float) m.b, (float) m.c, (float) m.d, (float) m.h, (float) m.v));
                    content.restoreGraphicsState();
                }
            }
            return new Obj(form.getCOSObject());
        } catch (IOException e) {
            throw new PDFNetException("end", e);
        }
    }

    /**
     * Frees nothing here, whereas PDFTron releases the writer's native resources.
     */
    public void destroy() {
    }
}
