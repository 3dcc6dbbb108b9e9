package com.sollario.reader_sdk.component.parser;

/**
 * Callback pair for reporting whether a parse succeeded or failed.
 */
public interface IParserListener {
    void successful();
    void failed();
}
