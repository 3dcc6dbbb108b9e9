/*
 * Runs the given parser directly and returns its result; the listener is not used.
 */
package com.sollario.reader_sdk.component.parser;

public class PSParserManager implements IParserManager
{
    @Override
    public Object parse(IParser parser, Object input, IParserListener listener)
    {
        return parser.parse(input);
    }

    @Override
    public Object parse(IParser parser, Object input, int i, IParserListener listener)
    {
        return parser.parse(input, i);
    }
}
