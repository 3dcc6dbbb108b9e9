/*
 * Builds a floating menu panel with a header nav bar, a menu list and a footer nav bar, then shows
 * and hides it with a circular reveal centred on an anchor view. setup must run after
 * construction: it stores the anchor, config and handler, applies colours and flags, and builds
 * separate EditionState objects for the menu, header and footer. Each bar with items is configured
 * only after it is laid out. Menu clicks are sent to the ActionManager through PSMenuHelper.
 * refreshToolbars pushes action state changes into the bar states and rebuilds a bar only when an
 * area reports changed items. Nearly every method catches and prints its own exceptions instead of
 * throwing.
 */
package com.sollario.reader_sdk.component.menu;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.config.EditionState;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.navigation.PSNavigationBarView;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Generic floating menu layout for nav bars & menu view
 */
public class PSFloatingMenu extends RelativeLayout implements IMenuView
{
    protected static final String TAG = PSFloatingMenu.class.getSimpleName();

    /* Views */
    private View            mRootView;
    /**
     * Panel that gets the menu background colour, the optional dp size from settings, and the
     * position computed by updatePosition; by default it is the reveal target.
     */
    private View            mContainer;
    /**
     * View the menu opens from, set only in setup. The reveal centre is taken from its centre, and
     * it fades out and back in when a close button exists. shouldHideMenu and updatePosition need
     * it set; before setup their null access is caught and printed.
     */
    private View            mAnchor;

    /* Nav Bar Views */
    protected PSNavigationBarView mHeader;
    protected PSNavigationBarView mFooter;

    /* Menu view */
    protected PSMenuView mPSMenuView;

    /* Helpers + data objects*/
    private PSMenuHelper     mFabMenuHelper;
    private PSConfigMenu     mConfig;
    /**
     * Holds the menu item states; replaced by setEditionState. The header and footer each keep
     * their own state in the next two fields, so refreshes of one bar do not affect the other.
     */
    private EditionState     mEditionState;
    private EditionState     mEditionStateHeader;
    private EditionState     mEditionStateFooter;
    /**
     * Comes from setup and is used to post each bar's setup. It must be non-null by the time a
     * bar's layout listener fires, because that listener posts to it outside any try block.
     */
    private Handler          mHandler;

    /* States */
    private boolean mIsHidden           = true;
    /**
     * These three flags come from config settings and stay false when settings are null.
     */
    private boolean shouldRevealBackground = false;
    private boolean shouldBlockOutsideTouch = false;
    private boolean autoCloseOnItemClick = false;
    /**
     * Margin kept between the panel and the edges of this layout by updatePosition.
     */
    private int mPadding;
    /**
     * Default used if init fails before reading config_longAnimTime. It times both the reveal and
     * the anchor fade.
     */
    private int mDuration = 750;
    /**
     * True once any scanned bar has an item whose default state carries the CLOSE_MENU action.
     * setup resets it. A later rebuild from refreshTargetBar can set it, but nothing shown clears
     * it again.
     */
    private boolean hasCloseButton;


    /**
     * Each constructor calls init, so the layout is inflated whether the view is created from code
     * or from XML.
     */
    public PSFloatingMenu(Context context)
    {
        super(context);
        init(context);
    }

