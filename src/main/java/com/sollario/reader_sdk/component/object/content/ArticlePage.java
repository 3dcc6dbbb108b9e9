/*
 * Holds an article page's URL, number, summary and headline in private fields.
 */
package com.sollario.reader_sdk.component.object.content;

public class ArticlePage {
    private String mUrl;
    private int mArticleNumber;
    private String mSummary;
    private String mHeadline;
}
