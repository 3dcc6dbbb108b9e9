/*
 * Builds a ReaderPublication whose editions come from parsing the same input as a list through
 * ReaderEditionParser via the parser manager. Its metadata comes from the root JSON object. The
 * guid passed at construction is the initial id, and it is replaced by "publicationGuid" when the
 * JSON has that key.
 */
package com.sollario.reader_sdk.component.parser.content;

import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.ListParser;

import java.util.ArrayList;
import java.util.List;

public class ReaderPublicationParser extends BasicParser<ReaderPublication>{
    private String mPublicationGuid;

    public ReaderPublicationParser(String publicationGuid){
        this.mPublicationGuid = publicationGuid;
    }

    @Override
    public ReaderPublication parse(Object result, int depth) {
        super.parse(result,depth);

        mResult = new ReaderPublication();
        mResult.setId(this.mPublicationGuid);
        // A null or empty root array gives an empty edition list rather than null, and so does a
        // manager result that is not a List.
        int itemCount = mRootArray != null ? mRootArray.length() : 0;
        if (itemCount > 0) {
            // The whole original result is handed on, not mRootArray; each edition parser gets an
            // empty first argument and this publication's guid.
            Object editionParseResults =  getParserManager().parse(new ListParser(new ReaderEditionParser("",mPublicationGuid)), result, null);
            if(editionParseResults instanceof List){
                mResult.setEditions((List) editionParseResults);
            }else{
                mResult.setEditions(new ArrayList<ReaderEdition>());
            }
        } else {
            mResult.setEditions(new ArrayList<ReaderEdition>());
        }
        if(mRootJson != null) {
            mResult.setName(mRootJson.optString("publicationName"));
            // The display name falls back to the name set on the previous line, so these two lines
            // must stay in this order.
            mResult.setDisplayName(mRootJson.optString("zoneDisplayName",mResult.getName()));
            // The id is lower-cased whether it comes from the JSON or from the constructor guid.
            mResult.setId(mRootJson.optString("publicationGuid",mResult.getId()).toLowerCase());
            mResult.setPublishDate(mRootJson.optString("publishDate"));
            mResult.setProcessedDate(mRootJson.optString("processedDate"));
            mResult.setLastModified(mRootJson.optString("lastModified"));
            mResult.setIsLive(mRootJson.optBoolean("isLive"));
            mResult.setHasProcessed(mRootJson.optBoolean("hasProcessed"));
            // The latest edition guid defaults to an empty string before it is lower-cased.
            mResult.setLatestEditionGuid(mRootJson.optString("editionGuid","").toLowerCase());
        }
        return mResult;
    }
}
