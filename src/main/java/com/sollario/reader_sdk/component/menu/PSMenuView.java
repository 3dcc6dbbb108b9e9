/*
 * A RelativeLayout that inflates the menu layout when built, except in the layout editor, and
 * keeps a helper, its config and a loading callback passed to setup. Every constructor runs init;
 * setup clears the loaded flag, which callers set again with setLoaded. The interface's item-list
 * methods do nothing here.
 */
package com.sollario.reader_sdk.component.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.navigation.NavigationItem;

import java.util.List;

public class PSMenuView extends RelativeLayout implements IMenuContentView {
    private static final String TAG = "PS_" + PSMenuView.class.getSimpleName();

    private boolean mLoaded;
    private LoadingCallback mLoadingCallback;
    private PSMenuHelper mMenuHelper;
    private PSConfigMenu mConfig;

    /* LIFECYCLE */
    public PSMenuView(Context context) {
        super(context);
        init(context);
    }

    public PSMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PSMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /* GETTERS/SETTERS */
    public PSMenuHelper getMenuHelper() {
        return mMenuHelper;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void setLoaded(boolean loaded) {
        mLoaded = loaded;
    }

    /* PUBLIC METHODS */
    public void setup(PSMenuHelper menuHelper, LoadingCallback loadingCallback) {
        // Clears the flag so a view set up again reads as not loaded until setLoaded(true) is
        // called.
        mLoaded = false;

        mMenuHelper = menuHelper;
        // Reading the config here means menuHelper must not be null, or setup throws
        // NullPointerException.
        mConfig = menuHelper.getConfig();

        mLoadingCallback = loadingCallback;
    }

    @Override
    public void setItemsList(List<NavigationItem> items) {
    }

    @Override
    public List<NavigationItem> getItemsList() {
        // Callers get null, since setItemsList stores nothing.
        return null;
    }

    /* PRIVATE METHODS */
    private void init(Context context) {
        try {
            // Skipping inflation in the layout-editor preview leaves the view empty there.
            if (!this.isInEditMode()) {
                inflate(context, R.layout.menu_layout, this);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
