package com.sollario.reader_sdk.component.reader;

import android.content.Context;
import android.util.AttributeSet;

public class PSReaderPager extends ReaderPager {

    // <editor-fold desc="DATA MEMBERS">
    // </editor-fold>

    // <editor-fold desc="CONSTRUCTORS">
    public PSReaderPager(Context context) {
        super(context);
    }

    public PSReaderPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    // </editor-fold>

    // <editor-fold desc="PUBLIC">
    // </editor-fold>

    // <editor-fold desc="PRIVATE">
    // </editor-fold>
}
