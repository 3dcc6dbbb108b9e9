/*
 * Holds a nullable error message and nullable data of type T together.
 */
package com.sollario.reader_sdk.component.livedata;

import androidx.annotation.Nullable;

public class ContentWrapper<T> {
    @Nullable
    private String mErrorMsg;
    @Nullable
    private T mData;
}
