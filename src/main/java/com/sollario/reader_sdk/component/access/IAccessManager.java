package com.sollario.reader_sdk.component.access;

import com.sollario.reader_sdk.component.object.content.ReaderEdition;

/**
 * Interface for checking access to a Book.
 */
public interface IAccessManager {

    /**
     * Query for access to book
     */
    boolean hasAccess(ReaderEdition edition);

    /**
     * Handle Login Screen
     */
    void showLogin();
}
