package com.sollario.reader_sdk.component.reader;

import android.content.Context;
import android.util.AttributeSet;

import com.sollario.reader_sdk.widget.PSViewPager;

public abstract class ReaderPager extends PSViewPager {

    // <editor-fold desc="DATA MEMBERS">
    // </editor-fold>

    // <editor-fold desc="CONSTRUCTORS">
    public ReaderPager(Context context) {
        super(context);
    }

    public ReaderPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    // </editor-fold>

    // <editor-fold desc="PUBLIC">
    // </editor-fold>

    // <editor-fold desc="PRIVATE">
    // </editor-fold>
}
