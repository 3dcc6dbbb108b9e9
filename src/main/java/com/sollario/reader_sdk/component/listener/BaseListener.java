/*
 * Serializable base callback through which listeners receive a ContentException when work fails.
 */
package com.sollario.reader_sdk.component.listener;

import com.sollario.reader_sdk.component.object.content.ContentException;

import java.io.Serializable;

public interface BaseListener extends Serializable {
    void failed(ContentException e);
}
