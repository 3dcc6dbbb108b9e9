/*
 * One flag gates both touch paths. With swiping off, the pager neither intercepts nor consumes
 * touches, so they go to its children instead.
 */
package com.sollario.reader_sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * {@link ViewPager} whose swiping between pages can be switched off
 */
public class PSViewPager extends ViewPager {

    private boolean mPageSwipeEnabled = true;

    public PSViewPager(Context context) {
        super(context);
    }

    public PSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enablePageSwipe(boolean enable) {
        mPageSwipeEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is off, the superclass is never called, so ViewPager sees none of these
        // events.
        return mPageSwipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPageSwipeEnabled && super.onTouchEvent(ev);
    }
}
