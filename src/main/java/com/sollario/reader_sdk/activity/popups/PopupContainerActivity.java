/*
 * Base activity for popup reader screens, built on ReaderContainerActivity. handleAction consumes
 * three actions itself (page browser, saved popups, close) and hands everything else to the base
 * class. loadContent installs popup defaults (page type "popup" and the popup fragment class) when
 * no content options were set, then runs the base load. setupArguments records the popup id from
 * the intent, or from the content options when the intent carries none.
 */
package com.sollario.reader_sdk.activity.popups;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.activity.reader.ReaderContainerActivity;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;

import java.util.HashMap;

public abstract class PopupContainerActivity extends ReaderContainerActivity implements IActionListener {

    private static final String TAG = "PS_" + PopupContainerActivity.class.getSimpleName();
    private String mPopupId;

    @Override
    public boolean handleAction(Action action) {
        if (action != null) {
            Action.ActionName name = action.getName();
            boolean hasParams = action.getParams() != null;
            // If params exist, the STATE entry must be an ITEM_STATE, or the cast throws; a
            // missing entry leaves state null.
            HashMap<Action.ActionParam, Object> params = action.getParams();
            PSConfigItemState.ITEM_STATE state = PSConfigItemState.ITEM_STATE.DEFAULT;
            if (hasParams) {
                state = (PSConfigItemState.ITEM_STATE) params.get(Action.ActionParam.STATE);
            }
            switch (action.getName()) {
                // Returns true even when there is no reader fragment, so the action is consumed
                // without showing a browser.
                case OPEN_PAGEBROWSER:
                    if (mReaderFragment != null) {
                        mReaderFragment.showPageBrowser(R.id.pageBrowser_container);
                    }
                    return true;
                case OPEN_SAVED_POPUPS:
                    openSavedPopups();
                    Log.d(TAG, "Action: " + name);
                    return true;
                case CLOSE_VIEW:
                    // Closing is treated exactly like a Back press.
                    onBackPressed();
                    Log.d(TAG, "Action: " + name);
                    return true;
            }
        }
        // Null actions and all other names go to the base handler.
        return super.handleAction(action);
    }

    @Override
    public void loadContent() {
        // Options set earlier are kept untouched; defaults are created only when none exist.
        if (mInitialContentOptions == null) {
            mInitialContentOptions = new ContentOptions();
            mInitialContentOptions.pageType = "popup";
            mInitialContentOptions.fragmentClass = mReaderManager.getClassManager().getPopupsClass();
        }
        super.loadContent();
    }

    @Override
    public void setupArguments() {
        // The intent extra "arg_pageId" wins; the pageId in mInitialContentOptions, read after the
        // base setup has run, is used only when the extra is missing.
        super.setupArguments();
        try {
            Intent i = getIntent();
            if (i != null) {
                Bundle extras = i.getExtras();
                if (extras != null) {
                    mPopupId = extras.getString("arg_pageId");
                }
            }
            if (mPopupId == null && mInitialContentOptions != null) {
                mPopupId = mInitialContentOptions.pageId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
    }

    /**
     * Opens the saved popups screen
     */
    protected void openSavedPopups() {
        try {
            // Passes the current edition, cast to Parcelable, and page type "popup"; request code
            // 10009 marks this launch in onActivityResult.
            Intent intentMyArticles = new Intent(this, mReaderManager.getClassManager().getSavedPopupsClass());
            intentMyArticles.putExtra("arg_edition", (Parcelable) mCurrentEdition);
            intentMyArticles.putExtra("arg_page_type", "popup");//Pagetype popup
            startActivityForResult(intentMyArticles, 10009);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected PSConfigFloatingMenu getConfigFloatingMenu() {
        // PSPopupContainerActivity overrides this again with its own lookup.
        return mReaderManager.getConfigManager().getArticlesFloatingMenu();
    }

}
