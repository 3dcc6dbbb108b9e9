package com.sollario.reader_sdk.component.reader;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.activity.IReaderContainer;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.fragment.reader.IEditionReader;

import java.util.List;

import org.json.JSONObject;

public interface IReaderLoader {

    /**
     * Loads an edition into the reader
     *
     * @param readerContainer The activity which contains the reader
     */
    void loadEdition(Context context, AppCompatActivity readerContainer, FragmentManager manager, ReaderEdition edition, ContentOptions options, ReaderLoadListener loadListener);

    /**
     * Loads an edition into the reader
     *
     * @param readerContainer The activity which contains the reader
     */
    void loadEdition(Context context, AppCompatActivity readerContainer, ReaderEdition edition, ContentOptions options, ReaderLoadListener loadListener);

    /**
     * Loads an edition into the reader
     */
    void loadEdition(Context context, ReaderEdition edition, ReaderLoadListener loadListener);

    /**
     * Loads a new Edition into the reader based on id provided
     * @param editionId Edition id to be loaded
     */
    void loadEdition(Context context, String editionId, ReaderLoadListener loadListener);

    /**
     * Loads a new Edition into the reader based on id provided
     * @param editionId Edition id to be loaded
     */
    void loadEdition(Context context, String editionId, ContentOptions options, ReaderLoadListener loadListener);

    /**
     * Loads an edition into the reader from a json object
     */
    void loadJson(Context context, JSONObject jsonObject, ContentOptions options, ReaderLoadListener loadListener);

    /**
     * Loads an edition into the reader from a json object
     */
    void loadJson(Context context, JSONObject jsonObject, ReaderLoadListener loadListener);

    /**
     * Loads an edition into the reader from a json string
     * @param json The json source
     * @param loadListener The listener
     */
    void loadJsonString(Context context, String json, ContentOptions options, ReaderLoadListener loadListener);

    /**
     * Loads an edition into the reader from a json string
     * @param json The json source
     * @param loadListener The listener
     */
    void loadJsonString(Context context, String json, ReaderLoadListener loadListener);

    /**
     * Loads an edition into the reader from an external source
     * @param url The url of the feed
     * @param loadListener The listener
     */
    void loadUrl(Context context, String url, ContentOptions options, ReaderLoadListener loadListener);

    /**
     * Loads an edition into the reader from an external source
     * @param url The url of the feed
     * @param loadListener The listener
     */
    void loadUrl(Context context, String url, ReaderLoadListener loadListener);

    void loadPageIds(Context context, List<String> pageIds, ContentOptions options, ReaderLoadListener loadListener);

    /**
     * Returns a reader fragment based on what type provided in the options
     */
    IEditionReader getReaderFragment(ReaderEdition edition, ContentOptions options, ReaderLoadListener loadListener);

    /**
     * Returns a reader fragment based on what type provided in the options
     */
    IEditionReader getReaderFragment(ReaderEdition edition, ReaderLoadListener loadListener);

    /**
     * Loads the provided reader fragment into the activity
     */
    void loadReaderFragment(AppCompatActivity readerContainer, int layoutId, boolean addToBackStack, IEditionReader reader);

    /**
     * Loads the provided reader fragment into the activity
     */
    void loadReaderFragment(IReaderContainer readerContainer, int layoutId, IEditionReader reader);

    /**
     * Loads the provided reader fragment into the activity
     */
    void loadReaderFragment(AppCompatActivity readerContainer, int layoutId, String tag, boolean addToBackStack, IEditionReader reader);

    /**
     * Loads the provided reader fragment into the activity
     */
    void loadReaderFragment(AppCompatActivity readerContainer, int layoutId, String tag, IEditionReader reader);

    void loadCompleteEdition(Context context, AppCompatActivity readerContainer, FragmentManager manager, ReaderEdition edition, ContentOptions options, ReaderLoadListener readerLoadListener);
}
