// Stand-in for PDFTron's Element: an image placed by a matrix (the unit square mapped onto the page), and its graphics state.
package com.pdftron.pdf;

import com.pdftron.common.Matrix2D;
import com.pdftron.common.PDFNetException;

import java.util.Arrays;

public class Element {

    final Image mImage;
    final Matrix2D mMatrix;
    final GState mGState = new GState();

    Element(Image image, Matrix2D matrix) {
        mImage = image;
        mMatrix = matrix;
    }

    // The bounds of the unit square under the element's matrix
    public Rect getBBox() throws PDFNetException {
        Matrix2D m = mMatrix;
        double[] xs = {m.h, m.a + m.h, m.c + m.h, m.a + m.c + m.h};
        double[] ys = {m.v, m.b + m.v, m.d + m.v, m.b + m.d + m.v};
        return new Rect(Arrays.stream(xs).min().getAsDouble(), Arrays.stream(ys).min().getAsDouble(),
                Arrays.stream(xs).max().getAsDouble(), Arrays.stream(ys).max().getAsDouble());
    }

    public GState getGState() throws PDFNetException {
        return mGState;
    }
}
