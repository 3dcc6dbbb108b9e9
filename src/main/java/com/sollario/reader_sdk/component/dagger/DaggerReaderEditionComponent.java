/*
 * Implements ReaderEditionComponent by returning a new ReaderEdition from each getEdition call.
 * The constructor is private, so instances come only from builder() or create().
 */
package com.sollario.reader_sdk.component.dagger;

import com.sollario.reader_sdk.component.object.content.ReaderEdition;

public final class DaggerReaderEditionComponent implements ReaderEditionComponent {
    private DaggerReaderEditionComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ReaderEditionComponent create() {
        return new Builder().build();
    }

    @Override
    public ReaderEdition getEdition() {
        // No state is kept here, so two calls give two separate objects.
        return new ReaderEdition();
    }

    public static final class Builder {
        private Builder() {
        }

        public ReaderEditionComponent build() {
            return new DaggerReaderEditionComponent();
        }
    }
}
