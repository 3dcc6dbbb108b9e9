package com.sollario.reader_sdk.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.sollario.reader_sdk.R;

/**
 * Base Activity with the toolbar widget already set up
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    protected Toolbar mToolbar;

    private boolean mDisplayBackBtn = false;

    @Override
    public void setupArguments() {
        super.setupArguments();

        getIntent().getExtras();

        // The back button is only shown when loaded from the reader
        mDisplayBackBtn = mWasLoadedFromReader;
    }

    /**
     * Setup actions and view of the toolbar
     */
    public void setupToolbar() {
        setSupportActionBar(mToolbar);

        Drawable navigationIcon = mToolbar.getNavigationIcon();
        if(navigationIcon != null) {
            // Set the "Up" button to a black color
            navigationIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Setup the actionbar properly
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(mDisplayBackBtn);
            actionBar.setDisplayShowHomeEnabled(mDisplayBackBtn);
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        setupToolbar();
    }
}
