package com.sollario.reader_sdk.component.parser;

/**
 * Runs a parser on an input, with or without an index, and takes a listener for the outcome.
 */
public interface IParserManager
{
    Object parse(IParser parser, Object input, IParserListener listener);
    Object parse(IParser parser, Object input, int i, IParserListener listener);
}
