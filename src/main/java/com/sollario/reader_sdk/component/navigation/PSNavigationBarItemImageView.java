/*
 * Navigation bar item whose content is an ImageView: the base constructor inflates
 * navigation_bar_image_item into this view, then init looks up item_image, which getContentView
 * returns.
 */
package com.sollario.reader_sdk.component.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.sollario.reader_sdk.R;

public class PSNavigationBarItemImageView extends PSNavigationBarItemView {

    private ImageView mImageView;

    public PSNavigationBarItemImageView(Context context) {
        super(context);
    }

    public PSNavigationBarItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PSNavigationBarItemImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getContentView() {
        return mImageView;
    }

    @Override
    public int getLayout() {
        return R.layout.navigation_bar_image_item;
    }

    @Override
    protected void init(Context context){
        super.init(context);
        // mRootView is null in edit mode or after a failed inflation; mImageView then stays null
        // and getContentView returns null.
        if (mRootView != null){
            mImageView = mRootView.findViewById(R.id.item_image);
        }
    }
}
