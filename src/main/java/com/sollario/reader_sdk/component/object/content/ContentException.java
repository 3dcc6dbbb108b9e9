/*
 * Checked exception that carries a Reason code, an optional source string and an optional wrapped
 * exception. Most constructors take the Reason directly and use its name as the message unless a
 * message is given. The DownloaderException constructor instead derives the Reason from the
 * downloader's error. printStackTrace shows the wrapped exception's trace in place of this one's
 * when one is set.
 */
package com.sollario.reader_sdk.component.object.content;

import com.sollario.httputils.DownloaderException;

public class ContentException extends Exception {


    private Reason mReason = null;
    private Exception mInternalException;

    private String mSource = null;

    public ContentException (Reason reason) {
        super (reason.name());
        this.mReason = reason;
    }

    public ContentException (Reason reason, String source) {
        super (reason.name());
        this.mReason = reason;
        this.mSource = source;
    }

    public ContentException (Reason reason, String message, String source) {
        super (message);
        this.mReason = reason;
        this.mSource = source;
    }

    /**
     * The wrapped exception is stored both as the Throwable cause and in mInternalException.
     */
    public ContentException (Reason reason, String source, Exception e) {
        super (reason.name(), e);
        this.mReason = reason;
        this.mSource = source;
        this.mInternalException = e;
    }

    public ContentException (Reason reason, String message, String source, Exception e) {
        super (message, e);
        this.mReason = reason;
        this.mSource = source;
        this.mInternalException = e;
    }

    /**
     * No message or cause is passed to super here, so getMessage() returns null and getCause()
     * stays unset. A null e, or an error other than EXCEPTION, gives UNKNOWN. An EXCEPTION error
     * with no inner exception gives DOWNLOADER_EXCEPTION. An EXCEPTION error with an inner
     * exception gives EXCEPTION, and the inner exception is kept only in mInternalException.
     */
    public ContentException (String source, DownloaderException e) {

        this.mSource = source;

        Reason reason;
        Exception exception = null;

        if (e != null &&  e.error() == DownloaderException.ERROR.EXCEPTION) {
            if (e.innerException() == null) {
                reason = Reason.DOWNLOADER_EXCEPTION;
            } else {
                reason = Reason.EXCEPTION;
                exception =  e.innerException();
            }
        } else {
            reason = Reason.UNKNOWN;
        }

        this.mReason = reason;
        this.mInternalException = exception;
    }

    public Exception getInternalException () {
        return mInternalException;
    }

    public void setInternalException (Exception internalException) {
        this.mInternalException = internalException;
    }

    public Reason getReason() {
        return mReason;
    }

    public void setReason(Reason reason) {
        this.mReason = reason;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        this.mSource = source;
    }

    /**
     * When a wrapped exception is set, only its trace is printed, so this exception's own stack is
     * not shown.
     */
    @Override
    public void printStackTrace () {
        if (mInternalException != null) {
            mInternalException.printStackTrace();
        } else{
            super.printStackTrace();
        }
    }

    public enum Reason { UNKNOWN, MISSING_CACHE, CACHE_ERROR, CONNECTION_ERROR, INVALID_URL, INVALID_PAGES, INVALID_EDITION, CANT_RECOVER, CONFIG_NOT_READY, CONFIG_INCOMPLETE, ZIP_ERROR, ALREADY_DOWNLOADED, DOWNLOADER_EXCEPTION, EXCEPTION, INVALID_IMAGE, PARSE_FAILED, INVALID_PUBLICATION, CANCELLED, TIMEOUT, INVALID_ARTICLES, FAILED_DUPLICATE_REQUESTS, INVALID_REQUEST, DECRYPTION_FAILED}

}
