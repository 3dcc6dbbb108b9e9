// Stand-in for PDFTron's Rect: two corners (x1, y1) and (x2, y2) in PDF units, in either order.
package com.pdftron.pdf;

import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class Rect {

    private final double mX1, mY1, mX2, mY2;

    public Rect(double x1, double y1, double x2, double y2) {
        mX1 = x1;
        mY1 = y1;
        mX2 = x2;
        mY2 = y2;
    }

    public double getX1() {
        return mX1;
    }

    public double getY1() {
        return mY1;
    }

    public double getX2() {
        return mX2;
    }

    public double getY2() {
        return mY2;
    }

    public PDRectangle toPDRectangle() {
        return new PDRectangle((float) Math.min(mX1, mX2), (float) Math.min(mY1, mY2),
                (float) Math.abs(mX2 - mX1), (float) Math.abs(mY2 - mY1));
    }
}
