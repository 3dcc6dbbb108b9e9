/*
 * Turns one JSON entry into a ReaderPage for a popup, stamping it with the publication and edition
 * GUIDs and the cache and zip flags given at construction. The zero-based position passed to parse
 * becomes a one-based page number.
 */
package com.sollario.reader_sdk.component.parser.content;

import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.parser.BasicParser;

public class PopupParser extends BasicParser<ReaderPage> {
    private String mEditionGuid;
    private String mPubGuid;
    private boolean mIsFromCache;
    private boolean mIsFromZip;
    public PopupParser(String pubGuid, String editionGuid){
        mEditionGuid = editionGuid;
        mPubGuid = pubGuid;
        mIsFromCache = false;
        mIsFromZip = false;
    }

    public PopupParser(String pubGuid, String editionGuid, boolean isFromCache, boolean isFromZip){
        mEditionGuid = editionGuid;
        mPubGuid = pubGuid;
        mIsFromCache = isFromCache;
        mIsFromZip = isFromZip;
    }

    @Override
    public ReaderPage parse(Object input, int position) {
        super.parse(input, position);

        try{
            if (mRootJson != null) {
                mResult = new ReaderPage();
                mResult.setId(mRootJson.optString("id"));
                mResult.setEditionGuid(mEditionGuid);
                mResult.setPubGuid(mPubGuid);
                mResult.setName(mRootJson.optString("headline"));
                // A missing displayName falls back to the headline just stored as the name.
                mResult.setDisplayName(mRootJson.optString("displayName", mResult.getName()));
                // A missing parentpage yields 0 here, unlike the content parser's default of 1.
                mResult.setParentPage(mRootJson.optInt("parentpage"));
                //rest of content
                String url = mRootJson.optString("url");
                // The sdk marker is appended only to guid-style URLs that have no artguid
                // parameter and no marker yet. For example, "page?guid=7" becomes
                // "page?guid=7&v=sdk", while "page?artguid=7" stays unchanged.
                if(!url.contains("?artguid=") && !url.contains("&artguid=") && (url.contains("?guid=") || url.contains("&guid=")) && !url.contains("v=sdk")){
                    url += "&v=sdk";
                }
                mResult.setUrl(url);
                mResult.setFileName(mRootJson.optString("filename"));
                mResult.setThumbnailUrl(mRootJson.optString("image"));
                mResult.setPageNum(position + 1);
                mResult.setPageType("popup");
                mResult.setContentType("html");
                mResult.setIsFromCache(mIsFromCache);
                mResult.setIsFromZip(mIsFromZip);
            }

        }catch (Exception ex){
            // After an exception, the page is still returned below, holding whichever fields were
            // set before the failure.
            ex.printStackTrace();
        }

        return mResult;
    }
}
