// Stand-in for PDFTron's Obj: a PDF object (a PDFBox COSBase) that the code reads or fills by key.
package com.pdftron.sdf;

import com.pdftron.common.PDFNetException;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSString;

public class Obj {

    private final COSBase mObj;

    public Obj(COSBase obj) {
        mObj = obj;
    }

    public COSBase getCOSObject() {
        return mObj;
    }

    public Obj findObj(String key) throws PDFNetException {
        COSBase value = dict("findObj").getDictionaryObject(key);
        return value == null ? null : new Obj(value);
    }

    public String getAsPDFText() throws PDFNetException {
        if (!(mObj instanceof COSString)) {
            throw new PDFNetException("getAsPDFText", "Not a string");
        }
        return ((COSString) mObj).getString();
    }

    public void putName(String key, String name) throws PDFNetException {
        dict("putName").setName(key, name);
    }

    public void putRect(String key, double x1, double y1, double x2, double y2) throws PDFNetException {
        COSArray rect = new COSArray();
        for (double value : new double[]{x1, y1, x2, y2}) {
            rect.add(new COSFloat((float) value));
        }
        dict("putRect").setItem(key, rect);
    }

    private COSDictionary dict(String function) throws PDFNetException {
        if (!(mObj instanceof COSDictionary)) {
            throw new PDFNetException(function, "Not a dictionary");
        }
        return (COSDictionary) mObj;
    }
}
