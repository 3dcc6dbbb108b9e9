/*
 * Ties the reader screen to the reader manager: it registers as an action observer, reads the
 * launch extras into the current edition and initial content options, builds the drawer, FAB and
 * floating menu from the config before the tutorial, and hands the edition and options to the
 * reader loader. handleAction routes each action by name to opening other screens, menu toggles,
 * the page browser or finishing. The observer is enabled in onResume, disabled in onPause and
 * removed in onDestroy, which also tears down the menus.
 */
package com.sollario.reader_sdk.activity.reader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.activity.CustomToolbarActivity;
import com.sollario.reader_sdk.activity.IReaderContainer;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.menu.PSFloatingMenu;
import com.sollario.reader_sdk.component.menu.PSMenuDrawer;
import com.sollario.reader_sdk.component.menu.PSMenuFAB;
import com.sollario.reader_sdk.component.menu.PSMenuHelper;
import com.sollario.reader_sdk.component.misc.PSClassManager;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReaderSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.misc.ActionStateHolder;
import com.sollario.reader_sdk.component.preferences.ReaderPreferences;
import com.sollario.reader_sdk.component.tutorial.TutorialView;
import com.sollario.reader_sdk.fragment.reader.IEditionReader;
import com.sollario.reader_sdk.util.Consts;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity hosting a reader fragment ({@link IEditionReader}) for the edition that
 * {@link com.sollario.reader_sdk.component.reader.ReaderLoader} starts it with (extras arg_edition,
 * arg_content_options, arg_fragment_type, arg_viewId, arg_pagenum).
 */
public abstract class ReaderContainerActivity extends CustomToolbarActivity implements IReaderContainer, IActionListener {

    private static final String TAG = "PS_" + ReaderContainerActivity.class.getSimpleName();

    /**
     * Set through setReader and cleared in onDestroy.
     */
    protected IEditionReader mReaderFragment;
    /**
     * Built from the launch extras in setupArguments; loadContent needs both it and
     * mCurrentEdition to be non-null.
     */
    protected ContentOptions mInitialContentOptions;
    protected ReaderEdition mCurrentEdition;
    protected PSMenuDrawer mMenuDrawer;
    protected PSFloatingMenu mFloatingMenu;
    protected PSMenuFAB mFab;
    protected TutorialView mTutorialView;

    @Override
    public void setupComponents() {
        super.setupComponents();
        mReaderManager.getActionManager().addObserver(this);
    }

