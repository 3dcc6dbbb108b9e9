/*
 * Base activity that drives a configurable header and footer PSNavigationBarView from the reader
 * config. setupToolbar runs setupHeader and setupFooter; each looks up its bar view, then either
 * passes the config to the matching setupNavBar or setupFooterNavBar chain, or marks the bar
 * loaded and hides it. Those chains seed EditionState button states, wait for the bar's first real
 * layout and then post the item setup to mHandler. The load callback reports to onNavBarLoaded,
 * reveals the bar while mNavBarsAreVisible is true, and calls checkForAutoHideNavBars. Show and
 * hide fade a bar over mDuration and keep its lifecycle state in step with its visibility.
 */
package com.sollario.reader_sdk.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.config.EditionState;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.navigation.PSNavigationBarView;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.content.ContentException;

/**
 * Abstract; the header bar is found by R.id.navigationBar and the footer by
 * R.id.footerNavigationBar, and the layout may omit either one.
 */
public abstract class CustomToolbarActivity extends BaseToolbarActivity
{
    private static final String TAG = "PS_"+CustomToolbarActivity.class.getSimpleName();

    /**
     * Header bar, resolved lazily by findViewById in setupHeader or setupNavBar; null when the
     * layout has no R.id.navigationBar.
     */
    public PSNavigationBarView mNavigationBar;
    /**
     * Footer bar, resolved lazily in setupFooter or setupFooterNavBar; null when the layout has no
     * R.id.footerNavigationBar.
     */
    protected PSNavigationBarView mFooterNavBar;
    /**
     * Gates the reveal after a bar finishes loading: when false, a freshly loaded bar is left
     * hidden and the auto-hide hook is not called.
     */
    protected boolean mNavBarsAreVisible = true;
    /**
     * Fade length in milliseconds for every show and hide, read from the platform's long animation
     * time in setupComponents; it is 0 until then.
     */
    protected int mDuration;
    /**
     * Not assigned in this class; onDestroy clears any pending callbacks on it if a subclass has
     * set it.
     */
    protected Handler mAutoVisibilityHandler;
    protected Handler mFooterHandler;
    /**
     * Receives nav bar load failures from both bars; copied from ReaderManager.sReaderLoadListener
     * in setupComponents and nulled in onDestroy.
     */
    public ReaderLoadListener mLoadListener;

    /**
     * Destroy lifecycle method
     */
    @Override
    protected void onDestroy()
    {
        // Each bar gets its own onDestroy before the activity's, and the auto-visibility handler
        // drops every queued callback and message (a null token matches all), so nothing queued
        // there runs after destruction.
        if(mNavigationBar != null){
            mNavigationBar.onDestroy();
        }
        if(mFooterNavBar != null){
            mFooterNavBar.onDestroy();
        }
        if(mAutoVisibilityHandler != null){
            mAutoVisibilityHandler.removeCallbacksAndMessages(null);
        }
        // Releases the reference taken from the static ReaderManager listener.
        mLoadListener = null;
        super.onDestroy();
    }

    /**
     * Pause lifecycle method
     */
    @Override
    protected void onPause()
    {
        // Both bars are paused before the superclass onPause runs.
        if(mNavigationBar != null){
            mNavigationBar.onPause();
        }
        if(mFooterNavBar != null){
            mFooterNavBar.onPause();
        }
        super.onPause();
    }

    /**
     * Resume lifecycle method
     */
    @Override
    protected void onResume()
    {
        // Both bars resume before super.onResume, in the same order as pause.
        if(mNavigationBar != null){
            mNavigationBar.onResume();
        }
        if(mFooterNavBar != null){
            mFooterNavBar.onResume();
        }
        super.onResume();
    }

    public PSConfig getConfig() {
        // setupToolbar treats a null result here as having no reader config at all.
        return mReaderManager.getConfigManager().getConfig();
    }

    @Override
    public void setupComponents() {
        mFooterHandler = new Handler();
        super.setupComponents();
        // The static listener is read once at this point, so a listener set on ReaderManager after
        // setupComponents is not picked up by this activity.
        mLoadListener = ReaderManager.sReaderLoadListener;
        mDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Runs after super.setupViews; updateTheme does nothing if mContentView is still null.
        updateTheme();
    }

