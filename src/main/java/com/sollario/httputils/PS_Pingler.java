/*
 * Issues one GET to the URL given as the first parameter and reports the status code as a string
 * to a retriever listener. Any failure or slow reply is treated as cancellation instead.
 */
package com.sollario.httputils;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

public class PS_Pingler extends AsyncTask<String,Integer,String> {
	
	private PS_HttpRetriever.HttpRetrieverListener listener;
	protected long timeStamp;
	
	public void setCompletionListener(PS_HttpRetriever.HttpRetrieverListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		try {
			Thread.currentThread().setName(getClass().getSimpleName());
			// Start time for the four-second check in onPostExecute, taken before connecting so
			// that connect time counts.
			timeStamp = System.currentTimeMillis();
			URL url = new URL(params[0]);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			connection.connect();
			
			int responseCode = connection.getResponseCode();
			return Integer.toString(responseCode);
		} catch (Exception e) {
		}
		
		// Any exception, including a missing parameter, ends up as this "error" marker.
		return "error";
	}
	
	/**
	 * Reports the response code, or cancels when the ping failed or took longer than four seconds
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (listener != null) {
			// Example: a start at 10000 ms and a finish at 14500 ms gives 14000 < 14500, so
			// cancelled is reported even with a valid code.
			if (timeStamp + 4000 < System.currentTimeMillis())
				listener.cancelled();
			else if (result.equalsIgnoreCase("error"))
				listener.cancelled();
			else
				listener.finished(result);			
		}
	}
}