    @Override
    public void setupArguments() {
        super.setupArguments();
        try {
            Intent intent = getIntent();
            Bundle extras = intent != null ? intent.getExtras() : null;
            if (extras != null) {
                Parcelable edition = extras.getParcelable("arg_edition");
                // An edition extra of another type is ignored and leaves mCurrentEdition null.
                if (edition instanceof ReaderEdition) {
                    mCurrentEdition = (ReaderEdition) edition;
                }
                Parcelable options = extras.getParcelable("arg_content_options");
                // The fragment type, view id and page number extras are only read when content
                // options came with the intent.
                if (options instanceof ContentOptions) {
                    mInitialContentOptions = (ContentOptions) options;
                    String fragmentType = extras.getString("arg_fragment_type");
                    if (!TextUtils.isEmpty(fragmentType)) {
                        // A name that cannot be loaded throws ClassNotFoundException, caught
                        // below, which also skips reading the view id and page number.
                        mInitialContentOptions.fragmentClass = (Class<? extends IEditionReader>) Class.forName(fragmentType);
                    }
                    // Missing extras keep the options' existing layout id and page number.
                    mInitialContentOptions.layoutId = extras.getInt("arg_viewId", mInitialContentOptions.layoutId);
                    mInitialContentOptions.pageNum = extras.getInt("arg_pagenum", mInitialContentOptions.pageNum);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Menus come before the tutorial, which hooks into mFab once setupMenus has created it.
        setupMenus();
        setupTutorial();
    }

    /**
     * The config's drawer menu, and its FAB with the floating menu it opens
     */
    protected void setupMenus() {
        try {
            PSConfigMenu menu = getConfigMenu();
            // The drawer is set up only when the config marks its menu settings as existing;
            // otherwise mMenuDrawer stays null and the menu actions skip it.
            if (menu != null && menu.settings != null && menu.settings.exists) {
                mMenuDrawer = findViewById(R.id.readerMenuDrawer);
                mMenuDrawer.setup(this, null, new PSMenuHelper(menu, mReaderManager.getConfigManager().getEditionState().setupMenuStates(menu)), false, null);
            }
            PSConfigFloatingMenu floatingMenu = getConfigFloatingMenu();
            // The FAB needs a fab config; the floating menu is only built on top of a FAB, so
            // without one neither appears.
            if (floatingMenu != null && floatingMenu.fab != null) {
                mFab = findViewById(R.id.readerFab);
                mFab.setup(floatingMenu.fab);
                // A FAB click fires the action of its current config item state.
                mFab.setOnClickListener(mReaderManager.getActionManager().getOnActionClickedListener(new Action(floatingMenu.fab.getCurrentConfigItemState().action)));
                mFab.setVisibility(View.VISIBLE);
                if (floatingMenu.settings != null && floatingMenu.settings.exists) {
                    mFloatingMenu = findViewById(R.id.readerFloatingMenu);
                    mFloatingMenu.setup(mFab, floatingMenu, mHandler, null);
                }
            }
        } catch (Exception e) {
            // One failure ends the rest of the setup, so a drawer error also leaves the FAB unset.
            e.printStackTrace();
        }
    }

    /**
     * The header's items that did not fit in it move to the drawer menu (those the config lets overflow)
     */
    @Override
    public void onNavBarLoaded(boolean dataAvailable) {
        // The dataAvailable flag is not used; the drawer is rebuilt from the menu config plus the
        // items the navigation bar removed.
        if (mMenuDrawer != null && mNavigationBar != null) {
            mMenuDrawer.updateMenuContent(getConfigMenu(), mNavigationBar.getRemovedRepository(), true);
        }
    }

    /**
     * Shows the tutorial when the config asks for it: once, or on every start
     */
    protected void setupTutorial() {
        try {
            PSConfigGenericReaderSettings settings = getConfigSettings();
            mTutorialView = findViewById(R.id.readerTutorial);
            // Shown when the config enables it and either always shows it or the shown flag is
            // still false; the flag is only written once the tutorial is hidden, so leaving before
            // that shows it again next time.
            if (settings != null && settings.showTutorial && (settings.alwaysShowTutorial || !ReaderPreferences.getInternalPrefs().getBoolean(Consts.Internal.SHOWN_TUTORIAL, false))) {
                mTutorialView.mTutorialListener = new TutorialView.TutorialListener() {
                    @Override
                    public void shown() {
                    }

                    @Override
                    public void hidden() {
                        ReaderPreferences.addInternalPref(Consts.Internal.SHOWN_TUTORIAL, true);
                    }
                };
                if (mFab != null) {
                    // Keeps the tutorial placed at the FAB's current coordinates whenever the FAB
                    // calls back.
                    mFab.mListener = () -> mTutorialView.updatePosition(mFab.getX(), mFab.getY());
                }
                mTutorialView.showTutorial();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadContent() {
        try {
            if (mCurrentEdition != null && mInitialContentOptions != null) {
                // A layout id of -1 or less means none was given, so the fragment goes into
                // reader_fragment_target.
                if (mInitialContentOptions.layoutId <= -1) {
                    mInitialContentOptions.layoutId = R.id.reader_fragment_target;
                }
                mReaderManager.getReaderLoader().loadCompleteEdition(this, this, getSupportFragmentManager(), mCurrentEdition, mInitialContentOptions, mLoadListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mReaderManager.getActionManager().enableObserver(this);
    }

    @Override
    protected void onPause() {
        mReaderManager.getActionManager().disableObserver(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mReaderManager.getActionManager().removeObserver(this);
        if (mMenuDrawer != null) {
            mMenuDrawer.onDestroy();
        }
        if (mFloatingMenu != null) {
            mFloatingMenu.onDestroy();
        }
        // Dropping the reader reference keeps the destroyed activity from holding the fragment.
        mReaderFragment = null;
        super.onDestroy();
    }

    @Override
    public boolean handleAction(Action action) {
        // A switch on a null enum throws NullPointerException, so a nameless action is reported
        // unhandled instead.
        if (action == null || action.getName() == null) {
            return false;
        }
        PSClassManager classes = mReaderManager.getClassManager();
        Bundle extras = new Bundle();
        // Every screen opened from here gets arg_loadedFromReader set to true.
        extras.putBoolean("arg_loadedFromReader", true);
        switch (action.getName()) {
            case PAGEBROWSER_VISBILITY_CHANGED:
                ActionStateHolder holder = handlePageBrowserVisibilityChange(action, action.getParams());
                // mActions and mStates are parallel lists: the i-th action gets the i-th state.
                if (holder != null && holder.mActions != null) {
                    for (int i = 0; i < holder.mActions.size(); i++) {
                        mReaderManager.getConfigManager().getEditionState().updateNavBarStates(holder.mActions.get(i), holder.mStates.get(i), true);
                    }
                }
                return true;
            case OPEN_ARCHIVE:
                // The archive and downloads screens get only the loadedFromReader flag; bookmarks
                // and saved popups also get the edition, and saved popups the popup page type.
                mReaderManager.loadActivity(this, classes.getArchiveClass(), extras);
                return true;
            case OPEN_SEARCH:
                // Without a current edition the search gets a null edition id.
                extras.putString("arg_edition_id", mCurrentEdition != null ? mCurrentEdition.getId() : null);
                mReaderManager.loadActivity(this, classes.getSearchClass(), extras);
                return true;
            case OPEN_BOOKMARKS:
                extras.putParcelable("arg_edition", mCurrentEdition);
                mReaderManager.loadActivity(this, classes.getBookmarksClass(), extras);
                return true;
            case OPEN_DOWNLOADS:
                mReaderManager.loadActivity(this, classes.getDownloadsClass(), extras);
                return true;
            case OPEN_SAVED_POPUPS:
                extras.putParcelable("arg_edition", mCurrentEdition);
                extras.putString("arg_page_type", "popup");
                mReaderManager.loadActivity(this, classes.getSavedPopupsClass(), extras);
                return true;
            case DOWNLOAD_EDITION:
                // the edition manager reports its progress with the DOWNLOAD_EDITION_* actions, which the item follows
                mReaderManager.getEditionManager().get(mCurrentEdition, new IContentManager.IContentProgressListener() {
                    @Override
                    public void progressUpdate(String progress, int percent, PSEditionManager.PSDownloadState state) {
                    }

                    @Override
                    public void deliverContent(IContent content) {
                    }

                    @Override
                    public void failed(ContentException e) {
                    }
                });
                return true;
            case TOGGLE_MENU:
                // The floating menu, when present, takes the toggle and the drawer is not touched;
                // otherwise the drawer closes if open and opens if closed.
                if (mFloatingMenu != null) {
                    mFloatingMenu.shouldHideMenu();
                } else if (mMenuDrawer != null && mMenuDrawer.isDrawerOpen()) {
                    mMenuDrawer.closeDrawer();
                } else if (mMenuDrawer != null) {
                    mMenuDrawer.openDrawer();
                }
                return true;
            case CLOSE_MENU:
                // Closes both menus, unlike the toggle, which acts on one.
                if (mFloatingMenu != null) {
                    mFloatingMenu.shouldHideMenu(true);
                }
                if (mMenuDrawer != null) {
                    mMenuDrawer.closeDrawer();
                }
                return true;
            case TOGGLE_PAGEBROWSER:
                // A fragment in the page browser container means it is showing, so one back-stack
                // pop is taken as closing it.
                if (getSupportFragmentManager().findFragmentById(R.id.pageBrowser_container) != null) {
                    getSupportFragmentManager().popBackStack();
                    return true;
                }
                // This switch has no OPEN_PAGEBROWSER case, so the call returns false here unless
                // a subclass's handleAction handles it.
                return handleAction(new Action(Action.ActionName.OPEN_PAGEBROWSER, TAG));
            case CLOSE_READER:
                finish();
                return true;
        }
        // Unknown names return false, reporting the action as unhandled.
        return false;
    }

    /**
     * The states the page browser's items take when it shows (active) or hides (default)
     */
    protected ActionStateHolder handlePageBrowserVisibilityChange(Action action, HashMap<Action.ActionParam, Object> params) {
        ActionStateHolder holder = new ActionStateHolder();
        holder.mActions = new ArrayList<>();
        holder.mStates = new ArrayList<>();
        // Visible only when the VISIBILITY param equals View.VISIBLE as an Integer; missing
        // params, INVISIBLE or GONE give the default state.
        boolean visible = params != null && Integer.valueOf(View.VISIBLE).equals(params.get(Action.ActionParam.VISIBILITY));
        // Returns one pair: TOGGLE_PAGEBROWSER becomes active while the browser shows and default
        // when it hides.
        holder.mActions.add(new Action(Action.ActionName.TOGGLE_PAGEBROWSER, TAG));
        holder.mStates.add(visible ? PSConfigItemState.ITEM_STATE.ACTIVE : PSConfigItemState.ITEM_STATE.DEFAULT);
        return holder;
    }

    @Override
    public void setReader(IEditionReader reader) {
        // The reader set last replaces the previous one; getReader returns it, or null before any
        // is set and after onDestroy.
        mReaderFragment = reader;
    }

    @Override
    public IEditionReader getReader() {
        return mReaderFragment;
    }

    /**
     * These config getters are protected, so a subclass can supply another menu, floating menu or
     * settings config.
     */
    protected PSConfigMenu getConfigMenu() {
        return mReaderManager.getConfigManager().getMenu();
    }

    protected PSConfigFloatingMenu getConfigFloatingMenu() {
        return mReaderManager.getConfigManager().getReaderFloatingMenu();
    }

    @Override
    protected PSConfigGenericReaderSettings getConfigSettings() {
        return mReaderManager.getConfigManager().getReaderSettings();
    }
}
