/*
 * Builds a popup content object from the parsed JSON root, copying author, headline, share link,
 * parent page and body, and tagging it as a popup page. When a Feed was supplied at construction,
 * its directory, file name, key, URL and id are copied as well, and the content type is set to
 * html. If there is no JSON root, or any step throws, parse returns null.
 */
package com.sollario.reader_sdk.component.parser.content;

import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.PopupContentObject;
import com.sollario.reader_sdk.component.parser.BasicParser;

public class PopupContentParser extends BasicParser<PopupContentObject> {
    private final Feed mFeed;

    public PopupContentParser(Feed feed){
        mFeed = feed;
    }

    @Override
    public PopupContentObject parse(Object input) {
        super.parse(input);

        try {
            if (mRootJson != null) {
                mResult = new PopupContentObject();
                mResult.setAuthor(mRootJson.optString("author"));
                mResult.setHeadline(mRootJson.optString("headline"));
                mResult.setShareLink(mRootJson.optString("sharelink"));
                // The parent page defaults to "1" when absent; a non-numeric value such as "a"
                // makes parseInt throw, so the catch below returns null.
                mResult.setParentPage(Integer.parseInt(mRootJson.optString("parentpage", "1")));
                String body = mRootJson.optString("body");
                mResult.setBody(body);
                mResult.setPageType("popup");
                if (mFeed!= null) {
                    mResult.setContentDir(mFeed.getContentDir());
                    mResult.setFileName(mFeed.getFileName());
                    mResult.setKey(mFeed.getKey());
                    mResult.setUrl(mFeed.getUrl());
                    mResult.setId(mFeed.getId());
                    mResult.setContentType("html");
                }
                return mResult;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }
}
