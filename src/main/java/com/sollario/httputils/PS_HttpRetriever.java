/*
 * Declares the callback told of a request's string result or its cancellation.
 */
package com.sollario.httputils;

public class PS_HttpRetriever {

	public interface HttpRetrieverListener {
		void finished(String result);

		void cancelled();
	}
}
