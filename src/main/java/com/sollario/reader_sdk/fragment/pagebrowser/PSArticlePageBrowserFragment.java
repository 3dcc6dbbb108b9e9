/*
 * Adds no members and behaves exactly as its parent, under its own type.
 */
package com.sollario.reader_sdk.fragment.pagebrowser;

public class PSArticlePageBrowserFragment extends PSPageBrowserFragment {
}
