// Stand-in for PDFTron's ColorPt: a colour's components (RGB here, each 0..1).
package com.pdftron.pdf;

import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;

public class ColorPt {

    private final float[] mComponents;

    public ColorPt(double x, double y, double z) {
        mComponents = new float[]{(float) x, (float) y, (float) z};
    }

    public PDColor toPDColor() {
        return new PDColor(mComponents, PDDeviceRGB.INSTANCE);
    }
}
