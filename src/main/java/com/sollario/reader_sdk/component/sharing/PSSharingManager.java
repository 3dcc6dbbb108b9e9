/*
 * Builds Android share and email intents and launches them through a system chooser, optionally
 * rewriting shared URLs onto a masking host. enableUrlMasking and setUrlMask set the state that
 * maskUrl reads. The shorter overloads pass empty strings, so every call ends in the full share or
 * email method. When no chooser title is given, a string resource supplies it.
 */
package com.sollario.reader_sdk.component.sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.downloads2.PSEndpointManager;

import java.net.URL;

public class PSSharingManager implements ISharingManager {

	//---------------------------------------------------------------------------------------
	// Variables
	//---------------------------------------------------------------------------------------

	protected boolean isUrlMasked = false;
	protected String urlMask = "";


	//---------------------------------------------------------------------------------------
	// Construction
	//---------------------------------------------------------------------------------------

	public PSSharingManager() {
	}


	//---------------------------------------------------------------------------------------
	// Sharing
	//---------------------------------------------------------------------------------------

	@Override
	public void enableUrlMasking(boolean enable){
		isUrlMasked = enable;
	}

	@Override
	public void setUrlMask(String masked){
		urlMask = masked;
	}


	@Override
	public void email(Context context, String to, String subject, String shareMessage) {
		email(context, to, subject, shareMessage, "");
	}

	@Override
	public void email(Context context, String to, String subject, String shareMessage, String chooserTitle) {
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
		emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this

		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

		// chooserTitle must be non-null because isEmpty is called on it; an empty title falls back
		// to the email_via_title resource.
		if(!chooserTitle.isEmpty()){
			context.startActivity(Intent.createChooser(emailIntent, chooserTitle));
		}else {
			context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.email_via_title)));
		}
	}



	@Override
	public void share(Context context, String shareSubject, String url) {
		share(context, shareSubject, "", url, "");
	}

	@Override
	public void share(Context context, String shareSubject, String shareMessage, String url) {
		share(context, shareSubject, shareMessage, url, "");
	}

	@Override
	public void share(Context context, String shareSubject, String shareMessage, String url, String chooserTitle) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		String shareBody = "";
		// Body
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		// url must be non-null, and so must shareMessage when url is non-empty. With a url, the
		// body is the message, a blank spacer line, then the possibly masked link; for example
		// "Read this" becomes "Read this\n \n" followed by the link. Without a url, the body is
		// the message alone.
		if(!url.isEmpty()){
			shareBody = maskUrl(context, url);
			if(!shareMessage.isEmpty())
				shareBody = shareMessage + "\n \n" + shareBody;
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		}else{
			shareBody = shareMessage;
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		}

		if(!chooserTitle.isEmpty()) {
			context.startActivity(Intent.createChooser(shareIntent, chooserTitle));
		}else{
			context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_via_title)));
		}
	}

	protected String maskUrl(Context context, String url){
		String sharedUrl = url;
		try {
			if (isUrlMasked) {
				// An unset mask is loaded from the reader_share_urlmask resource and kept in the
				// field, so later calls reuse it unless setUrlMask replaces it.
				if (TextUtils.isEmpty(urlMask)) {
					urlMask = context.getResources().getString(R.string.reader_share_urlmask);
				}
				if (!TextUtils.isEmpty(urlMask)) {
					// The host, port and fragment are dropped: a url with path /a/b and query x=1
					// becomes BASE_HTTPS + mask + "/a/b?x=1". A malformed url throws before
					// sharedUrl is reassigned, so the catch returns the input unchanged.
					URL tempShareUrl = new URL(sharedUrl);
					sharedUrl = PSEndpointManager.BASE_HTTPS + urlMask;
					sharedUrl += tempShareUrl.getPath();
					if (!TextUtils.isEmpty(tempShareUrl.getQuery())) {
						sharedUrl += "?" + tempShareUrl.getQuery();
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return sharedUrl;
	}
}
