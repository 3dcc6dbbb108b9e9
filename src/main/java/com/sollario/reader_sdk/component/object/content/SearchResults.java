package com.sollario.reader_sdk.component.object.content;

import java.util.List;

/**
 * <p class="note">
 * Class for the response of a search.
 * </p>
 *
 */
public class SearchResults {

    /**
     * List of search result hits.
     */
    public List<SearchResult> results;
}
