/*
 * Builds the top-level PSConfig from a JSON object whose optional sections each configure one
 * screen. "reader" and "articles" go through ConfigGenericReaderParser; "pageBrowser", "archive",
 * "bookmarks", "downloads" and "search" go through ConfigGenericViewParser; and "defaults" goes
 * through ConfigDefaultsParser, all via the shared parser manager. Each field is assigned only
 * when its key holds an object and the sub-parser returns the expected type. The reading direction
 * is resolved last, from the JSON, an app resource or the reader manager.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigDefaults;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReader;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericView;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.IParserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser extends BasicParser<PSConfig> {

    /**
     * super.parse must run before the body because the body reads mRootJson; the parser manager is
     * fetched once into a local and reused for every section.
     */
    @SuppressWarnings({"UndefinedEquals", "unchecked"})
    @Override
    public PSConfig parse(Object rootObject)
    {
        //Part of BasicParser
        super.parse(rootObject);

        // Any exception in here is printed and swallowed; the returned mResult keeps every section
        // assigned before the failure.
        try {
            //CONVENIENCE
            IParserManager parserManager = getParserManager();

            //START
            mResult = new PSConfig();

            //READER
            JSONObject jsonReader = mRootJson.optJSONObject("reader");
            if(jsonReader != null)
            {
                 // A sub-parser result of another type, null included, leaves the field unset, so
                 // callers must handle a missing section.
                 Object readerObj = parserManager.parse(new ConfigGenericReaderParser(), jsonReader, null);
                 if(readerObj instanceof PSConfigGenericReader)
                 {
                    mResult.reader = (PSConfigGenericReader)readerObj;
                 }
            }

            //PAGE BROWSER
            JSONObject jsonPageBrowser = mRootJson.optJSONObject("pageBrowser");
            if(jsonPageBrowser != null)
            {
                Object pageBrowserObj = parserManager.parse(new ConfigGenericViewParser(), jsonPageBrowser, null);
                if(pageBrowserObj instanceof PSConfigGenericView)
                {
                    mResult.pageBrowser = (PSConfigGenericView)pageBrowserObj;
                }
            }

            //ARCHIVE
            JSONObject jsonArchive = mRootJson.optJSONObject("archive");
            if(jsonArchive != null)
            {
                Object archiveObj = parserManager.parse(new ConfigGenericViewParser(), jsonArchive, null);
                if(archiveObj instanceof PSConfigGenericView)
                {
                    mResult.archive = (PSConfigGenericView)archiveObj;
                }
            }

            //BOOKMARKS
            JSONObject jsonBookmarks = mRootJson.optJSONObject("bookmarks");
            if(jsonBookmarks != null)
            {
                Object bookmarksObj = parserManager.parse(new ConfigGenericViewParser(), jsonBookmarks, null);
                if(bookmarksObj instanceof PSConfigGenericView)
                {
                    mResult.bookmarks = (PSConfigGenericView)bookmarksObj;
                }
            }

            //DOWNLOADS
            JSONObject jsonDownloads = mRootJson.optJSONObject("downloads");
            if(jsonDownloads != null)
            {
                Object downloadsObj = parserManager.parse(new ConfigGenericViewParser(), jsonDownloads, null);
                if(downloadsObj instanceof PSConfigGenericView)
                {
                    mResult.downloads = (PSConfigGenericView)downloadsObj;
                }
            }

            //SEARCH
            JSONObject jsonSearch = mRootJson.optJSONObject("search");
            if(jsonSearch != null)
            {
                Object searchObj = parserManager.parse(new ConfigGenericViewParser(), jsonSearch, null);
                if(searchObj instanceof PSConfigGenericView)
                {
                    mResult.search = (PSConfigGenericView)searchObj;
                }
            }

            //ARTICLES
            JSONObject jsonArticles = mRootJson.optJSONObject("articles");
            if(jsonArticles != null)
            {
                // Articles use the reader parser rather than the view parser, so this section
                // takes the reader's JSON format.
                Object articlesObj = parserManager.parse(new ConfigGenericReaderParser(), jsonArticles, null);
                if(articlesObj instanceof PSConfigGenericReader)
                {
                    mResult.articles = (PSConfigGenericReader)articlesObj;
                }
            }

            //DEFAULTS
            JSONObject jsonDefaults = mRootJson.optJSONObject("defaults");
            if(jsonDefaults != null)
            {
                Object defaultsObj = parserManager.parse(new ConfigDefaultsParser(), jsonDefaults, null);
                if(defaultsObj instanceof PSConfigDefaults)
                {
                    mResult.defaults = (PSConfigDefaults)defaultsObj;
                }
            }

            // The inner try resolves the direction, and the outer one resets it to left-to-right
            // before letting any failure of that resolution continue.
            try {
                try {
                    // getBoolean accepts a boolean or the strings "true" and "false" in any case;
                    // any other value, or a missing key, throws JSONException and reaches the
                    // fallback.
                    mResult.isRightToLeft = mRootJson.getBoolean("isRightToLeft");
                } catch (JSONException e) {
                    // For example, "isRightToLeft": "system" takes the app resource bool
                    // is_right_to_left, while a missing key or a value such as "auto" takes
                    // mReaderManager.isRightToLeftMode().
                    if ("system".equalsIgnoreCase(mRootJson.optString("isRightToLeft"))) {
                        mResult.isRightToLeft = mReaderManager
                                .getApplicationContext()
                                .getResources()
                                .getBoolean(R.bool.is_right_to_left);
                    } else {
                        mResult.isRightToLeft = mReaderManager.isRightToLeftMode();
                    }
                }
            } catch (Throwable e) {
                //Fall back to left-to-right before passing the error on
                mResult.isRightToLeft = false;
                // An ordinary exception rethrown here reaches the outer catch, which prints it and
                // returns mResult with isRightToLeft false; an Error is not caught there and
                // leaves parse.
                throw e;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mResult;
    }
}
