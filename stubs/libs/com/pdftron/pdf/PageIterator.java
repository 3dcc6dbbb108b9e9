// Stand-in for PDFTron's PageIterator: a position in a document's pages (1-based), as pageRemove takes it.
package com.pdftron.pdf;

public class PageIterator {

    final int mPageNumber;

    PageIterator(int pageNumber) {
        mPageNumber = pageNumber;
    }
}
