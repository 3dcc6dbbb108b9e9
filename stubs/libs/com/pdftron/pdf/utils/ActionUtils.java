// Stand-in for PDFTron's ActionUtils: holds the callback that may take over an action before a PDFViewCtrl runs it.
package com.pdftron.pdf.utils;

import com.pdftron.pdf.ActionParameter;
import com.pdftron.pdf.PDFViewCtrl;

public class ActionUtils {

    public interface ActionInterceptCallback {
        boolean onInterceptExecuteAction(ActionParameter action, PDFViewCtrl pdfViewCtrl);
    }

    private static final ActionUtils sInstance = new ActionUtils();
    private ActionInterceptCallback mActionInterceptCallback;

    public static ActionUtils getInstance() {
        return sInstance;
    }

    public void setActionInterceptCallback(ActionInterceptCallback callback) {
        mActionInterceptCallback = callback;
    }

    public ActionInterceptCallback getActionInterceptCallback() {
        return mActionInterceptCallback;
    }
}