    @Override
    public void setupToolbar() {
        // Header and footer come first, and the base toolbar is used only when there is no reader
        // config. Header and footer catch their own errors, so the ContentException path covers
        // the config lookup and the base toolbar setup.
        try{
            setupHeader();
            setupFooter();
            if(getConfig() == null){
                super.setupToolbar();
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    protected void setupHeader(){
        try{
            // Looked up only once; a bar already found or set by a subclass is reused.
            if(mNavigationBar == null) mNavigationBar = findViewById(R.id.navigationBar);
            if(mNavigationBar != null) {
                PSConfigNavigationBar navBarConfig = getConfigNavBar();
                if(navBarConfig != null){
                    // With a config, items are built without hiding the bar while updating, and
                    // they replace any existing items.
                    setupNavBar(navBarConfig, false, true);
                } else {
                    // No config: the bar is marked loaded and only its items container is hidden,
                    // so the bar itself keeps its place.
                    mNavigationBar.setLoaded(true);
                    hideNavBarContent();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void setupFooter(){
        try{
            // Looked up only once, like the header.
            if(mFooterNavBar == null) mFooterNavBar = findViewById(R.id.footerNavigationBar);
            if(mFooterNavBar != null) {
                PSConfigNavigationBar navBarConfig = getConfigFooterNavBar();
                if(navBarConfig != null){
                    // The two-argument form sets hideWhileUpdating to true, unlike the header,
                    // which passes false.
                    setupFooterNavBar(navBarConfig, true);
                } else {
                    mFooterNavBar.setLoaded(true);
                    // No config: the footer is marked loaded and hidden without animation; in
                    // overlay mode it becomes GONE, otherwise INVISIBLE.
                    hideFooterNavBar(false, getConfig().getReader().getSettings().navbarOverlayMode);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Used to inflate and setup navbar
     */
    public void setupNavBar(final PSConfigNavigationBar navBar, final boolean overrideExistingItems){
        // Convenience form: hides the bar while updating and does not use tabs.
        setupNavBar(navBar, true, overrideExistingItems);
    }

    /**
     * Used to inflate and setup navbar
     * @param hideWhileUpdating Should we show or hide the navbar as its been updated
     * @param overrideExistingItems Should we add to or override any buttons if they currently exist
     */
    public void setupNavBar(final PSConfigNavigationBar navBar, final boolean hideWhileUpdating, final boolean overrideExistingItems){
        // Delegates with usesTabs set to false.
        setupNavBar(navBar, hideWhileUpdating, false, overrideExistingItems);
    }

    /**
     * Used to inflate and setup navbar
     * @param hideWhileUpdating should we show or hide the navbar as its been updated
     * @param usesTabs whether the navbar is set up for use with tabs
     * @param overrideExistingItems Should we add to or override any buttons if they currently exist
     */
    public void setupNavBar(final PSConfigNavigationBar navBar, final boolean hideWhileUpdating, final boolean usesTabs, final boolean overrideExistingItems){
        try{
            // Looked up again here because this public method can be called before setupHeader has
            // run.
            if(mNavigationBar == null) mNavigationBar = findViewById(R.id.navigationBar);
            Log.w(TAG, "SetupNavBar: "+mNavigationBar);

            if(mNavigationBar != null) {
                //First check - do we even have navBar items to display?
                if(navBar == null || navBar.items == null || ((navBar.items.left == null || navBar.items.left.size() <= 0) && (navBar.items.middle == null || navBar.items.middle.size() <= 0) && (navBar.items.right == null || navBar.items.right.size() <= 0))){
                    //There are no resources to list, don't show navbar
                    hideNavBar(true, getConfig().getReader().getSettings().navbarOverlayMode);
                } else {
                    //Set up the button states for this navbar
                    EditionState state = mReaderManager.getConfigManager().getEditionState();
                    // Header states use the one-argument form; the footer path passes false, and
                    // the getXStates(true) calls below read back the header set.
                    state.setupNavBarStates(navBar);

                    // When false, no items are built here; only the edition states and the toggle
                    // hook are set up.
                    if(overrideExistingItems){
                        //Wait for the view to be laid out before adding items
                        mNavigationBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
                            @Override
                            public void onGlobalLayout() {
                                // The listener stays registered until the bar has a positive
                                // measured height and is laid out, then removes itself, so setup
                                // runs once for each call that registers it.
                                boolean ready = false;
                                if(mNavigationBar != null){
                                    if(mNavigationBar.getMeasuredHeight() > 0 && mNavigationBar.isLaidOut()){
                                        mNavigationBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        ready = true;
                                    }
                                }

                                if(ready){
                                    // The item setup is posted to mHandler instead of running
                                    // inside the layout pass.
                                    Runnable task = () -> {
                                        try{
                                            EditionState state1 = mReaderManager.getConfigManager().getEditionState();
                                            // Middle, left and right states are pushed to the bar
                                            // before setup adds its children.
                                            mNavigationBar.updateMiddleStates(state1.getMiddleStates(true));
                                            mNavigationBar.updateLeftStates(state1.getLeftStates(true));
                                            mNavigationBar.updateRightStates(state1.getRightStates(true));

                                            //Pass off to setup to add the children
                                            mNavigationBar.setup(CustomToolbarActivity.this, navBar, "navBarAssets", hideWhileUpdating, usesTabs, new LoadingCallback() {
                                                @Override
                                                public void failed(ContentException ex) {
                                                    //Pass the failure on to the load listener
                                                    if (mLoadListener != null) mLoadListener.failed(ex);
                                                }

                                                @Override
                                                public void loaded(boolean dataAvailable) {
                                                    // Called on every successful load, whatever the
                                                    // value of dataAvailable, before the visibility
                                                    // check.
                                                    onNavBarLoaded(dataAvailable);

                                                    // When the bars are meant to be hidden, the loaded
                                                    // bar keeps its current visibility.
                                                    if(mNavBarsAreVisible){
                                                        //Display the loaded navbar
                                                        showNavBar();

                                                        //This allows implementing activities to determine whether or not to autohide the navbar after it first displays
                                                        checkForAutoHideNavBars();
                                                    }
                                                }
                                            });
                                        } catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    };

                                    mHandler.removeCallbacks(task);
                                    mHandler.post(task);
                                }
                            }
                        });
                    }
                    // Runs for every non-empty config, whether or not the items were replaced.
                    setupNavBarToggle(navBar);
                }
            } else {
                // The layout has no header view, so the base toolbar is set up instead.
                super.setupToolbar();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void showNavBar(){
        try{
            // Does nothing if the bar is already VISIBLE, so repeated calls don't restart the
            // fade.
            if(mNavigationBar != null && mNavigationBar.getVisibility() != View.VISIBLE) {
                mNavigationBar.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        try{
                            if(mNavigationBar != null){
                                // Visibility and lifecycle change at the start of the fade, so the
                                // ramp to alpha 1 can be seen; a bar hidden by the animated
                                // hideNavBar starts from alpha 0.
                                mNavigationBar.setLifeCycleState(PSNavigationBarView.NavBar_LifeCycle.VISIBLE);
                                mNavigationBar.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }).setDuration(mDuration).start();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void hideNavBar(boolean animate, final boolean isOverlayMode){
        try{
            // Only a VISIBLE bar is hidden; an INVISIBLE or GONE bar keeps its current visibility
            // and lifecycle state.
            if(mNavigationBar != null && mNavigationBar.getVisibility() == View.VISIBLE) {
                if(animate){
                    mNavigationBar.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // With animation, visibility and lifecycle change only when the fade
                            // to alpha 0 ends.
                            super.onAnimationEnd(animation);
                            try{
                                PSNavigationBarView.NavBar_LifeCycle lifeCycle = PSNavigationBarView.NavBar_LifeCycle.HIDDEN;
                                int visibility =  View.INVISIBLE;
                                // Overlay mode uses GONE and OVERLAID, so the bar gives up its
                                // layout space; otherwise INVISIBLE and HIDDEN keep the space.
                                // Example: isOverlayMode true gives View.GONE with
                                // NavBar_LifeCycle.OVERLAID.
                                if(isOverlayMode){
                                    visibility =  View.GONE;
                                    lifeCycle = PSNavigationBarView.NavBar_LifeCycle.OVERLAID;
                                }
                                mNavigationBar.setVisibility(visibility);
                                mNavigationBar.setLifeCycleState(lifeCycle);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }).setDuration(mDuration).start();
                } else {
                    // Same mapping as the animated branch, applied at once and without changing
                    // alpha.
                    PSNavigationBarView.NavBar_LifeCycle lifeCycle = PSNavigationBarView.NavBar_LifeCycle.HIDDEN;
                    int visibility =  View.INVISIBLE;
                    if(isOverlayMode){
                        visibility =  View.GONE;
                        lifeCycle = PSNavigationBarView.NavBar_LifeCycle.OVERLAID;
                    }
                    mNavigationBar.setVisibility(visibility);
                    mNavigationBar.setLifeCycleState(lifeCycle);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void hideNavBarContent(){
        try{
            if(mNavigationBar != null){
                // Hides only the items container and leaves the bar view itself visible; the
                // lifecycle is set to HIDDEN only when the container exists.
                View toolbarItemsFL = mNavigationBar.findViewById(R.id.toolbar_itemsContainer);
                if(toolbarItemsFL != null){
                    toolbarItemsFL.setVisibility(View.GONE);
                    mNavigationBar.setLifeCycleState(PSNavigationBarView.NavBar_LifeCycle.HIDDEN);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Override to setup listeners and do additional stuff with navbartoggle button
     */
    public void setupNavBarToggle(PSConfigNavigationBar navBar){

    }

    /**
     * Used to get the nav bar config from the reader config
     */
    protected PSConfigNavigationBar getConfigNavBar() {
        // Source of the header config; subclasses can override this to supply a different bar.
        return mReaderManager.getConfigManager().getReaderNavBarConfig();
    }

    /**
     * Used to inflate and setup footer navbar
     */
    public void setupFooterNavBar(final PSConfigNavigationBar navBar, final boolean overrideExistingItems){
        // Defaults hideWhileUpdating to true.
        setupFooterNavBar(navBar, true, overrideExistingItems);
    }

    /**
     * Used to inflate and setup footer navbar
     * @param hideWhileUpdating Should we show or hide the navbar as its been updated
     * @param overrideExistingItems Should we add to or override any buttons if they currently exist
     */
    public void setupFooterNavBar(final PSConfigNavigationBar navBar, final boolean hideWhileUpdating, final boolean overrideExistingItems){
        // Delegates with usesTabs set to false.
        setupFooterNavBar(navBar, hideWhileUpdating, false, overrideExistingItems);
    }

    /**
     * Used to inflate and setup footer navbar
     * @param hideWhileUpdating should we show or hide the navbar as its been updated
     * @param usesTabs whether the navbar is set up for use with tabs
     * @param overrideExistingItems Should we add to or override any buttons if they currently exist
     */
    public void setupFooterNavBar(final PSConfigNavigationBar navBar, final boolean hideWhileUpdating, final boolean usesTabs, final boolean overrideExistingItems){
        try{
            // Mirrors setupNavBar for the footer, using the footer state set and revealing the bar
            // through showFooterNavBar.
            if(mFooterNavBar == null) mFooterNavBar = findViewById(R.id.footerNavigationBar);
            Log.w(TAG, "SetupFooterNavBar: "+mFooterNavBar);

            if(mFooterNavBar != null) {
                //First check - do we even have navBar items to display?
                if(navBar == null || navBar.items == null || ((navBar.items.left == null || navBar.items.left.size() <= 0) && (navBar.items.middle == null || navBar.items.middle.size() <= 0) && (navBar.items.right == null || navBar.items.right.size() <= 0))){
                    //There are no resources to list, don't show navbar
                    hideFooterNavBar(true, getConfig().getReader().getSettings().navbarOverlayMode);
                } else {
                    //Set up the button states for this navbar
                    EditionState state = mReaderManager.getConfigManager().getEditionState();
                    // The false flag selects the footer states, which the getXStates(false) calls
                    // below read back.
                    state.setupNavBarStates(navBar, false);

                    if(overrideExistingItems){
                        mFooterNavBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
                            @Override
                            public void onGlobalLayout() {
                                boolean ready = false;
                                // The same one-time wait for a measured, laid-out bar as the
                                // header uses.
                                if(mFooterNavBar.getMeasuredHeight() > 0 && mFooterNavBar.isLaidOut()){
                                    mFooterNavBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    ready = true;
                                }

                                if(ready){
                                    Runnable task = () -> {
                                        try{
                                            EditionState state1 = mReaderManager.getConfigManager().getEditionState();
                                            mFooterNavBar.updateMiddleStates(state1.getMiddleStates(false));
                                            mFooterNavBar.updateLeftStates(state1.getLeftStates(false));
                                            mFooterNavBar.updateRightStates(state1.getRightStates(false));

                                            //Pass off to setup to add the children
                                            mFooterNavBar.setup(CustomToolbarActivity.this, navBar, "navBarAssets", hideWhileUpdating, usesTabs, new LoadingCallback() {
                                                @Override
                                                public void failed(ContentException ex) {
                                                    //Pass the failure on to the load listener
                                                    if (mLoadListener != null) mLoadListener.failed(ex);
                                                }

                                                @Override
                                                public void loaded(boolean dataAvailable) {
                                                    // Footer loads report through the same
                                                    // onNavBarLoaded hook as the header, so an override
                                                    // sees both.
                                                    onNavBarLoaded(dataAvailable);
                                                    if(mNavBarsAreVisible){
                                                        //Display the loaded navbar
                                                        showFooterNavBar();

                                                        //This allows implementing activities to determine whether or not to autohide the navbar after it first displays
                                                        checkForAutoHideNavBars();
                                                    }
                                                }
                                            });
                                        } catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    };

                                    mHandler.removeCallbacks(task);
                                    mHandler.post(task);

                                }
                            }
                        });

                    }

                    // The same toggle hook is called, here with the footer config.
                    setupNavBarToggle(navBar);
                }
            } else {
                // The layout has no footer view, so the base toolbar is set up instead, as in the
                // header path.
                super.setupToolbar();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void showFooterNavBar(){
        try{
            // Same fade-in as showNavBar: it is skipped when the bar is already VISIBLE, and the
            // state changes at the start of the animation.
            if(mFooterNavBar != null && mFooterNavBar.getVisibility() != View.VISIBLE) {
                mFooterNavBar.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        try{
                            mFooterNavBar.setLifeCycleState(PSNavigationBarView.NavBar_LifeCycle.VISIBLE);
                            mFooterNavBar.setVisibility(View.VISIBLE);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }).setDuration(mDuration).start();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void hideFooterNavBar(boolean animate, final boolean isOverlayMode){
        try{
            // Same visibility and lifecycle mapping as hideNavBar, applied either after the fade
            // or at once.
            if(mFooterNavBar != null && mFooterNavBar.getVisibility() == View.VISIBLE) {
                if(animate){
                    mFooterNavBar.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            try{
                                PSNavigationBarView.NavBar_LifeCycle lifeCycle = PSNavigationBarView.NavBar_LifeCycle.HIDDEN;
                                int visibility =  View.INVISIBLE;
                                if(isOverlayMode){
                                    visibility =  View.GONE;
                                    lifeCycle = PSNavigationBarView.NavBar_LifeCycle.OVERLAID;
                                }
                                mFooterNavBar.setVisibility(visibility);
                                mFooterNavBar.setLifeCycleState(lifeCycle);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }).setDuration(mDuration).start();
                } else {
                    PSNavigationBarView.NavBar_LifeCycle lifeCycle = PSNavigationBarView.NavBar_LifeCycle.HIDDEN;
                    int visibility =  View.INVISIBLE;
                    if(isOverlayMode){
                        visibility =  View.GONE;
                        lifeCycle = PSNavigationBarView.NavBar_LifeCycle.OVERLAID;
                    }
                    mFooterNavBar.setVisibility(visibility);
                    mFooterNavBar.setLifeCycleState(lifeCycle);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Used to get the footer nav bar config from the reader config
     */
    protected PSConfigNavigationBar getConfigFooterNavBar() {
        // Source of the footer config; subclasses can override it.
        return mReaderManager.getConfigManager().getReaderFooter();
    }

    /**
     * Used to get the settings used for this view
     */
    protected PSConfigGenericViewSettings getConfigSettings() {
        // Settings read by updateTheme.
        return mReaderManager.getConfigManager().getReaderSettings();
    }

    /**
     * Applies the configured background colour to the content view
     */
    protected void updateTheme() {
        try{
            if(getConfigSettings() != null && mContentView != null){
                // A backgroundColor of 0 is treated as unset, so a fully transparent colour is
                // never applied and the current background stays.
                if(getConfigSettings().backgroundColor != 0){
                    mContentView.setBackgroundColor(getConfigSettings().backgroundColor);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Allows any implementing class to run additional after-load logic
     * @param dataAvailable flag that designates if we loaded data successfully
     */
    public void onNavBarLoaded(boolean dataAvailable){
    }

    @Override
    protected boolean canBroadcastKillActivity() {
        // Opts this activity and its subclasses into the base class's broadcast-kill check.
        return true;
    }

    /**
     * Allows implementing class to determine whether or not to autohide the navbars after they first display
     */
    protected void checkForAutoHideNavBars() {
    }

}
