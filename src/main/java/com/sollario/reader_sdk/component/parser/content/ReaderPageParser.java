/*
 * Builds a ReaderPage from one page's JSON object and stamps it with the cache, zip and encryption
 * flags and the guids given at construction. The one-argument parse delegates with depth -1. The
 * two-argument form reads the page fields, optionally overrides the edition and publication guids,
 * and then asks the endpoint manager for the page's PDF URL. A missing required field makes it
 * return null.
 */
package com.sollario.reader_sdk.component.parser.content;

import android.text.TextUtils;
import android.util.Log;

import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.util.PSUtils;

import org.json.JSONException;

public class ReaderPageParser extends BasicParser<ReaderPage> {

    private static final String TAG = "PS_" + ReaderPageParser.class.getSimpleName();

    private boolean mIsFromCache;
    private String mEditionGuid;
    private String mPublicationGuid;
    private boolean mEncrypted;
    private boolean mIsFromZip;
    /**
     * This constructor leaves mEncrypted at its default of false.
     */
    public ReaderPageParser(String publicationid, String editionGuid) {
        mEditionGuid = editionGuid;
        mPublicationGuid = publicationid;
        mIsFromCache = false;
        mIsFromZip = false;
    }

    public ReaderPageParser(String publicationid, String editionGuid, boolean isFromCache, boolean isFromZip,boolean isEncrypted){
        mEditionGuid = editionGuid;
        mPublicationGuid = publicationid;
        mIsFromCache = isFromCache;
        mIsFromZip = isFromZip;
        mEncrypted = isEncrypted;
    }

    @Override
    public ReaderPage parse(Object result) {
        return parse(result, -1);
    }

    @Override
    public ReaderPage parse(Object result, int depth) {
        super.parse(result,depth);

        mResult = new ReaderPage();

        mResult.setIsFromCache(mIsFromCache);
        mResult.setIsFromZip(mIsFromZip);
        mResult.setIsEncrypted(mEncrypted);
        try {
            // getString throws JSONException when "andpid" or "type" is missing, so those two keys
            // are required; the opt calls fall back to an empty string or 0.
            mResult.setPageId(mRootJson.getString("andpid"));
            mResult.setIosPid(mRootJson.optString("pid"));
            // The content type is lower-cased, so "PDF" and "pdf" are stored as the same value.
            mResult.setContentType(mRootJson.getString("type").toLowerCase());
            mResult.setDisplayName(mRootJson.optString("displayName"));
            mResult.setPageNum(mRootJson.optInt("pageNumber"));
            mResult.setPageFileName(mRootJson.optString("pageFilename"));
            mResult.setThumbnailUrl(mRootJson.optString("thumbnailUrl"));
            mResult.setThumbnailFileName(mRootJson.optString("thumbnailFilename"));
            mResult.setMediaObjectsUrl(mRootJson.optString("mediaObjectsURL"));
            mResult.setMediaObjectsFileName(mRootJson.optString("mediaObjectsFilename"));
            // The page type is always set to "normal", whatever the JSON holds.
            mResult.setPageType("normal");

            // sometimes we need to manually pass edition/pub guid
            if (!TextUtils.isEmpty(mEditionGuid)) {
                // A guid is overridden only when the constructor value is non-empty; a null or
                // empty argument leaves whatever the page already holds.
                mResult.setEditionGuid(mEditionGuid);
            }
            if (!TextUtils.isEmpty(mPublicationGuid)) {
                mResult.setPubGuid(mPublicationGuid);
            }

            // The URL is built last because getPdfEndpoint receives the filled page, including the
            // guids set above. Without an endpoint manager, no URL is set.
            if(mEndpointManager != null)
                mResult.setUrl(mEndpointManager.getPdfEndpoint(mResult).toString());

        } catch (JSONException e) {
            if (PSUtils.isDebug())
                Log.e(TAG, e.getMessage());
            // Null is returned instead of the partly filled page, although mResult still
            // references that partial object.
            return null;
        }

        return mResult;
    }
}
