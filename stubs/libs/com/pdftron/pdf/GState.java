// Stand-in for PDFTron's GState: the graphics state an element is drawn with (its fill opacity).
package com.pdftron.pdf;

public class GState {

    double mFillOpacity = 1.0;

    public void setFillOpacity(double opacity) {
        mFillOpacity = opacity;
    }
}
