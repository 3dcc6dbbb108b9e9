/*
 * Lets callers get the reader pages held by a page-browser fragment.
 */
package com.sollario.reader_sdk.fragment.pagebrowser;

import com.sollario.reader_sdk.component.object.content.BaseReaderPage;

import java.util.List;

public interface IPageBrowserFragment {
    List<BaseReaderPage> getPages();
}
