package com.sollario.reader_sdk.component.access;

import com.sollario.reader_sdk.component.object.content.ReaderEdition;

/**
 * PSAccessManager is a standard implementation of IAccessManager
 */
public class PSAccessManager implements IAccessManager {

    @Override
    public boolean hasAccess(ReaderEdition edition) {
        return true;
    }

    @Override
    public void showLogin() {
        //No login by default for this SDK
    }
}
