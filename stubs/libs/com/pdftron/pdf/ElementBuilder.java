// Stand-in for PDFTron's ElementBuilder: makes the image elements that an ElementWriter draws.
package com.pdftron.pdf;

import com.pdftron.common.Matrix2D;
import com.pdftron.common.PDFNetException;

public class ElementBuilder {

    public Element createImage(Image image, Matrix2D matrix) throws PDFNetException {
        return new Element(image, matrix);
    }

    public void destroy() {
    }
}
