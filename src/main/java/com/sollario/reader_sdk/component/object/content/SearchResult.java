package com.sollario.reader_sdk.component.object.content;

/**
 * One search hit: the edition (id), the page number and the text found on the page.
 */
public class SearchResult extends BaseContent {

    private int mPageNum;
    private String mText;

    public int getPageNum() {
        return mPageNum;
    }

    public void setPageNum(int pageNum) {
        mPageNum = pageNum;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
