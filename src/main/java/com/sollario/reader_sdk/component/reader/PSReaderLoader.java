package com.sollario.reader_sdk.component.reader;

public class PSReaderLoader extends ReaderLoader {

    // <editor-fold desc="DATA MEMBERS">
    // </editor-fold>

    // <editor-fold desc="CONSTRUCTORS">
    public PSReaderLoader() {}
    // </editor-fold>

    // <editor-fold desc="PUBLIC">
    // </editor-fold>

    // <editor-fold desc="PRIVATE">
    // </editor-fold>

}
