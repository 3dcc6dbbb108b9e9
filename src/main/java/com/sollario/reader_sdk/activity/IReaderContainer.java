/*
 * Contract for storing and returning an IEditionReader.
 */
package com.sollario.reader_sdk.activity;

import com.sollario.reader_sdk.fragment.reader.IEditionReader;

public interface IReaderContainer {

    void setReader(IEditionReader reader);
    IEditionReader getReader();
}
