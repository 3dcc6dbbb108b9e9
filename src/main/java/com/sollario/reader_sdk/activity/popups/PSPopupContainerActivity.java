/*
 * Supplies the popup reader activity with its layout, its header, footer, menu and floating-menu
 * configuration and its settings, all read from the article section of the reader manager's
 * configuration manager. Each config getter catches any exception, reports it through
 * onContentException with reason EXCEPTION and this class's tag, and then returns null, so callers
 * must cope with null config. getLayout builds on getConfigSettings. showPageBrowser builds a page
 * browser fragment from the current edition's articles and sections, shows it in a given
 * container, and announces the new visibility through the action manager.
 */
package com.sollario.reader_sdk.activity.popups;

import android.os.Bundle;
import android.view.View;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReader;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReaderSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.fragment.pagebrowser.PSPageBrowserFragment;

import java.util.ArrayList;
import java.util.List;

public class PSPopupContainerActivity extends PopupContainerActivity {

    private static final String TAG = PSPopupContainerActivity.class.getSimpleName();

    @Override
    public int getLayout() {
        // Missing settings fall back to the overlay layout; the plain layout is chosen only when
        // settings exist and navbarOverlayMode is false. getConfigSettings runs twice here, so a
        // failing lookup is reported on each call.
        if (getConfigSettings() == null || getConfigSettings().navbarOverlayMode == true) {
            return R.layout.psreader_container_activity_overlay;
        } else {
            return R.layout.psreader_container_activity;
        }
    }

    @Override
    protected PSConfigNavigationBar getConfigNavBar() {
        // Returns the header bar of the article reader config; a null config gives null, and a
        // thrown exception gives null after being reported.
        try {
            PSConfigGenericReader readerConfig = mReaderManager.getConfigManager().getArticles();
            if (readerConfig != null) {
                return readerConfig.getHeader();
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return null;
    }

    @Override
    protected PSConfigNavigationBar getConfigFooterNavBar() {
        // Same lookup as getConfigNavBar, returning the footer bar instead.
        try {
            PSConfigGenericReader readerConfig = mReaderManager.getConfigManager().getArticles();
            if (readerConfig != null) {
                return readerConfig.getFooter();
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return null;
    }

    @Override
    protected PSConfigMenu getConfigMenu() {
        // Same lookup as getConfigNavBar, returning the menu config.
        try {
            PSConfigGenericReader readerConfig = mReaderManager.getConfigManager().getArticles();
            if (readerConfig != null) {
                return readerConfig.getMenu();
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return null;
    }

    @Override
    protected PSConfigFloatingMenu getConfigFloatingMenu() {
        // Replaces the parent's getArticlesFloatingMenu lookup: here the floating menu comes from
        // the article reader config itself.
        try {
            PSConfigGenericReader readerConfig = mReaderManager.getConfigManager().getArticles();
            if (readerConfig != null) {
                return readerConfig.getFloatingMenu();
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return null;
    }

    @Override
    protected PSConfigGenericReaderSettings getConfigSettings() {
        try {
            // Settings come from their own getter on the config manager, not from the article
            // reader config used above.
            PSConfigGenericReaderSettings readerConfigSettings = mReaderManager.getConfigManager().getArticleSettings();
            if (readerConfigSettings != null) {
                return readerConfigSettings;
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return null;
    }

    @Override
    public void loadContent() {
        // Only delegates; PopupContainerActivity.loadContent fills the popup defaults before the
        // base load.
        super.loadContent();
    }

    public void showPageBrowser(int containerViewId) {
        try {
            // Page ids keep the edition's article order, so the browser's page positions match the
            // article positions.
            ArrayList<String> pages = new ArrayList<>();
            for (BaseReaderPage page : mCurrentEdition.getArticles()) {
                pages.add(page.getId());
            }

            Bundle b = new Bundle();
            // The fragment is told to load manually and is marked as a popup before it is shown.
            b.putBoolean("arg_manual_load", true);
            PSPageBrowserFragment pageBrowser = new PSPageBrowserFragment();
            pageBrowser.setArguments(b);
            pageBrowser.setPageStrings(pages);
            pageBrowser.setIsPopup(true);
            List<ReaderSection> sections = mCurrentEdition.getSections();
            // The sections go into a new ArrayList, so the fragment receives a list separate from
            // the edition's list, though the section objects are shared.
            ArrayList<ReaderSection> newArray = new ArrayList<ReaderSection>(sections.size());
            newArray.addAll(sections);
            pageBrowser.setSections(newArray);
            // Replacing the container and adding to the back stack lets Back remove the browser;
            // the four fade animations cover enter, exit, pop-enter and pop-exit.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                    .replace(containerViewId, pageBrowser)
                    .addToBackStack(null)
                    .commit();
            // commit only schedules the transaction, so this VISIBLE notification can go out
            // before the fragment is attached.
            Action actionNotify = new Action(Action.ActionName.PAGEBROWSER_VISBILITY_CHANGED, TAG);
            actionNotify.addParam(Action.ActionParam.VISIBILITY, View.VISIBLE);
            mReaderManager.getActionManager().notify(actionNotify);
        } catch (Exception e) {
            // Any failure, such as a missing edition, is printed and skips the visibility
            // notification.
            e.printStackTrace();
        }
    }

}
