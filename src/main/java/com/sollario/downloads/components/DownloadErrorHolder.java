/*
 * Turns Volley failures into a small DownloadError enum, then turns that enum into localized
 * message text. Callers map the VolleyError first and then pass the result, along with a Context,
 * to get a string to show.
 */
package com.sollario.downloads.components;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.sollario.downloads.R;
import com.sollario.utilities.Consts;

public class DownloadErrorHolder {

    public static DownloadError volleyErrorToDownloadError(VolleyError volleyError) {
        // HTTP status wins over the error's class, so a ServerError carrying 404 becomes
        // CONTENT_UNAVAILABLE. Other status codes fall through to the class checks below.
        if (volleyError.networkResponse != null) {
            final int statusCode = volleyError.networkResponse.statusCode;
            if (statusCode == 404) {
                return DownloadError.CONTENT_UNAVAILABLE;
            } else if (statusCode == 503) {
                return DownloadError.SERVICE_UNAVAILABLE;
            }
        }
        // In Volley, NoConnectionError is a subclass of NetworkError, so it is excluded here so
        // that it reaches the NO_CONNECTION branch.
        if (volleyError instanceof NetworkError && !(volleyError instanceof NoConnectionError)) {
            return DownloadError.NETWORK_ERROR;
        } else if (volleyError instanceof ParseError) {
            return DownloadError.UNKNOWN;
        } else if (volleyError instanceof ServerError) {
            return DownloadError.UNKNOWN;
        } else if (volleyError instanceof NoConnectionError) {
            return DownloadError.NO_CONNECTION;
        } else if (volleyError instanceof TimeoutError) {
            return DownloadError.CONNECTION_TIMEOUT;
        } else {
            if (Consts.isDebug) {
                Log.w("Chris", "Convert VolleyError - VolleyError unknown");
            }
            return DownloadError.UNKNOWN;
        }
    }

    public static String downloadErrorToUserMessage(Context mContext, DownloadError downloadError) {
        try {
            // Unexpected_Error is the fallback message whenever the switch picks nothing more
            // specific.
            int message = R.string.Unexpected_Error;
            switch (downloadError) {
                case CONNECTION_TIMEOUT:
                    message = R.string.Connection_TimedOut;
                    break;
                case CONTENT_UNAVAILABLE:
                    message = R.string.Content_Unavailable;
                    break;
                case NETWORK_ERROR:
                    message = R.string.Network_Error;
                    break;
                case NO_CACHE:
                    message = R.string.No_Cache;
                    break;
                case NO_CONNECTION:
                    message = R.string.No_Internet_Connection;
                    break;
                case SERVICE_UNAVAILABLE:
                    message = R.string.Service_Unavailable;
                    break;
                case UNKNOWN:
                default:
                    message = R.string.Unexpected_Error;
                    break;

            }
            return mContext.getString(message);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * NO_CACHE is never returned by volleyErrorToDownloadError, but it still has its own message.
     */
    public static enum DownloadError {
        NO_CONNECTION,
        NO_CACHE,
        CONTENT_UNAVAILABLE,
        SERVICE_UNAVAILABLE,
        NETWORK_ERROR,
        CONNECTION_TIMEOUT,
        UNKNOWN;
    }
}
