/*
 * Extends Volley's image request so that, after the base class decodes the bitmap, a cache entry
 * always exists and gets an expiry based on the original URL. The entry is then passed to an
 * optional listener under the original URL, the final URL, or both. Callers set the public
 * mOriginalUrl and cacheListener fields before the response is parsed.
 */
package com.sollario.downloads.requests;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageRequest;
import com.sollario.downloads.interfaces.Listeners;
import com.sollario.utilities.EncryptionUtils;

import javax.crypto.spec.IvParameterSpec;

public class CustomImageRequest extends ImageRequest {
	
	private final byte[] mDecryptionKey;
	private IvParameterSpec ivParameterSpec = new IvParameterSpec(EncryptionUtils.hexStringToByteArray("00000000000000000000000000000000"));
	
	public String mOriginalUrl;
	public String mFinalUrl;
	public Listeners.CacheListener cacheListener;

	public CustomImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
			Bitmap.Config decodeConfig, Response.ErrorListener errorListener, byte[] decryptionKey) {
		super(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);

		mDecryptionKey = decryptionKey;
	}

	@Override
	protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
		try {
			Response<Bitmap> finalResponse = super.parseNetworkResponse(response);
			Cache.Entry cacheEntry = finalResponse.cacheEntry;
			// When the base parse gives no cache entry, one is built from the raw body, headers
			// and ETag, so it can still be given an expiry and reported.
			if (cacheEntry == null) {
				cacheEntry = new Cache.Entry();
				cacheEntry.data = response.data;
				cacheEntry.responseHeaders = response.headers;
				if(response.headers!=null)
					cacheEntry.etag = response.headers.get("ETag");
			}
			
			// get_image requests expire sooner: a day with an edition id, an hour otherwise; everything else a week
			long CACHEDIFF = 604800000;
			if(!TextUtils.isEmpty(mOriginalUrl) && mOriginalUrl.contains("get_image.aspx"))
				CACHEDIFF = mOriginalUrl.contains("eid") ? 86400000 : 60 * 60 * 1000;
			
			// Both expiries get the same absolute time. An edition image fetched at time T is
			// therefore stale and expired together at T + 86400000 ms.
			cacheEntry.ttl = cacheEntry.softTtl = System.currentTimeMillis() + CACHEDIFF;
			
			if (cacheListener != null && cacheEntry != null) {
				String originalUrl = mOriginalUrl;
				if (!TextUtils.isEmpty(originalUrl))
					cacheListener.cacheEntry(cacheEntry, originalUrl);

				String finalUrl = getUrl();
				// Reports under the final URL when there is no original URL or it differs ignoring
				// case. This avoids reporting the same entry twice under one URL.
				if (mOriginalUrl != null && !mOriginalUrl.equalsIgnoreCase(finalUrl) || mOriginalUrl == null) {
					cacheListener.cacheEntry(cacheEntry, finalUrl);
				}
			}
			
			return finalResponse;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}



}
