// Stand-in for PDFTron's Image: an Android Bitmap stored in a PDFDoc as a PDFBox image (RGB, with a soft mask for its alpha).
package com.pdftron.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pdftron.common.PDFNetException;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.graphics.color.PDColorSpace;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceGray;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

public class Image {

    final PDImageXObject mImage;

    private Image(PDImageXObject image) {
        mImage = image;
    }

    // Converting a large bitmap takes a while: the conversion stops when its thread is interrupted
    public static Image create(PDFDoc doc, Bitmap bitmap) throws PDFNetException, InterruptedException {
        PDDocument pdDoc = doc.doc("create");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgb = new byte[pixels.length * 3];
        byte[] alpha = new byte[pixels.length];
        boolean transparent = false;
        for (int i = 0; i < pixels.length; i++) {
            if (i % width == 0 && Thread.interrupted()) {
                throw new InterruptedException();
            }
            rgb[i * 3] = (byte) Color.red(pixels[i]);
            rgb[i * 3 + 1] = (byte) Color.green(pixels[i]);
            rgb[i * 3 + 2] = (byte) Color.blue(pixels[i]);
            alpha[i] = (byte) Color.alpha(pixels[i]);
            transparent |= Color.alpha(pixels[i]) != 0xFF;
        }
        try {
            PDImageXObject image = image(pdDoc, rgb, width, height, PDDeviceRGB.INSTANCE);
            if (transparent) {
                image.getCOSObject().setItem(COSName.SMASK, image(pdDoc, alpha, width, height, PDDeviceGray.INSTANCE));
            }
            return new Image(image);
        } catch (IOException e) {
            throw new PDFNetException("create", e);
        }
    }

    private static PDImageXObject image(PDDocument doc, byte[] samples, int width, int height, PDColorSpace colorSpace) throws IOException {
        ByteArrayOutputStream flate = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(flate)) {
            out.write(samples);
        }
        return new PDImageXObject(doc, new ByteArrayInputStream(flate.toByteArray()), COSName.FLATE_DECODE, width, height, 8, colorSpace);
    }
}
