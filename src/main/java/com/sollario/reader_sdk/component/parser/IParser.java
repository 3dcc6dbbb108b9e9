package com.sollario.reader_sdk.component.parser;

/**
 * Parses an input into T, optionally given the item's position, and accepts a default value.
 */
public interface IParser<T> {
    T parse(Object input);
    T parse(Object input, int index);

    void setDefault(T t);
}
