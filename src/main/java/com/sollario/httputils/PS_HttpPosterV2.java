/*
 * Sends one HTTP POST on an AsyncTask background thread using OkHttp and reports the outcome
 * through up to three listeners. The body is either a form built from name/value pairs, with
 * optional extra headers, or a JSON object. The constructor chosen fixes the mode: the JSONObject
 * constructor sets jsonMode, and the two pair constructors clear it. doInBackground builds the
 * request, checks connectivity, runs the call synchronously and turns HTTP error codes into a
 * DownloaderException. onPostExecute or onCancelled then deliver the result on the main thread.
 * The response code and completion listeners must be set before execute, and they are called from
 * the background thread.
 */
package com.sollario.httputils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.sollario.utilities.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Posts form or JSON data using the OkHttp library
 */
public class PS_HttpPosterV2 extends AsyncTask<Object,Integer,String> {
	
	protected Context context;
	/**
	 * Each pair is added as a request header in form mode only; JSON mode ignores this list.
	 */
	private List<Pair<String, String>> contentType;
	private List<Pair<String, String>> nameValuePairs;
	private String url;

	private HttpPosterListener listener;
	private HttpResponseCodeListener _codeListener;
	private HttpCompletionListener _completionListener;
	/**
	 * Set by the constructor; true sends mJObject as the body and ignores both pair lists.
	 */
	private boolean jsonMode = false;
	private JSONObject mJObject;
	
	public static final MediaType JSON
		= MediaType.parse("application/json");

	public PS_HttpPosterV2(Context context, String url, List<Pair<String,String>> pairs, HttpPosterListener listener) {
		this.context = context;
		this.url = url;
		this.listener = listener;
		this.nameValuePairs = pairs;
		jsonMode = false;
	}
	
	public PS_HttpPosterV2(Context context, String url, List<Pair<String,String>> contentType, List<Pair<String,String>> pairs, HttpPosterListener listener) {
		this.context = context;
		this.url = url;
		this.contentType = contentType;
		this.listener = listener;
		this.nameValuePairs = pairs;		
		jsonMode = false;
	}
	
	public PS_HttpPosterV2(Context context, String url, JSONObject jObject, HttpPosterListener listener) {
		this.context = context;
		this.url = url;
		this.listener = listener;
		this.mJObject = jObject;
		jsonMode = true;
	}
	
