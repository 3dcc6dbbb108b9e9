// Stand-in for PDFTron's ActionParameter: the action a tap on a link is about to run, as handed to ActionUtils' intercept callback.
package com.pdftron.pdf;

public class ActionParameter {

    private final Action mAction;

    public ActionParameter(Action action) {
        mAction = action;
    }

    public Action getAction() {
        return mAction;
    }
}