    public PSFloatingMenu(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public PSFloatingMenu(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PSFloatingMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    protected void init(Context context)
    {
        // In the layout editor preview nothing is inflated, so all view fields stay null there.
        if (!isInEditMode())
        {
            try
            {
                // When a root is passed, the layout's children are attached to this view and the
                // root itself is returned.
                View view = LayoutInflater.from(context).inflate(R.layout.ps_reader_floatingmenu, this);

                mRootView = view;
                if (view != null)
                {
                    /* Views */
                    mContainer     = view.findViewById(R.id.floatingMenu_container);
                    mHeader        = (PSNavigationBarView) mRootView.findViewById(R.id.floatingMenu_navigationBar);
                    mPSMenuView    = (PSMenuView) mRootView.findViewById(R.id.floatingMenu_menuView);
                    mFooter        = (PSNavigationBarView) mRootView.findViewById(R.id.floatingMenu_footer);
                }

                /* Values */
                mPadding = getResources().getDimensionPixelSize(R.dimen.padding_medium);
                mDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Setup menu view
     * @param anchor - view the menu opens from
     * @param config - menu config
     * @param handler - handler to use
     * @param loadingCallback - if any
     */
    public void setup(final View anchor, final PSConfigMenu config, final Handler handler, final LoadingCallback loadingCallback)
    {
        // The anchor, config and handler are stored first because bar listeners and animations
        // read them later. With a null config only these three are set. Any exception skips all
        // remaining steps and is only printed.
        try
        {
            mAnchor = anchor;
            mConfig = config;
            mHandler = handler;

            if (mConfig != null)
            {
                /* Apply menu setting */
                if (mConfig.settings != null)
                {
                    // The full-size root shows the blocking colour behind the panel, and the panel
                    // shows the menu colour.
                    mRootView.setBackgroundColor(mConfig.settings.blockTouchBackgroundColour);
                    mContainer.setBackgroundColor(mConfig.settings.backgroundColor);
                    shouldBlockOutsideTouch = mConfig.settings.shouldBlockOutsideTouch;
                    shouldRevealBackground  = mConfig.settings.shouldRevealBackground;
                    autoCloseOnItemClick    = mConfig.settings.autoCloseOnItemClick;
                }

                /* Setup close on touch of outside view if needed */
                if (shouldBlockOutsideTouch)
                {
                    // Taps that reach the root instead of being consumed by a child view close the
                    // menu with the hide animation.
                    mRootView.setOnClickListener(view -> shouldHideMenu(true));
                }

                /* setup states */
                hasCloseButton = false;
                mEditionState = new EditionState();
                mEditionState.setupMenuStates(mConfig);

                /* Setup navigation bars */
                mEditionStateHeader = new EditionState();
                mEditionStateHeader.setupNavBarStates(mConfig.header);

                mEditionStateFooter = new EditionState();
                mEditionStateFooter.setupNavBarStates(mConfig.footer, false);

                // Both bars are set up with no reflow and no default-only assets, and both share
                // the caller's callback, so it may get a loaded call from each bar and from the
                // menu.
                setupTargetBar(mFooter, anchor.getContext(), mConfig.footer, mEditionStateFooter, false, false, loadingCallback, false);
                setupTargetBar(mHeader, anchor.getContext(), mConfig.header, mEditionStateHeader, false, false, loadingCallback, true);


                /** MENU VIEW */
                if (mPSMenuView != null && mEditionState != null)
                {
                    // The helper is built from the config and the menu states computed just above;
                    // refreshMenu and updateMenuContent later work through it.
                    mFabMenuHelper = new PSMenuHelper(mConfig, mEditionState.getMenuStates());
                    // Wraps the caller's callback so the menu view is marked loaded before
                    // forwarding. setLoaded(true) is called whatever flag is reported, so isLoaded
                    // counts the menu as done once this fires, even without a caller callback.
                    LoadingCallback menuLoadingCallback = new LoadingCallback()
                    {
                        @Override
                        public void loaded(boolean loaded)
                        {
                            mPSMenuView.setLoaded(true);

                            if (loadingCallback != null)
                            {
                                loadingCallback.loaded(loaded);
                            }
                        }

                        @Override
                        public void failed(ContentException e)
                        {
                            if (loadingCallback != null)
                            {
                                loadingCallback.failed(e);
                            }
                        }
                    };

                    mPSMenuView.setup(mFabMenuHelper, null);
                    // The list is attached at the END side through the helper, and the adapter
                    // below is bound to the helper's right recycler.
                    mFabMenuHelper.addViewWithGravity(mPSMenuView, mPSMenuView, Gravity.END);
                    mFabMenuHelper.setupAdapter(mFabMenuHelper.rightRecycler, view -> {

                        try
                        {
                            if(view != null)
                            {
                                // The clicked row carries its PSConfigItemState in a view tag. The
                                // action is sent only when the tag has that type, has an action,
                                // and the built Action has a name.
                                Object tag = view.getTag(R.id.tag_itemConfig);
                                if (tag instanceof PSConfigItemState)
                                {
                                    PSConfigItemState itemState = (PSConfigItemState) tag;
                                    if(itemState.action != null)
                                    {
                                        Action action = new Action(itemState.action);
                                        if(action.getName() != null)
                                        {
                                            ReaderManager.getInstance().getActionManager().notify(action);
                                        }
                                    }
                                }
                            }

                            // Runs after the dispatch attempt whatever happened there, including a
                            // null view or a non-item tag, so auto-close does not depend on an
                            // action being sent.
                            if(autoCloseOnItemClick)
                            {
                                shouldHideMenu(true);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }, 0, PSMenuHelper.TargetViewDirection.All, menuLoadingCallback);

                    /* Apply menu dimensions */
                    if(mConfig.settings != null &&  mConfig.settings.menuWidth > 0 &&  mConfig.settings.menuHeight > 0)
                    {
                        ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
                        DisplayMetrics metrics = getResources().getDisplayMetrics();

                        lp.width  = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  mConfig.settings.menuWidth, metrics));
                        lp.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  mConfig.settings.menuHeight, metrics));
                        mContainer.setLayoutParams(lp);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Setup target nav bar
     * Waits until the bar is laid out before setting it up
     * @param target - nav bar to use
     * @param context - to use
     * @param config - for nav bar
     * @param state - of nav bar
     * @param shouldReflow - on setup
     * @param useDefaultAssets - treat only as default assets
     * @param loadingCallback - if any
     * @param isHeader - whether the bar is the header
     */
    private void setupTargetBar(final PSNavigationBarView target, final Context context, final PSConfigNavigationBar config, final EditionState state, final boolean shouldReflow,
                                final boolean useDefaultAssets, final LoadingCallback loadingCallback, boolean isHeader)
    {
        // A null bar is skipped entirely, so its items are never scanned for a close button.
        if(target != null)
        {
            try
            {
                // The bar is hidden when there is no config or items, or when all three areas are
                // null or empty. In that case no layout listener is added and no close-button scan
                // runs.
                if(config == null || config.items == null ||
                        ((config.items.left == null || config.items.left.size() <= 0)  && (config.items.middle == null || config.items.middle.size() <= 0) && (config.items.right == null || config.items.right.size() <= 0)))
                {
                    target.setVisibility(View.GONE);
                }
                else
                {
                    // Marks the bar loaded before forwarding. Failures are not passed on, so the
                    // caller's callback never hears about a bar failure.
                    LoadingCallback loadCallback = new LoadingCallback()
                    {
                        @Override
                        public void loaded(boolean loaded)
                        {
                            target.setLoaded(true);

                            if (loadingCallback != null)
                            {
                                loadingCallback.loaded(loaded);
                            }
                        }

                        @Override
                        public void failed(ContentException e)
                        {
                        }
                    };

                    // Pushes the header or footer state lists for each area into the bar before
                    // the bar builds its views, keyed by the "navBarAssets" name.
                    final Runnable navBarRunner = () -> {
                        final boolean header = isHeader;
                        target.updateMiddleStates(state.getMiddleStates(header));
                        target.updateLeftStates(state.getLeftStates(header));
                        target.updateRightStates(state.getRightStates(header));
                        target.setup(context, config, "navBarAssets", shouldReflow, useDefaultAssets, loadCallback);
                    };

                    /* Wait until toolbar is laid out before setting it up */
                    target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                    {
                        @Override
                        public void onGlobalLayout()
                        {
                            if(target.getMeasuredHeight() > 0 && target.isLaidOut())
                            {
                                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                mHandler.removeCallbacks(navBarRunner);
                                mHandler.post(navBarRunner);
                            }
                        }
                    });

                    // Looks for a CLOSE_MENU action in the default state of each item, checking
                    // left, then middle, then right, and stops at the first match. The name
                    // compare ignores case. When the flag is already true, no scan runs.
                    if(!hasCloseButton && config.items != null && config.items.left != null)
                    {
                        for(PSConfigItem item: config.items.left)
                        {
                            PSConfigItemState itemState = item.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                            if(itemState != null && itemState.action != null && Action.ActionName.CLOSE_MENU.getConfigName().equalsIgnoreCase(itemState.action.name ))
                            {
                                hasCloseButton = true;
                                break;
                            }
                        }

                        if(!hasCloseButton)
                        {
                            if(config.items.middle != null)
                            {
                                for(PSConfigItem item: config.items.middle)
                                {
                                    PSConfigItemState itemState = item.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                                    if(itemState != null && itemState.action != null && Action.ActionName.CLOSE_MENU.getConfigName().equalsIgnoreCase(itemState.action.name ))
                                    {
                                        hasCloseButton = true;
                                        break;
                                    }
                                }
                            }

                            if(!hasCloseButton && config.items.right != null)
                            {
                                for(PSConfigItem item: config.items.right)
                                {
                                    PSConfigItemState itemState = item.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                                    if(itemState != null && itemState.action != null && Action.ActionName.CLOSE_MENU.getConfigName().equalsIgnoreCase(itemState.action.name ))
                                    {
                                        hasCloseButton = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Refresh all target nav bar states
     * @param modifiedItem - affected items
     * @param updatedState - new state to apply
     */
    public void refreshToolbars(final ArrayList<Action> modifiedItem, final ArrayList<PSConfigItemState.ITEM_STATE> updatedState)
    {
        try
        {
            // Refreshes the header, then the footer, each against its own config and state. Before
            // setup mConfig is null, so the call throws and is only printed.
            refreshTargetBar(mHeader, modifiedItem, updatedState,mConfig.header, mEditionStateHeader,true);
            refreshTargetBar(mFooter, modifiedItem, updatedState,mConfig.footer, mEditionStateFooter,false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Refresh nav bar views items
     * @param target - nav bar bar
     * @param actions - affected items
     * @param itemStates - new state to apply
     * @param config - containing nav bar settings
     * @param state - to use
     * @param isHeader - whether the bar is the header
     */
    protected void refreshTargetBar(PSNavigationBarView target,ArrayList<Action> actions,ArrayList<PSConfigItemState.ITEM_STATE> itemStates,PSConfigNavigationBar config,EditionState state,boolean isHeader)
    {
        try
        {
            // Does nothing until the bar reports loaded or when either list is empty. Actions and
            // states are paired by index, so there must be at least as many states as actions.
            if (target != null && target.isLoaded() && actions.size() > 0 && itemStates.size() > 0)
            {
                PSConfigNavigationBarItems items = null;
                if(config != null && config.items != null)
                {
                    items = config.items;
                }

                boolean changed = false;
                // Example: actions [A, B] with states [SELECTED]. At i = 1, get(1) throws; the
                // catch then skips the rebuild, even if A changed.
                for(int i = 0;i<actions.size();i++)
                {
                    // Returns, per bar area, the item indices whose state changed. Any non-empty
                    // list marks the bar for rebuild.
                    Map<PSNavigationBarView.NavBar_Area, List<Integer>> currentState = state.updateNavBarStates(actions.get(i), itemStates.get(i),items, isHeader);
                    if (currentState != null)
                    {
                        for (final PSNavigationBarView.NavBar_Area area : currentState.keySet())
                        {
                            final List<Integer> temp = currentState.get(area);
                            if (temp != null && temp.size() > 0)
                            {
                                changed = true;
                            }
                        }
                    }
                }

                /* Update area if needed */
                if (changed)
                {
                    // Rebuilds the whole bar with no callback. This adds a new layout listener, so
                    // the rebuild again waits for a layout pass with a nonzero height before
                    // posting.
                    setupTargetBar(target, getContext(), config, state, false, false, null, isHeader);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    //Public methods

    public boolean hasCloseButton()
    {
        return hasCloseButton;
    }

    /**
     * Toggles: shows when hidden, hides when shown.
     */
    public void shouldHideMenu()
    {
        shouldHideMenu(!mIsHidden);
    }

    public void shouldHideMenu(boolean shouldHide)
    {
        try
        {
            // Circular reveal needs API 21. Below that nothing happens and mIsHidden keeps its
            // value.
            if(Build.VERSION.SDK_INT >= 21)
            {
                // The reveal clips either the full background or only the panel, depending on
                // shouldRevealBackground.
                View rootView = shouldRevealBackground?mRootView:mContainer;
                final float containerX        = rootView.getX();
                final float containerY        = rootView.getY();
                final int   containerWidth    = rootView.getWidth();
                final int   containerHeight   = rootView.getHeight();
                final int   fabWidth          = mAnchor.getWidth();
                final int   fabHeight         = mAnchor.getHeight();
                final float fabX              = mAnchor.getX();
                final float fabY              = mAnchor.getY();
                // getX and getY are relative to each view's parent, so the centre is the anchor's
                // centre offset from the target's origin. Example: anchor at (900, 1600), 56 px
                // wide and tall, target at (100, 200) gives cx = 800 + 28 = 828 and cy = 1400 + 28
                // = 1428. Half sizes use integer division, so 57 gives 28.
                final int   cx                = Math.round((fabX - containerX) + fabWidth/2);
                final int   cy                = Math.round((fabY - containerY) + fabHeight/2);
                // The larger side of the target is the end radius when showing and the start
                // radius when hiding.
                final int   radius            = Math.max(containerWidth, containerHeight);

                // Set before the animation runs, so a second toggle right away reverses direction
                // instead of repeating it.
                mIsHidden  = shouldHide;

                if (!mIsHidden)
                {
                    if(hasCloseButton())
                    {
                        // With a close button in a bar, the anchor fades out while the menu opens
                        // and is set GONE when the reveal ends.
                        mAnchor.animate().alpha(0.f).setDuration(mDuration).start();
                    }

                    Animator animator = ViewAnimationUtils.createCircularReveal(rootView, cx, cy, 0, radius);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.addListener(new Animator.AnimatorListener()
                    {
                        @Override
                        public void onAnimationStart(Animator animator)
                        {
                            try
                            {
                                mIsHidden  = false;
                                // Made visible as the reveal starts so the growing circle is
                                // drawn; before this the view may be INVISIBLE from a previous
                                // hide.
                                setVisibility(View.VISIBLE);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animator)
                        {
                            try
                            {
                                if(hasCloseButton())
                                {
                                    mAnchor.setVisibility(View.GONE);
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator)
                        {
                        }
                        @Override
                        public void onAnimationRepeat(Animator animator)
                        {
                        }
                    });
                    animator.setDuration(mDuration);
                    animator.start();
                }
                else
                {
                    // Restores the anchor only if it was faded. It is made visible first, since
                    // the open path may have set it GONE, and then faded back to full alpha.
                    if(mAnchor.getAlpha() != 1.f)
                    {
                        if(mAnchor.getVisibility() != View.VISIBLE)
                        {
                            mAnchor.setVisibility(View.VISIBLE);
                        }
                        mAnchor.animate().alpha(1.f).setDuration(mDuration).start();
                    }

                    Animator animator = ViewAnimationUtils.createCircularReveal(rootView, cx, cy, radius, 0);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration(mDuration);
                    animator.addListener(new Animator.AnimatorListener()
                    {
                        @Override
                        public void onAnimationStart(Animator animator)
                        {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator)
                        {
                            try
                            {
                                // Hidden only once the shrinking circle finishes, and only then is
                                // mIsHidden set true again.
                                setVisibility(View.INVISIBLE);
                                mIsHidden = true;
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {}
                        @Override
                        public void onAnimationRepeat(Animator animator) {}
                    });

                    animator.start();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void updatePosition()
    {
        try
        {
            // Places the panel one padding up and left of the anchor, then clamps it inside this
            // layout with padding on each side. Example: height 1000, panel 400, padding 16,
            // anchor y 700 gives y = 684. Since 684 + 416 > 1000, y becomes 584. Anchor y 10 gives
            // y = -6, which is clamped to 16. The else-if means that when the panel cannot fit,
            // the far-edge clamp wins. Sizes are zero before layout.
            final int parentHeight    = mRootView.getHeight();
            final int containerHeight = mContainer.getHeight();
            float y = mAnchor.getY() - mPadding;
            if(y+containerHeight+mPadding > parentHeight)
            {
                y = parentHeight - containerHeight - mPadding;
            }
            else if(y -mPadding < 0)
            {
                y = mPadding;
            }

            float x = mAnchor.getX() - mPadding;
            final int parentWidth = mRootView.getWidth();
            final int containerWidth = mContainer.getWidth();
            if(x+containerWidth+mPadding > parentWidth)
            {
                x = parentWidth - containerWidth - mPadding;
            }
            else if(x -mPadding < 0)
            {
                x = mPadding;
            }

            // A zero-duration animation moves the panel at once through its x and y properties.
            mContainer.animate().x(x).y(y).setDuration(0).start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isLoaded()
    {
        // A missing part counts as loaded, so the result is true only when every part that exists
        // reports loaded.
        return (mPSMenuView == null || mPSMenuView.isLoaded()) && (mHeader == null || mHeader.isLoaded()) && (mFooter == null || mFooter.isLoaded());
    }

    @Override
    public void setLoaded(boolean loaded)
    {
    }

    @Override
    public void refreshMenu()
    {
        try
        {
            // Rebinds the right recycler with the same offset and direction used in setup. Before
            // setup the helper is null, and the exception is printed.
            mFabMenuHelper.updateAdapter(mFabMenuHelper.rightRecycler,0, PSMenuHelper.TargetViewDirection.All);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void updateMenuContent(PSConfigMenu config, PSConfigNavigationBarItems items, boolean shouldRefresh)
    {
        try
        {
            // Only the config reference and the helper are updated. The bars are not rebuilt and
            // mEditionState is not recomputed here.
            this.mConfig = config;
            mFabMenuHelper.updateConfig(config);
            mFabMenuHelper.updateNavBarExtras(items);

            if(shouldRefresh)
            {
                refreshMenu();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Forwards pause to each bar that exists; the menu list gets no pause call here.
     */
    public void onPause()
    {
        try
        {
            if(mHeader != null)
            {
                mHeader.onPause();
            }

            if(mFooter != null)
            {
                mFooter.onPause();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onResume()
    {
        try
        {
            if(mHeader != null)
            {
                mHeader.onResume();
            }

            if(mFooter != null)
            {
                mFooter.onResume();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy()
    {
        try
        {
            // Each recycler the helper holds is destroyed through the helper, then both bars are
            // destroyed.
            if(mFabMenuHelper != null)
            {
                if(mFabMenuHelper.leftRecycler != null)
                {
                    mFabMenuHelper.onDestroy(mFabMenuHelper.leftRecycler);
                }

                if(mFabMenuHelper.rightRecycler != null)
                {
                    mFabMenuHelper.onDestroy(mFabMenuHelper.rightRecycler);
                }
            }

            if(mHeader != null)
            {
                mHeader.onDestroy();
            }

            if(mFooter != null)
            {
                mFooter.onDestroy();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * True from construction until a reveal is requested, and again once a hide animation ends.
     */
    public boolean isHidden()
    {
        return mIsHidden;
    }


    @Override
    public void setEditionState(EditionState state)
    {
        // Replaces only the reference kept here; the helper was given the menu states from the old
        // object during setup.
        mEditionState = state;
    }

    @Override
    public EditionState getEditionState()
    {
        return mEditionState;
    }
}
