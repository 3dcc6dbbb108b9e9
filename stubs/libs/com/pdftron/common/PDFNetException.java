// Stand-in for PDFTron's PDFNetException: the checked error every stand-in call reports, naming the function that failed.
package com.pdftron.common;

public class PDFNetException extends Exception {

    private final String mFunction;

    public PDFNetException(String function, String message) {
        super(message);
        mFunction = function;
    }

    public PDFNetException(String function, Throwable cause) {
        super(cause.getMessage(), cause);
        mFunction = function;
    }

    public String getFunction() {
        return mFunction;
    }
}
