/*
 * Stores recent search queries so they can be offered as suggestions; the authority is built from
 * the package name inside onCreate, so AUTHORITY stays null until the provider is created.
 */
package com.sollario.reader_sdk.component.provider;

import android.content.SearchRecentSuggestionsProvider;

public class EditionSearchProvider extends SearchRecentSuggestionsProvider {
    public static String AUTHORITY;
    public final static int MODE = DATABASE_MODE_QUERIES;

    @Override
    public boolean onCreate() {
        AUTHORITY = getContext().getPackageName() + ".EditionSearchProvider";
        setupSuggestions(AUTHORITY, MODE);
        return super.onCreate();
    }
}
