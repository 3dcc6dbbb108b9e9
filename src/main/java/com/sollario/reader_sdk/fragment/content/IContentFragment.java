package com.sollario.reader_sdk.fragment.content;

/**
 * An IContentFragment is a PageView Fragment which loads a specific list type (e.g. PageList)
 *
 * @param <T> - the type of object this list will contain, e.g. Story.class for a ListView of stories.
 */
public interface IContentFragment<T>
{
    /**
     * Fetches the data for and builds the fragment user-interface.
     */
    void loadContent();
}
