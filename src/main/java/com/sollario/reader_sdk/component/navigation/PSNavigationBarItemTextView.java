/*
 * Navigation bar item whose content is a TextView: the base constructor inflates
 * navigation_bar_text_item into this view, init then finds item_text, and getContentView returns
 * it.
 */
package com.sollario.reader_sdk.component.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sollario.reader_sdk.R;

public class PSNavigationBarItemTextView extends PSNavigationBarItemView {

    private TextView mTextView;

    public PSNavigationBarItemTextView(Context context) {
        super(context);
    }

    public PSNavigationBarItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PSNavigationBarItemTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getContentView() {
        return mTextView;
    }

    @Override
    public int getLayout() {
        return R.layout.navigation_bar_text_item;
    }

    @Override
    protected void init(Context context){
        super.init(context);
        // Without a root view, in edit mode or after a failed inflation, mTextView stays null, so
        // getContentView returns null.
        if (mRootView != null){
            mTextView = mRootView.findViewById(R.id.item_text);
        }
    }
}
