/*
 * Pulls search hits from the nested path search → results → result in the root JSON object. Each
 * entry is passed to SearchResultParser through the parser manager, and only objects that come
 * back as SearchResult are kept. If any level is missing, the method returns a SearchResults with
 * results left unset.
 */
package com.sollario.reader_sdk.component.parser.content;

import com.sollario.reader_sdk.component.object.content.SearchResult;
import com.sollario.reader_sdk.component.object.content.SearchResults;
import com.sollario.reader_sdk.component.parser.BasicParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultsParser extends BasicParser<SearchResults> {

    @Override
    public SearchResults parse(Object result) {
        super.parse(result);

        try{
            // The container is created before the traversal, so callers get a non-null object even
            // when the nested keys are absent.
            mResult = new SearchResults();

            JSONObject jSearch = mRootJson.optJSONObject("search");
            if(jSearch != null){
                JSONObject jResults = jSearch.optJSONObject("results");
                if(jResults != null){
                    JSONArray jResult = jResults.optJSONArray("result");
                    if(jResult != null){
                        int itemCount = jResult.length();
                        // The capacity matches the array length, but entries that do not yield a
                        // SearchResult are dropped, so the list can be shorter.
                        mResult.results = new ArrayList<>(itemCount);

                        for(int i = 0; i < itemCount; i++){
                            JSONObject jResultItem = jResult.optJSONObject(i);
                            // A non-object entry passes null to the manager, and only the
                            // instanceof check below decides whether anything is added.
                            Object resultParseResults = getParserManager().parse(new SearchResultParser(),jResultItem, null);
                            if(resultParseResults instanceof SearchResult){
                                SearchResult searchResult = (SearchResult) resultParseResults;
                                mResult.results.add(searchResult);
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            // An exception, such as one from a null mRootJson, is printed, and the partly filled
            // SearchResults is still returned.
            e.printStackTrace();
        }

        return mResult;
    }
}
