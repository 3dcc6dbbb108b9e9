package com.sollario.reader_sdk.fragment.reader;

import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

/**
 * The interface for Readers that display an edition.
 */

public interface IEditionReader<T extends BaseReaderPage> extends IReader<T>
{
    /**
     * This method updates the fragment with new content
     * @param edition The new content object
     */
    void updateEdition(ReaderEdition edition);

    /**
     * This method updates the fragment with new content
     * @param edition The new content object
     * @param contentOptions The new content options object
     */
    void updateEdition(ReaderEdition edition, ContentOptions contentOptions);

    /**
     * Displays the pagebrowser.
     * @param pageIndex The index to display in the pagebrowser.
     */
    void showPageBrowser(int pageIndex);

    /**
     * Retrieves the SollaRio Edition Content object for the class. Can be used
     * to get detailed Page and Article information.
     * @return SollaRio Edition Content object
     */
    ReaderEdition getEdition();

    void setEdition(ReaderEdition contentObject);

}
