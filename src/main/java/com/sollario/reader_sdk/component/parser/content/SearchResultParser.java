/*
 * Maps one search hit's JSON object onto a SearchResult, reading its page number, edition id, name
 * and text from the "@" and "#text" keys.
 */
package com.sollario.reader_sdk.component.parser.content;

import com.sollario.reader_sdk.component.object.content.SearchResult;
import com.sollario.reader_sdk.component.parser.BasicParser;

public class SearchResultParser extends BasicParser<SearchResult> {

    @Override
    public SearchResult parse(Object result) {
        super.parse(result);
        try{
            mResult = new SearchResult();
            mResult.setPageNum(mRootJson.optInt("@pnum"));
            mResult.setId(mRootJson.optString("@eid"));
            mResult.setDisplayName(mRootJson.optString("@name"));
            mResult.setText(mRootJson.optString("#text"));
        }catch(Exception e){
            e.printStackTrace();
        }
        return mResult;
    }
}
