// Stand-in for PDFTron's Action: a PDF action dictionary; the code makes and reads URI actions.
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;
import com.pdftron.sdf.Obj;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;

public class Action {

    // Position of URI among the PDF action types (GoTo, GoToR, GoToE, Launch, Thread, URI, ...)
    public static final int e_URI = 5;

    final COSDictionary mAction;

    Action(COSDictionary action) {
        mAction = action;
    }

    public static Action createURI(PDFDoc doc, String uri) throws PDFNetException {
        PDActionURI action = new PDActionURI();
        action.setURI(uri);
        return new Action(action.getCOSObject());
    }

    public boolean isValid() {
        return mAction != null;
    }

    public int getType() throws PDFNetException {
        return PDActionURI.SUB_TYPE.equals(mAction.getNameAsString(COSName.S)) ? e_URI : -1;
    }

    public Obj getSDFObj() {
        return new Obj(mAction);
    }
}
