package com.sollario.reader_sdk.component.sharing;

import android.content.Context;

public interface ISharingManager {

	/**
	 * Sets whether sharing should be masked
	 * @param enable
	 */
	void enableUrlMasking(boolean enable);

	/**
	 * Sets the mask to show instead of urls
	 * @param masked
	 */
	void setUrlMask(String masked);



	/**
	 * Open email interface and add parameters where provided.
	 * @param context
	 * @param to - The recipient.
	 * @param subject
	 * @param body
	 */
	void email(Context context, String to, String subject, String body);

	/**
	 * Open email interface and provide options where provided.
	 * @param context
	 * @param to - The recipient.
	 * @param subject
	 * @param body
	 * @param chooserTitle - As shown in the Chooser selector.
	 */
	void email(Context context, String to, String subject, String body, String chooserTitle);

	/**
	 * Launch share dialog for a URL.
	 * @param context
	 * @param shareSubject - Check with share handler used, may or may not be used by the user receiving the share.
	 * @param url - The URL to share, if masking provided this will be replaced with the masked url when being shared.
	 */
	void share(Context context, String shareSubject, String url);

	/**
	 * Launch share dialog.  Includes option to mask.
	 * @param context
	 * @param shareSubject - Check with share handler used, may or may not be used by the user receiving the share.
	 * @param shareMessage - The main message to share.
	 * @param url - The URL to share, if masking provided this will be replaced with the masked url when being shared.
	 */
	void share(Context context, String shareSubject, String shareMessage, String url);

	/**
	 * Launch share dialog.  Includes option to mask and a custom title for the sharing intent selector.
	 * @param context
	 * @param shareSubject - Check with share handler used, may or may not be used by the user receiving the share.
	 * @param shareMessage - The main message to share.
	 * @param url - The URL to share, if masking provided this will be replaced with the masked url when being shared.
	 * @param chooserTitle - As shown in the Chooser selector.
	 */
	void share(Context context, String shareSubject, String shareMessage, String url, String chooserTitle);
}
