// Stand-in for PDFTron's Matrix2D: an affine transform [a b c d h v] as PDF writes it; new Matrix2D() is the identity.
package com.pdftron.common;

public class Matrix2D {

    public double a = 1, b = 0, c = 0, d = 1, h = 0, v = 0;

    public Matrix2D() {
    }
}
