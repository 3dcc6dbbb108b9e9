/*
 * Carries an error kind that can be reassigned after construction, an optional cause also handed
 * to Exception, and an HTTP status that only shows in the message when above zero.
 */
package com.sollario.httputils;

/**
 * Why a download or post failed: the error kind, the exception behind it (if any) and the HTTP code (if any)
 */
public class DownloaderException extends Exception {

	public enum ERROR {
		EXCEPTION,
		NO_NETWORK_NOCACHE,
		REQUEST_BAD_REQUEST,
		REQUEST_UNAUTHORIZED,
		REQUEST_FORBIDDEN,
		REQUEST_404,
		REQUEST_TIMEOUT,
		REQUEST_TIMEOUT_SLOW,
		REQUEST_TOO_SLOW,
		REQUEST_INTERNALSERVERERROR,
		REQUEST_SERVICE_UNAVAILABLE,
		REQUEST_OTHERHTTPCODE,
		REQUEST_CANCELLED
	}

	private ERROR mError;
	private final Exception mInnerException;
	private final int mResponseCode;

	public DownloaderException(ERROR error) {
		this(error, null, 0);
	}

	public DownloaderException(ERROR error, Exception innerException, int responseCode) {
		super(innerException);
		mError = error;
		mInnerException = innerException;
		mResponseCode = responseCode;
	}

	@Override
	public String getMessage() {
		// REQUEST_404 with code 404 reads "REQUEST_404 (HTTP 404)", while the one-argument
		// constructor's code 0 gives just "EXCEPTION" for EXCEPTION.
		return mError + (mResponseCode > 0 ? " (HTTP " + mResponseCode + ")" : "");
	}

	public void setError(ERROR error) {
		mError = error;
	}

	public ERROR error() {
		return mError;
	}

	public Exception innerException() {
		return mInnerException;
	}
}
