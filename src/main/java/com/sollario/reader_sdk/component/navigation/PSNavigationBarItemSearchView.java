/*
 * Navigation bar item whose content is a SearchView inflated from navigation_bar_search_item.
 * updateTintColour stores a colour configuration and then walks the search view's subtree
 * depth-first. Along the way, each EditText gets the configured text and hint colour and each
 * ImageView's drawable gets the tint colour. Any other ViewGroup is only descended into.
 */
package com.sollario.reader_sdk.component.navigation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;

public class PSNavigationBarItemSearchView extends PSNavigationBarItemView {

    private EditText mSearchQueryText;
    private SearchView mSearchView;
    /**
     * Set only by updateTintColour with a non-null value; changeSearchViewTextColor reads it, so
     * updateTintColour must run first.
     */
    private PSConfigItemState mConfig;

    public PSNavigationBarItemSearchView(Context context) {
        super(context);
    }

    public PSNavigationBarItemSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PSNavigationBarItemSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getContentView() {
        return mSearchView;
    }

    @Override
    public int getLayout() {
        return R.layout.navigation_bar_search_item;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (mRootView != null) {
            mSearchView = mRootView.findViewById(R.id.search_item);
        }
    }

    public void updateTintColour (PSConfigItemState config){
        // A null config is ignored, keeping the previous config and colours.
        if (config != null) {
            mConfig = config;
            if (mSearchView != null){
                changeSearchViewTextColor(mSearchView);
            }
        }
    }

    protected void changeSearchViewTextColor(View view) {
        if (view != null) {
            try {
                if (view instanceof EditText) {
                    mSearchQueryText = (EditText) view;
                    // A value of 0 means unset here, so the existing colour is kept; a fully
                    // transparent 0x00000000 therefore can never be applied.
                    if (mConfig.textColor != 0){
                        mSearchQueryText.setTextColor(mConfig.textColor);
                        mSearchQueryText.setHintTextColor(mConfig.textColor);
                    }
                }
                else if (view instanceof ImageView){
                    // The same rule holds for the tint: 0 leaves the icon untouched. SRC_ATOP
                    // keeps the icon's alpha shape and paints the tint over it.
                    if (mConfig.tintColor != 0){
                        ((ImageView) view).getDrawable().setColorFilter(mConfig.tintColor, PorterDuff.Mode.SRC_ATOP);
                    }
                }
                else if (view instanceof ViewGroup) {
                    ViewGroup v = (ViewGroup)view;
                    for(int i = 0;i<v.getChildCount();i++){
                        changeSearchViewTextColor(v.getChildAt(i));
                    }
                }
            }catch(Exception ex){
                // Each recursive call has its own try, so an exception on one child is caught in
                // that child's call and the parent's loop moves on to the next sibling.
                ex.printStackTrace();
            }
        }
    }
}