	@Override
	protected String doInBackground(Object... params) {

		String response = "";

		try {

            Response rawResponse;
			// Headers
			Request.Builder request = new Request.Builder()
					.url(url);

			if (jsonMode) {
				request.addHeader("Accept","application/json");
				request.addHeader("Content-type", "application/json");
				// The body is the JSON text's bytes with the application/json media type; mJObject
				// must be non-null here, or the exception is caught below and reported as a
				// failure.
				request.post(RequestBody.create(JSON, mJObject.toString().getBytes()));
			}
			else {
				FormBody.Builder formBuilder = new FormBody.Builder();
				// Null or empty pairs give an empty form body, so the request is still a POST.
				if (nameValuePairs != null && nameValuePairs.size() > 0) {
					for (Pair<String, String> p : nameValuePairs) {
						formBuilder.add(p.first, p.second);
					}
				}

		        if(contentType!=null && contentType.size()>0) {
		        	for(int i=0,size=contentType.size();i<size;i++) {
		        		request.addHeader(  contentType.get(i).first, contentType.get(i).second);
		        	}
		        }

				request.post(formBuilder.build());
			}
			
			// Added in both modes, after the body has been set.
			request.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.71 Safari/537.36");
			
			// When offline no request is made; the listener gets NO_NETWORK_NOCACHE, and the empty
			// response reaches onPostExecute, which then calls neither finished nor cancelled.
			if (NetworkUtils.isConnected(context)) {


				final OkHttpClient client = new OkHttpClient();

				// execute() blocks this background thread until the response headers arrive.
				rawResponse = client.newCall(request.build()).execute();

                int code = rawResponse.code();

                // Any status from 400 up is a failure; for example 502 has no case, so it becomes
                // REQUEST_OTHERHTTPCODE with 502 kept in the exception.
                if(code>=400) //error
                {
                    DownloaderException dex = new DownloaderException(null, null, code);

                    switch (code)
                    {
                        case 400:
                            dex.setError(DownloaderException.ERROR.REQUEST_BAD_REQUEST);
                            break;
                        case 401:
                            dex.setError(DownloaderException.ERROR.REQUEST_UNAUTHORIZED);
                            break;
                        case 403:
                            dex.setError(DownloaderException.ERROR.REQUEST_FORBIDDEN);
                            break;
                        case 404:
                            dex.setError(DownloaderException.ERROR.REQUEST_404);
                            break;
                        case 408:
                            dex.setError(DownloaderException.ERROR.REQUEST_TIMEOUT);
                            break;
                        case 500:
                            dex.setError(DownloaderException.ERROR.REQUEST_INTERNALSERVERERROR);
                            break;
                        case 503:
                            dex.setError(DownloaderException.ERROR.REQUEST_SERVICE_UNAVAILABLE);
                            break;
                        default:
                            dex.setError(DownloaderException.ERROR.REQUEST_OTHERHTTPCODE);
                            break;
                    }
                    if (listener != null)
                        failed(dex);
                    // An empty result makes onPostExecute skip finished, so the listener hears
                    // only failed.
                    return "";
                }

				// A cancelled task stops before reading the body; AsyncTask then calls onCancelled
				// instead of onPostExecute.
				if (isCancelled())
					return null;

                // The whole body is read into memory and becomes the result passed to
                // onPostExecute.
                response = rawResponse.body().string();

                if (_codeListener != null) {
                    _codeListener.responseCode(code);
                }

                // Complete
                if (_completionListener != null) {
                    // Cookies are parsed from the response headers against the request URL, and
                    // only when a completion listener is set to receive them.
                    List<Cookie> cs = Cookie.parseAll(request.build().url(), rawResponse.headers());
                    client.cookieJar().saveFromResponse(request.build().url(), cs);
                    _completionListener.finished(response, cs);
                }

			} else {
				if (listener != null) {
					failed(new DownloaderException(DownloaderException.ERROR.NO_NETWORK_NOCACHE));
				}
			}

		} catch (Exception e) {
			// Any exception ends here, including a null JSON object or a failed read; response
			// keeps whatever was assigned before the throw.
			e.printStackTrace();
			if (listener != null)
				failed(new DownloaderException(DownloaderException.ERROR.EXCEPTION, e, 0));
		}
		
		return response;
	}

	// The listener hears of a failure on the main thread, as it does of a result
	private void failed(final DownloaderException exception) {
		// Held in a final local so the posted runnable still has the listener even if
		// onPostExecute clears the field first.
		final HttpPosterListener posterListener = listener;
		new Handler(Looper.getMainLooper()).post(() -> posterListener.failed(exception));
	}

	/**
	 * Sets the HTTP Response Code Listener
	 * 
	 * @param listener
	 */
	public void setResponseCodeListener(HttpResponseCodeListener listener){
		_codeListener = listener;
	}
	
	/**
	 * Sets the Completion Listener and returns server cookies
	 * 
	 * @param listener
	 */
	public void setCompletionListener(HttpCompletionListener listener){
		_completionListener = listener;
	}

	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		
		// A null result leads to cancelled; an empty one means a failure was already reported, so
		// neither finished nor cancelled is sent.
		if (s != null && !isCancelled()) {
			if (s.length() > 0 && listener != null)
				listener.finished(s);
		} else {
			if (listener != null)
				listener.cancelled();
		}
		
		// Dropped after one delivery, so the task no longer holds the caller's listener.
		listener = null;
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		// Runs on the main thread after cancel(); the listener gets cancelled in place of
		// finished.
		if (listener != null)
			listener.cancelled();
	}

	public interface HttpPosterListener {
		void finished(String value);

		void cancelled();

		void failed(DownloaderException ex);
	}
	
	public interface HttpResponseCodeListener {
		void responseCode(final int responseCode);
	}
	
	public interface HttpCompletionListener {
		void finished(final String response, final List<Cookie> cookies);
	}
}
