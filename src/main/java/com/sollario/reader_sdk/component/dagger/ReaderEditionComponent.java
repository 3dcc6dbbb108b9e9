/*
 * Declares a Dagger component whose single method supplies a ReaderEdition.
 */
package com.sollario.reader_sdk.component.dagger;

import com.sollario.reader_sdk.component.object.content.ReaderEdition;

import dagger.Component;

@Component
public interface ReaderEditionComponent {
    ReaderEdition getEdition();
}
