/*
 * Builds a bar of configurable items in three containers (left, middle, right) inside an inflated
 * toolbar layout, styles it from a navigation-bar config, and keeps it in step with reader
 * actions. A setup call styles the tabs, the curved header or footer background and the colours,
 * then runs setupAllItems, setupItems and setupItem for each item, reusing an existing child when
 * its GUID, state and orientation tags still match. mWaitingCount holds the number of items still
 * pending; each item path decrements it and calls finishSetup. When the count reaches zero, either
 * prioritiseItems removes overlapping items by priority or onNavigationBarViewLoaded shows the
 * items and fires the LoadingCallback. mIsUpdating blocks a new setup until the current one loads
 * or fails.
 */
package com.sollario.reader_sdk.component.navigation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.SearchManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionManager;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;
import com.sollario.reader_sdk.component.object.config.PSConfigTabBarSettings;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.provider.EditionSearchProvider;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 *  Navigation Bar container for PS Navigation Bar items
 */
public class PSNavigationBarView extends RelativeLayout implements INavigationBarView {

    /**
     * Used as the log tag, and also as the source name passed into the DO_SEARCH action and into
     * the ContentException raised on failure.
     */
    private static final String TAG = "PS_"+PSNavigationBarView.class.getSimpleName();
    /**
     * Obtained in init, where this view also registers itself as an observer; onResume, onPause
     * and onDestroy enable, disable and remove that registration.
     */
    private IActionManager mActionManager;
    /**
     * Starts as SETUP, is set to HIDDEN when a setup begins and to VISIBLE when the items are
     * shown; OVERLAID is only reached through setLifeCycleState.
     */
    private NavBar_LifeCycle mLifeCycleState = NavBar_LifeCycle.SETUP;

    /**
     * True after init, false while a setup is in progress, true again once
     * onNavigationBarViewLoaded runs.
     */
    private boolean mLoaded;
    /**
     * Posted by updatePageLabel with a 100 ms delay; it reruns setup without the loading animation
     * only when the page label's measured width has changed, so a wider or narrower label triggers
     * a new overlap check.
     */
    private Runnable mNavBarUpdaterRunnable;
    /**
     * Replaced on every setup call, even one that is ignored because an update is already running;
     * failedToLoad and onNavigationBarViewLoaded report to whichever callback is current.
     */
    private LoadingCallback mLoadingCallback;
    /**
     * Latched true by setupItem when a visible item has to be built or rebuilt; finishSetup uses
     * it to choose between prioritiseItems and a direct load, and it is cleared only after it has
     * been passed to a non-null callback.
     */
    private volatile boolean mNavBarChanged;
    /**
     * Guard against overlapping setups: set at the start of setup and cleared by
     * onNavigationBarViewLoaded or failedToLoad.
     */
    private volatile boolean mIsUpdating;
    /**
     * Decides which animation toggleNavBar runs next; set true once the layout has inflated.
     */
    private boolean mShowingToolbar;
    /**
     * Width of the page label measured just before its text changed, compared later by
     * mNavBarUpdaterRunnable.
     */
    private int mCurrentPageNumberLabelWidth;

    private ReaderManager mReaderManager;

    /**
     * When non-empty, image items are loaded into the temp directory that the path manager returns
     * for this id.
     */
    private String mUniqueId;
    /**
     * Page label received before any pageNumberSpinner item exists; setupItem applies it once that
     * item is built and then clears it.
     */
    private String mStorageNum;
    private View mRootView;

    private PSConfigNavigationBar mNavBarConfig;
    /**
     * mRemovedRepository is rebuilt on each prioritiseItems run and lists the config items dropped
     * for lack of space; mAllItems keeps the last item set passed to setupAllItems.
     */
    private PSConfigNavigationBarItems mRemovedRepository, mAllItems;
    /**
     * Requested state for each item, keyed by the item's index in its list (for the middle list,
     * the index after any right-to-left reversal); an index with no entry falls back to DEFAULT.
     */
    private SparseArray<PSConfigItemState.ITEM_STATE> mStatesLeft, mStatesRight, mStatesMiddle;

    /**
     * mPageNumberLabel is the text view of the pageNumberSpinner item and mSearchTitle that of the
     * text2 item; both are assigned while text items are built.
     */
    private TextView mPageNumberLabel, mSearchTitle;
    private RelativeLayout mItemsContainer;
    private View mKeyline;
    private ViewGroup mItemsLeft, mItemsRight, mItemsMiddle;

    private Toolbar mToolbar;
    private TabLayout mTabLayout;
    private AppBarLayout mAppBarLayout;
    private ImageView mToggleNavBarBtn;

    /**
     * Footer and header curve views; setup styles only one set, chosen by the config's isHeader
     * flag.
     */
    protected View mFooterCurveContainer,mFooterCurve, mFooterCurveShadow;
    protected View mHeaderCurveContainer,mHeaderCurve, mHeaderCurveShadow;

    /**
     * Remembered so that submitSearchQuery can rerun setup with the same tab setting.
     */
    private boolean mUsesTabs;
    /**
     * Items still pending in the current setup; set from the item count in setupAllItems and
     * decremented exactly once on each item's completion path.
     */
    private volatile int mWaitingCount;

    /**
     * Each constructor passes its arguments to the matching RelativeLayout constructor and then
     * runs init.
     */
    public PSNavigationBarView(Context context) {
        super(context);
        init(context);
    }

    public PSNavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PSNavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PSNavigationBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Skipped in the layout editor's edit mode. Any exception is printed and swallowed, so the
     * fields found after the failing step stay null.
     */
    private void init(Context context)
    {
        try {

            if(!isInEditMode()) {
                mReaderManager = ReaderManager.getInstance();
                mActionManager = mReaderManager.getActionManager();
                // Registration is what routes actions to handleAction.
                mActionManager.addObserver(this);
                mStatesLeft = new SparseArray<>();
                mStatesMiddle = new SparseArray<>();
                mStatesRight = new SparseArray<>();

                // Inflating with attachToRoot true returns this view itself, so the findViewById
                // calls below search the newly attached children.
                View root = inflateRootView(context);
                if (root != null) {
                    mShowingToolbar = true;
                    mRootView = root;

                    mTabLayout = root.findViewById(R.id.tabLayout);
                    mAppBarLayout = root.findViewById(R.id.appBarLayout);

                    // The curve containers are optional in the layout, and their inner curve and
                    // shadow views are looked up only when the container exists.
                    mFooterCurveContainer = root.findViewById(R.id.footerNavigationBar_curveContainer);
                    if (mFooterCurveContainer != null) {
                        mFooterCurve = mFooterCurveContainer.findViewById(R.id.footerNavigationBar_curve);
                        mFooterCurveShadow = mFooterCurveContainer.findViewById(R.id.footerNavigationBar_curveShadow);
                    }

                    mHeaderCurveContainer = root.findViewById(R.id.navigationBar_curveContainer);
                    if (mHeaderCurveContainer != null) {
                        mHeaderCurve = mHeaderCurveContainer.findViewById(R.id.navigationBar_curve);
                        mHeaderCurveShadow = mHeaderCurveContainer.findViewById(R.id.navigationBar_curveShadow);
                    }

                    mToolbar = root.findViewById(R.id.toolbar);
                    if(mToolbar != null) {
                        // Clears the toolbar title so that only the configured items appear.
                        mToolbar.setTitle("");
                        mItemsContainer = mToolbar.findViewById(R.id.toolbar_itemsContainer);

                        if(mItemsContainer != null){
                            mItemsLeft = mItemsContainer.findViewById(R.id.toolbar_itemsLeft);
                            mItemsMiddle = mItemsContainer.findViewById(R.id.toolbar_itemsMiddle);
                            mItemsRight = mItemsContainer.findViewById(R.id.toolbar_itemsRight);
                        }

                        mKeyline = mToolbar.findViewById(R.id.toolbar_keyline);

                        // Compares the label's current measured width with the width saved before
                        // its text changed, for example 120 px before and 150 px after, and only
                        // then repeats the layout.
                        mNavBarUpdaterRunnable = () -> {
                            int currentWidth = mPageNumberLabel.getMeasuredWidth();
                            if(mCurrentPageNumberLabelWidth != currentWidth){
                                setup(getContext(),mNavBarConfig,false,mLoadingCallback);
                            }
                        };
                    }
                }
                // No deferred page label exists at start.
                mStorageNum = null;
                mLoaded = true;
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null instead of throwing when inflation fails, and init then leaves all child view
     * fields unset.
     */
    private View inflateRootView(Context context){
        try {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return inflater.inflate(R.layout.navigation_bar_with_tabs, this, true);
        }
        catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Navigation Bar Setup Command Methods
     **/

    @Override
    public void setup(Context context,PSConfigNavigationBar navBarConfig, LoadingCallback callback){
        // Defaults to showing the loading animation.
        setup(context,navBarConfig,true,callback);
    }

    @Override
    public void setup(Context context, PSConfigNavigationBar navBarConfig, boolean showLoadingAnimation,LoadingCallback callback) {
        // Passes no unique id, so images use the image manager's default options.
        setup(context,navBarConfig,null,showLoadingAnimation,callback);
    }

    public void setup(Context context,PSConfigNavigationBar navBarConfig,String uniqueId, boolean showLoadingAnimation,LoadingCallback callback) {
        // Tabs stay hidden on this path.
        setup(context,navBarConfig,uniqueId,showLoadingAnimation,false,callback);
    }

    /**
     * Setup the NavigationBar and check to ensure items remain within their contained area
     *
     * @param navBarConfig the config holder containing the style and items currently used and to use in the NavigationBar
     * @param showLoadingAnimation show/hide the layout
     * @param callback loading callback
     */
    public void setup(Context context,PSConfigNavigationBar navBarConfig,String uniqueId,  boolean showLoadingAnimation,boolean usesTabs, LoadingCallback callback) {
        // While mIsUpdating is true, a call only replaces the stored callback and does nothing
        // else. A null config fails at once. A null settings block skips all styling but still
        // builds the items.
        try {

            mLoadingCallback = callback;
            if(!mIsUpdating) {

                mLoaded = false;
                mLifeCycleState = NavBar_LifeCycle.HIDDEN;
                mIsUpdating = true;

                // Hides the container and every item so that partly built items are not seen;
                // items whose visibility tag is an Integer get that value instead.
                if (mItemsContainer != null && showLoadingAnimation) {

                    // Show loading animation
                    mItemsContainer.setVisibility(View.INVISIBLE);
                    toggleItemsVisibility(false);
                }

                mUniqueId = uniqueId;
                mUsesTabs = usesTabs;

                // Config is stored before the items are built because setupSearchNaviItem reads
                // its background colour.
                if (navBarConfig != null) {
                    mNavBarConfig = navBarConfig;

                    if (navBarConfig.settings != null) {

                        if (mTabLayout != null) {
                            if (usesTabs) {

                                mTabLayout.setBackgroundColor(navBarConfig.settings.backgroundColor);
                                PSConfigTabBarSettings tabBarSettings = navBarConfig.settings.tabBarSettings;
                                if(tabBarSettings != null) {

                                    // Zero means unset, so the indicator keeps its current colour.
                                    if(tabBarSettings.mHairlineColor != 0) {
                                        mTabLayout.setSelectedTabIndicatorColor(navBarConfig.settings.tabBarSettings.mHairlineColor);
                                    }

                                    // A ColorStateList returns the colour of the first spec that
                                    // matches, so selected wins over enabled, and the empty spec
                                    // catches every other state.
                                    int[][] states = new int[][] {
                                            new int[] { android.R.attr.state_selected},
                                            new int[] { android.R.attr.state_enabled},
                                            new int[] {}
                                    };

                                    int selected = Color.BLACK, notSelected = Color.BLACK;

                                    // Starts from the tab layout's current colours so that any
                                    // slot the config leaves at zero keeps its default.
                                    ColorStateList defaultColors = mTabLayout.getTabTextColors();
                                    int[] colors = new int[] {
                                            defaultColors.getColorForState(states[0], 0),
                                            defaultColors.getColorForState(states[1], 0),
                                            defaultColors.getColorForState(states[2], 0)
                                    };

                                    // With a selected colour of red and a tab text colour of 0,
                                    // colors becomes {red, current enabled colour, current default
                                    // colour}.
                                    if (tabBarSettings.mSelectedTabTextColor != 0) {
                                        selected = tabBarSettings.mSelectedTabTextColor;
                                        colors[0] = selected ;
                                    }

                                    if (tabBarSettings.mTabTextColor != 0) {
                                        notSelected = tabBarSettings.mTabTextColor;
                                        colors[1] = notSelected ;
                                        colors[2] = notSelected ;
                                    }

                                    ColorStateList myList = new ColorStateList(states,colors);
                                    mTabLayout.setTabTextColors(myList);
                                }

                                mTabLayout.setVisibility(View.VISIBLE);
                            } else {
                                mTabLayout.setVisibility(View.GONE);
                            }
                        }

                        int bkgColor = navBarConfig.settings.backgroundColor;
                        int bkgCornerSize = navBarConfig.settings.bkgCornerRadius;

                        // Footer views by default; the header set when settings.isHeader is true.
                        View containerView = mFooterCurveContainer;
                        View shadowView = mFooterCurveShadow;
                        View curveView = mFooterCurve;
                        if(navBarConfig.settings.isHeader) {
                            containerView = mHeaderCurveContainer;
                            shadowView = mHeaderCurveShadow;
                            curveView = mHeaderCurve;
                        }

                        if (containerView != null) {

                            // A non-zero radius shows the curve container and a radius of 0 hides
                            // it.
                            if (bkgCornerSize != 0) {
                                if (containerView.getVisibility() != View.VISIBLE) {
                                    containerView.setVisibility(View.VISIBLE);
                                }

                                // Converts the radius from dp to pixels; 16 dp at a density of 2.0
                                // gives 32 px.
                                int cornerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bkgCornerSize, getResources().getDisplayMetrics());

                                if (shadowView != null) {

                                    if(navBarConfig.settings.requiresShadow) {

                                        // mutate gives this drawable its own state, so changing
                                        // orientation and radii does not alter other drawables
                                        // loaded from the same resource.
                                        GradientDrawable shapeShadow = (GradientDrawable) ((GradientDrawable) getResources()
                                                .getDrawable(R.drawable.background_curved_shadow)).mutate();

                                        // The shadow gradient runs bottom to top for a footer and
                                        // top to bottom for a header.
                                        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                                        if(navBarConfig.settings.isHeader){
                                            orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                                        }
                                        shapeShadow.setOrientation(orientation);

                                        int footerCornerSize = 0, headerCornerSize = 0;
                                        if (navBarConfig.settings.isHeader) {
                                            headerCornerSize = cornerSize;
                                        } else {
                                            footerCornerSize = cornerSize;
                                        }

                                        // setCornerRadii takes x/y pairs for top-left, top-right,
                                        // bottom-right and bottom-left, so a footer rounds its top
                                        // corners and a header its bottom ones; a 32 px footer
                                        // gives {32,32,32,32,0,0,0,0}.
                                        float[] footerShadowCurve = {footerCornerSize, footerCornerSize, footerCornerSize, footerCornerSize, headerCornerSize, headerCornerSize, headerCornerSize, headerCornerSize};
                                        shapeShadow.setCornerRadii(footerShadowCurve);

                                        if (shadowView.getVisibility() != View.VISIBLE) {
                                            shadowView.setVisibility(View.VISIBLE);
                                        }
                                        shadowView.setBackground(shapeShadow);

                                    } else {
                                        if (shadowView.getVisibility() != View.GONE) {
                                            shadowView.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                // The curve uses the same corner pattern as the shadow and is
                                // filled with the bar's background colour.
                                if (curveView != null) {
                                    GradientDrawable shape = (GradientDrawable) ((GradientDrawable) getResources()
                                            .getDrawable(R.drawable.background_curved)).mutate();
                                    shape.setColor(bkgColor);

                                    int footerCornerSize = 0, headerCornerSize = 0;
                                    if (navBarConfig.settings.isHeader) {
                                        headerCornerSize = cornerSize;
                                    } else {
                                        footerCornerSize = cornerSize;
                                    }

                                    float[] footerCurve = {footerCornerSize, footerCornerSize, footerCornerSize, footerCornerSize, headerCornerSize, headerCornerSize, headerCornerSize, headerCornerSize};
                                    shape.setCornerRadii(footerCurve);

                                    curveView.setBackground(shape);
                                }
                            } else {
                                if (containerView.getVisibility() != View.GONE) {
                                    containerView.setVisibility(View.GONE);
                                }
                            }
                        }

                        // The toolbar and this view are made transparent while the app bar carries
                        // the background colour, so the rounded curve shows through.
                        if (mToolbar != null) {
                            mToolbar.setBackgroundColor(Color.TRANSPARENT);
                        }

                        if (mAppBarLayout != null) {
                            mAppBarLayout.setBackgroundColor(bkgColor);
                        }

                        setBackgroundColor(Color.TRANSPARENT);
                    }

                    // Reached even when settings is null.
                    setupAllItems(context,navBarConfig.items);
                } else {
                    failedToLoad();
                }
            }
        } catch(Exception e){
            e.printStackTrace();
            failedToLoad();
        }
    }

    /**
     * Must run before any item completes, because it sets mWaitingCount to the full item count;
     * each item then brings the count down once, and the last one triggers finishSetup's
     * completion.
     */
    @Override
    public void setupAllItems(Context context, PSConfigNavigationBarItems navBarItems) {
        try {
            if (navBarItems != null) {
                mAllItems = navBarItems;
                mWaitingCount = navBarItems.getItemCount();

                // middle item should not be reversed in left to right orientation
                List<PSConfigItem> middleItems = navBarItems.middle;
                // Reverses a copy, so the config's own list keeps its order; the indices in
                // mStatesMiddle then refer to the reversed order.
                if(mReaderManager.getConfigManager().isRightToLeft() && middleItems != null) {
                    middleItems = new ArrayList<>(middleItems);
                    Collections.reverse(middleItems);
                }

                // Middle items are built before left and right, and search items read mSearchTitle
                // during their own setup, so this order decides which text2 title a search item
                // sees.
                setupItems(context, mItemsMiddle, mStatesMiddle, middleItems);
                setupItems(context, mItemsLeft, mStatesLeft, navBarItems.left);
                setupItems(context, mItemsRight, mStatesRight, navBarItems.right);

            } else if(mLoadingCallback != null){
                // With no callback nothing is reported and mIsUpdating is left as it is.
                failedToLoad();
            }
        }
        catch(Exception e){
            e.printStackTrace();
            failedToLoad();
        }
    }

    /**
     * removedItemCount is carried from item to item so that each one finds its real child index;
     * with four items where item 1 is disabled and removed, item 2 uses index 2 - 1 = 1.
     */
    @Override
    public void setupItems(Context context, ViewGroup itemContainer, SparseArray<PSConfigItemState.ITEM_STATE> itemStates, List<PSConfigItem> items) {

        if(context != null && itemContainer != null && items != null) {
            try {

                int removedItemCount = 0;

                for (int i = 0, size = items.size(); i < size; i++) {
                    PSConfigItem configItem = items.get(i);
                    removedItemCount = setupItem(context, itemContainer, configItem, itemStates, i, removedItemCount);
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Process and setup the given NavigationBarItem
     *
     * @param configItem the config holder contains the style and url to use in the NavigationBarItem
     * @param itemStates the desired states of the items (default used if none is set or no matching state is found)
     * @param itemCount index of the item within its container
     * @param removedCount number of items in the container that have been removed so far
     *
     * @return number of removed items
     *
     */
    @Override
    public int setupItem(Context context,ViewGroup itemContainer, PSConfigItem configItem,SparseArray<PSConfigItemState.ITEM_STATE> itemStates, int itemCount, int removedCount){
        // Decides whether the item's existing view can stay, must be rebuilt, or must be removed.
        // It inserts any new view at the item's index less the items already removed, and on each
        // path it decrements mWaitingCount once and calls finishSetup. Image items are the
        // exception and finish later from their load listener.
        if(context != null && itemContainer != null && configItem != null) {
            try{
                // No requested state at this index means DEFAULT.
                PSConfigItemState.ITEM_STATE requestedState = itemStates.get(itemCount);
                if(requestedState == null){
                    requestedState = PSConfigItemState.ITEM_STATE.DEFAULT;
                }
                // Falls back to the DEFAULT state when the requested one is missing; if that is
                // also absent, currentState stays null and the item is removed below.
                PSConfigItemState currentState = configItem.getState(requestedState);
                if (currentState == null){
                    currentState = configItem.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                    Log.e(TAG, "State: "+requestedState.name()+" requested for type:"+configItem.type+", action: "+(currentState != null && currentState.action != null ? currentState.action.name : null)+" and url: "+(currentState != null ? currentState.url : null)+" was not found, using "+PSConfigItemState.ITEM_STATE.DEFAULT.name());
                } else {
                    Log.i(TAG, "Item: "+currentState.label+" & state: "+requestedState.name());
                }

                // Check if the item already exists
                int count = itemContainer.getChildCount();
                boolean isChanging = false, isOriginalView = false, originalViewStateDisplayChanged = false;
                for (int i = 0; i < count; i++) {
                    View childView = itemContainer.getChildAt(i);
                    Object itemGuid = childView.getTag(R.id.tag_itemGuid);
                    Object itemState = childView.getTag(R.id.tag_itemState);
                    Object orientationTag = childView.getTag(R.id.tag_orientation);

                    if (itemGuid instanceof String && itemState instanceof PSConfigItemState && orientationTag instanceof Integer) {
                        if (((String) itemGuid).equalsIgnoreCase(configItem.mGuid)) {
                            // A different state forces a rebuild; an identical state still
                            // triggers one when hasDisplayChanged reports a change for the
                            // orientation stored with the view.
                            if(!itemState.equals(currentState)) {
                                isChanging = true;
                            } else if (PSConfigItemState.hasDisplayChanged((Context)context,(Integer)orientationTag, (PSConfigItemState)itemState)) {
                                originalViewStateDisplayChanged = true;
                            }
                            // Found the original view
                            isOriginalView = true;
                            break;
                        }
                    }
                }

                // An update is needed for a new item, a changed state or a changed display.
                boolean needsUpdate = (isChanging || !isOriginalView || originalViewStateDisplayChanged);
                // Only a new item whose state is null or disabled counts as not visible, and such
                // an item does not mark the bar as changed.
                boolean isVisible = !needsUpdate || isOriginalView || (currentState != null && currentState.isEnabled((Context)context));
                // Once set, the flag stays true for the rest of this setup and is not cleared by
                // later unchanged items.
                if(!mNavBarChanged && isVisible){
                    mNavBarChanged = needsUpdate;
                }
                // Child position after earlier removals in this container.
                int realItemCount = itemCount - removedCount;

                if(needsUpdate){
                    if(currentState != null && currentState.isEnabled((Context)context)) {

                        PSNavigationBarItemView navigationBarItem;
                        // Dispatches on the item type. The three text-like types share one
                        // builder, and pageNumberSpinner and text2 are also recorded there as the
                        // page label and the search title.
                        if ("image".equals(configItem.type)) {
                            navigationBarItem = setupImageNaviItem(context, configItem, currentState);
                        } else if("text".equals(configItem.type) || "pageNumberSpinner".equals(configItem.type) || "text2".equals(configItem.type)) {
                            navigationBarItem = setupTextNaviItem(context, configItem, currentState);
                        } else if("search".equals(configItem.type)){
                            navigationBarItem = setupSearchNaviItem(context, configItem, currentState);
                        } else {
                            // Unknown types get an empty text item, so they are counted as done
                            // here instead of inside a builder.
                            navigationBarItem = new PSNavigationBarItemTextView(context);
                            mWaitingCount--;
                        }

                        // A builder returns null after an exception; the old view is removed and
                        // the item counts as removed.
                        if (navigationBarItem == null) {
                            if(isOriginalView){
                                itemContainer.removeViewAt(realItemCount);
                            }
                            removedCount++;
                            mWaitingCount--;
                            finishSetup();
                            return removedCount;
                        }

                        navigationBarItem.setAction(currentState.action);

                        // Items that already set their own click listener keep it; otherwise the
                        // action manager's listener for this action is used, and a non-clickable
                        // state clears whichever listener is present.
                        if(navigationBarItem.getOnClickListener() == null) {
                            navigationBarItem.setOnClickListener(getNavBarItemClickListener(navigationBarItem.getAction()));
                        }
                        if (!currentState.clickable){
                            navigationBarItem.setOnClickListener(null);
                        }

                        navigationBarItem.setParentView(itemContainer);

                        setupNaviItemLayoutParams(navigationBarItem,configItem,currentState);
                        setupNaviItemContentViewLayoutParams(navigationBarItem,configItem,currentState);

                        // These tags are read later: the config by prioritiseItems and
                        // checkRemovedView, the GUID, state and orientation by the reuse check
                        // above, and the visibility by toggleItemsVisibility.
                        navigationBarItem.setTag(R.id.tag_itemConfig,configItem);
                        navigationBarItem.setTag(R.id.tag_itemGuid, configItem.mGuid);
                        navigationBarItem.setTag(R.id.tag_itemState,currentState);
                        navigationBarItem.setTag(R.id.tag_orientation,context.getResources().getConfiguration().orientation);
                        // A hidden state pins the view to INVISIBLE; a null tag lets it follow the
                        // toggle flag.
                        navigationBarItem.setTag(R.id.tag_itemVisibility,(currentState.hidden ? View.INVISIBLE : null));
                        // New items start invisible and are revealed by
                        // toggleItemsVisibility(true) once loading finishes.
                        navigationBarItem.setVisibility(View.INVISIBLE);

                        // When only the state changed, the old view at this index is removed
                        // before its replacement is inserted at the same position.
                        if(isChanging) {
                            itemContainer.removeViewAt(realItemCount);
                        }

                        navigationBarItem.updateLayoutDirection(navigationBarItem);
                        itemContainer.addView(navigationBarItem,realItemCount);


                        // Let the container wrap its content
                        ViewGroup.LayoutParams params = itemContainer.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        itemContainer.setLayoutParams(params);

                        // Applies a page label that arrived before this spinner item existed, then
                        // clears it so that it is applied only once.
                        if ("pageNumberSpinner".equals(configItem.type) && !TextUtils.isEmpty(mStorageNum)             ) {
                            updatePageLabel(mStorageNum, false);
                            mStorageNum = null;
                        }

                        // Image items call finishSetup from their load listener instead.
                        if (!"image".equals(configItem.type)) {
                            finishSetup();
                        }
                    } else {
                        // A disabled or null state removes any existing view and adds one to the
                        // removal count.
                        if(isOriginalView){
                            itemContainer.removeViewAt(realItemCount);
                        }
                        removedCount++;
                        mWaitingCount--;
                        finishSetup();
                    }
                } else {
                    // The existing view is kept as it is.
                    mWaitingCount--;
                    finishSetup();
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        // On an exception the count is returned unchanged.
        return removedCount;
    }

    /*
     * Pre-load image resources for navigation bar items
     *
     * */
    protected PSNavigationBarItemView setupImageNaviItem(Context context,PSConfigItem configItem,PSConfigItemState state){
        // Returns the item view straight away while the image loads in the background. On delivery
        // it waits for a layout pass in which the image has a positive measured width and has been
        // laid out, then completes the item; on failure it only applies the tint and completes.
        PSNavigationBarItemView itemView = null;
        try {
            itemView = new PSNavigationBarItemImageView(context);
            itemView.setUrl(state.url);

            final PSNavigationBarItemView view = itemView;
            IContentManager.IContentListener<ByteContent> imageListener = new IContentManager.IContentListener<ByteContent>() {
                @Override
                public void deliverContent(ByteContent object) {

                    // Wait for image layout before continuing
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void onGlobalLayout() {
                            // The listener may fire many times and removes itself only once this
                            // condition holds, so the item is counted exactly once.
                            if(view.getContentView().getMeasuredWidth() > 0 && view.getContentView().isLaidOut()) {
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                mWaitingCount--;
                                finishSetup();
                            }
                        }
                    });

                    // The tint is applied on success and on failure alike.
                    mReaderManager.getStylingManager().setViewTint(view.getContentView(), state.tintColor);
                }

                @Override
                public void failed(ContentException exception) {
                    mReaderManager.getStylingManager().setViewTint(view.getContentView(), state.tintColor);
                    mWaitingCount--;
                    finishSetup();
                }
            };

            ImageOptions options = new ImageOptions();
            // A non-empty unique id directs the download to that id's temp directory.
            if(!TextUtils.isEmpty(mUniqueId)) {
                options.requestedPath = ReaderManager.getInstance().getPathManager().getTempDirFor(mUniqueId);
            }

            ImageView imageView = (ImageView)view.getContentView();
            // Tags the image view with its URL before the load starts.
            imageView.setTag(R.id.tag_imageUrl, view.getUrl());
            mReaderManager.getImageManager().loadImage(imageView, view.getUrl(), options, imageListener);
        }
        catch(Exception e){
            e.printStackTrace();
            itemView = null;
        }

        return itemView;
    }

    /*
     * Pre-load text resources for navigation bar items
     *
     * */
    protected PSNavigationBarItemView setupTextNaviItem(Context context, PSConfigItem configItem, PSConfigItemState state){
        // Applies label, colour, size, style and minimum width from the state; a config item that
        // is not a TextView gets none of these.
        PSNavigationBarItemView itemView = null;
        try {
            itemView = new PSNavigationBarItemTextView(context);
            View view = itemView.getContentView();
            if(view instanceof TextView) {
                TextView textView = (TextView)view;
                // The spinner's text comes from updatePageLabel, not from the state's label.
                if("pageNumberSpinner".equals(configItem.type)){
                    mPageNumberLabel = textView;
                } else if(!TextUtils.isEmpty(state.label)){
                    textView.setText(state.label);
                }
                int tintColor = state.tintColor;
                // A tint colour of 0 means unset and becomes black.
                if (tintColor == 0) {
                    tintColor = Color.BLACK;
                }
                textView.setTextColor(tintColor);


                // TextView.setTextSize(float) treats the value as scaled pixels.
                if(state.fontSize > 0){
                    ((TextView) view).setTextSize(state.fontSize);
                }

                // A value of -1 keeps the current style; any other value is passed to setTypeface
                // as the style.
                if(state.fontStyle != -1){
                    textView.setTypeface(textView.getTypeface(), state.fontStyle);
                }

                // -1 means no minimum; 40 dp at a density of 3.0 gives 120 px.
                if(state.minWidth != -1) {
                    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, state.minWidth, getResources().getDisplayMetrics());
                    textView.setMinWidth(width);
                }

                if("text2".equals(configItem.type)){
                    mSearchTitle = textView;
                }

                // The item is counted as done only inside the TextView branch.
                mWaitingCount--;
            }
        }
        catch(Exception e){
            e.printStackTrace();
            itemView = null;
        }

        return itemView;
    }

    /*
     * Pre-load search resources for navigation bar items
     *
     * */
    protected PSNavigationBarItemView setupSearchNaviItem(Context context, PSConfigItem configItem, PSConfigItemState state) {
        // Builds a collapsed SearchView that swaps places with the text2 title: opening it hides
        // the title and pre-fills the query, closing it shows the title again, and submitting it
        // goes through submitSearchQuery.
        PSNavigationBarItemSearchView itemView = null;
        try {
            itemView = new PSNavigationBarItemSearchView(context);
            final SearchView searchView = (SearchView)itemView.getContentView();
            searchView.setBackgroundColor(mNavBarConfig.settings.backgroundColor);
            searchView.setIconifiedByDefault(true);
            // Pre-fills the query with the title stripped of double quotes, so a title of "cats"
            // in quotes becomes the query cats.
            searchView.setOnSearchClickListener(view -> {
                if(mSearchTitle != null){
                    mSearchTitle.setVisibility(GONE);
                    String title = mSearchTitle.getText().toString();

                    if(!TextUtils.isEmpty(title)){
                        title = title.replace("\"","");
                    }
                    searchView.setQuery(title, false);
                }
            });
            // Returning false leaves SearchView's default close handling in place.
            searchView.setOnCloseListener(() -> {
                if(mSearchTitle != null) {
                    mSearchTitle.setVisibility(VISIBLE);
                }
                return false;
            });

            if(configItem.getCurrentConfigItemState() != null) {
                itemView.updateTintColour(configItem.getCurrentConfigItemState());
            }

            int options = searchView.getImeOptions();
            // ORs bit 28 into the existing IME options and keeps the other bits.
            searchView.setImeOptions(options | 1 << 28);

            SearchManager searchManager = (SearchManager)mReaderManager.getApplicationContext().getSystemService(Context.SEARCH_SERVICE);
            // Suggestions are attached only when the context is an AppCompatActivity and the
            // config enables them.
            if(context instanceof AppCompatActivity && mReaderManager.getConfigManager().shouldShowSearchSuggestions()) {
                searchView.setSearchableInfo(searchManager.getSearchableInfo(((AppCompatActivity) context).getComponentName()));
            }

            searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                @Override
                public boolean onSuggestionSelect(int position) {
                    return false;
                }

                @Override
                public boolean onSuggestionClick(int position) {
                    // Reads column index 2 of the chosen suggestion row and submits it at once as
                    // the query.
                    Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
                    cursor.moveToPosition(position);
                    String suggestion = cursor.getString(2);
                    searchView.setQuery(suggestion, true);
                    return true;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    submitSearchQuery(searchView, query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });

            // Starts collapsed to its icon.
            searchView.setIconified(true);

            // Wired only when a text2 title has already been built in this pass, because
            // mSearchTitle is read here just once.
            if(mSearchTitle != null){
                mSearchTitle.setOnClickListener(v -> {
                    searchView.setIconified(false);
                    String title = mSearchTitle.getText().toString();
                    if(!TextUtils.isEmpty(title)){
                        title = title.replace("\"","");
                    }
                    searchView.setQuery(title, false);
                });
            }

            // Counted as done only when every step above has succeeded.
            mWaitingCount--;

        } catch(Exception e){
            e.printStackTrace();
            itemView = null;
        }

        return itemView;
    }

    /**
     * Collapses the search view, shows the query in quotes in the title (cats becomes "cats"),
     * reruns setup without the loading animation so the wider title gets a new overlap check,
     * saves the query as a recent suggestion and notifies a DO_SEARCH action with the query.
     */
    private void submitSearchQuery(SearchView searchView, String query){
        try{
            searchView.clearFocus();
            searchView.setIconified(true);
            searchView.onActionViewCollapsed();
            if(mSearchTitle != null){
                mSearchTitle.setText("\""+query+"\"");

                mSearchTitle.setVisibility(VISIBLE);
                // The setup call is ignored if another update is still running.
                setup(getContext(),mNavBarConfig,mUniqueId,false, mUsesTabs, mLoadingCallback);
            }

            // Save the query to the recent search suggestions
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(searchView.getContext(),
                    EditionSearchProvider.AUTHORITY, 1);
            suggestions.saveRecentQuery(query, null);

            Action action = new Action(Action.ActionName.DO_SEARCH, TAG, Action.ActionParam.QUERY, query);
            mReaderManager.getActionManager().notify(action);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /*
     * Setup the layout parameters for the navigation bar item that contains the width,
     * height, margins, gravity of the view
     *
     * */
    protected void setupNaviItemLayoutParams(PSNavigationBarItemView view,PSConfigItem configItem,PSConfigItemState state) {
        // Margins are taken from the state as pixel values. An empty type leaves the parameters
        // null.
        LinearLayout.LayoutParams itemViewParams = null;
        try {
            if (!configItem.type.equals("")) {
                itemViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
                itemViewParams.gravity = Gravity.CENTER_VERTICAL;
                itemViewParams.leftMargin = state.mMarginLeft;
                itemViewParams.rightMargin = state.mMarginRight;
                itemViewParams.topMargin = state.mMarginTop;
                itemViewParams.bottomMargin = state.mMarginBottom;
            }
            view.setLayoutParams(itemViewParams);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /*
     * Setup the layout parameters for the navigation bar item's content view that contains
     * the width, height, gravity of the view
     *
     * */
    @SuppressWarnings("deprecation")
    protected void setupNaviItemContentViewLayoutParams(PSNavigationBarItemView view,PSConfigItem configItem,PSConfigItemState state) {
        // With a positive heightPercentage, the content height is that percentage of the toolbar's
        // last measured height: 50% of a 168 px toolbar gives 84 px, and a square item also gets a
        // width of 84.
        try {
            if (!configItem.type.equals("")) {
                View contentView = view.getContentView();
                FrameLayout.LayoutParams contentViewParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
                contentViewParams.gravity = Gravity.CENTER;
                if(state.heightPercentage > 0) {
                    int navBarHeight = mToolbar.getMeasuredHeight();                    // setup params based on parent height
                    float height = navBarHeight * ((float)state.heightPercentage/100);  // set height based on percentage of parent
                    contentViewParams.height = Math.round(height);                      // round to int
                    if(state.isSquare){
                        contentViewParams.width = Math.round(height);                       // use same value if need to set square
                    }
                    contentView.setLayoutParams(contentViewParams);                     // set back on content view
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View.OnClickListener getNavBarItemClickListener(Action action){
        // Adds the BUTTON_CALL parameter to the action itself before the listener is built; a null
        // action is passed on unchanged.
        if(action != null) {
            action.addParam(Action.ActionParam.BUTTON_CALL, true);
        }
        return mActionManager.getOnActionClickedListener(action);
    }

    protected void finishSetup(){
        // Acts only when the pending count is exactly zero, so calls made while items are still
        // loading do nothing.
        if(mWaitingCount == 0){
            if(mNavBarChanged) {
                prioritiseItems();
            } else {
                onNavigationBarViewLoaded();
            }
        }
    }

    /**
     * Check current Navigation Bars items to ensure they do not
     * intersect their containers
     */
    public void prioritiseItems(){
        // Removes items in rounds by priority. Each pass measures the content edges of the three
        // containers. Where two containers overlap, it removes the children of those containers
        // whose DEFAULT-state priority equals the pass number, then moves on to the next priority.
        // The loop ends, and loading completes, on the first pass that finds no overlap.
        try {
            if(mWaitingCount == 0) {
                mRemovedRepository = new PSConfigNavigationBarItems();
                boolean isMappingComplete = false;
                int removedPriority = 0;

                while (!isMappingComplete) {
                    boolean leftItems = false;
                    boolean rightItems = false;
                    boolean overlapping = false;

                    ViewGroup left = mItemsLeft, right = mItemsRight;
                    // In right-to-left layouts the containers swap roles, so left always means the
                    // container on the physical left.
                    if(mReaderManager.getConfigManager().isRightToLeft()) {
                        left = mItemsRight;
                        right = mItemsLeft;
                    }

                    /* Calculate the right edge of the left container from its left and content width */

                    int leftRightX = left.getLeft();
                    leftRightX += PSUtils.calculateViewGroupWidth(left);

                    // Left edge of the right container's content: its right edge minus its content
                    // width.
                    int rightLeftX = right.getRight() - PSUtils.calculateViewGroupWidth(right);
                    int middleLeftX = rightLeftX;

                    // With an empty middle, both middle edges equal rightLeftX, so the left check
                    // becomes a left-right overlap test and the right check can never fire.
                    if (mItemsMiddle.getChildCount() > 0) {
                        middleLeftX = mItemsMiddle.getLeft();
                    }

                    int middleRightX = middleLeftX;
                    middleRightX += PSUtils.calculateViewGroupWidth(mItemsMiddle);
                    // If the left container overlaps the middle container
                    if (leftRightX > middleLeftX) {
                        Stack<View> leftViews = getChildrenWithPriority(left, removedPriority);
                        Stack<View> middleViews = getChildrenWithPriority(mItemsMiddle, removedPriority);

                        // Each view's config is recorded before the view is detached.
                        while (!leftViews.empty()) {
                            View v = leftViews.pop();
                            checkRemovedView(v, 0);
                            left.removeView(v);
                        }
                        while (!middleViews.empty()) {
                            View v = middleViews.pop();
                            checkRemovedView(v, 2);
                            mItemsMiddle.removeView(v);
                        }
                        leftItems = true;
                    }
                    // If the right container overlaps the middle container
                    if (rightLeftX < middleRightX) {
                        Stack<View> rightViews = getChildrenWithPriority(right, removedPriority);
                        Stack<View> middleViews = getChildrenWithPriority(mItemsMiddle, removedPriority);

                        while (!rightViews.empty()) {
                            View v = rightViews.pop();
                            checkRemovedView(v, 1);
                            right.removeView(v);
                        }
                        while (!middleViews.empty()) {
                            View v = middleViews.pop();
                            checkRemovedView(v, 2);
                            mItemsMiddle.removeView(v);
                        }
                        rightItems = true;
                    }
                    // If we haven't already removed the left and right items and there is overlap
                    if (!leftItems && !rightItems && leftRightX > rightLeftX) {
                        Stack<View> leftViews = getChildrenWithPriority(left, removedPriority);
                        Stack<View> rightViews = getChildrenWithPriority(right, removedPriority);

                        while (!leftViews.empty()) {
                            View v = leftViews.pop();
                            checkRemovedView(v, 0);
                            left.removeView(v);
                        }
                        while (!rightViews.empty()) {
                            View v = rightViews.pop();
                            checkRemovedView(v, 1);
                            right.removeView(v);
                        }
                        overlapping = true;
                    }
                    // If all the items no longer intersect
                    if (!leftItems && !rightItems && !overlapping) {
                        onNavigationBarViewLoaded();
                        isMappingComplete = true;
                    }
                    // The next pass targets the next priority value. The loop exits only through
                    // the no-overlap branch above.
                    removedPriority++;
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Record the removed view's config item in the removed repository
     *
     * @param v the removed view
     * @param area 0 for left, 1 for right, 2 for middle
     */
    protected void checkRemovedView(View v, int area){
        // Area 0 is left, 1 is right and 2 is middle; each list is created the first time it is
        // needed, and views without a config tag are ignored.
        try {
            if(v!=null && v.getTag(R.id.tag_itemConfig) instanceof PSConfigItem) {
                PSConfigItem item = (PSConfigItem) v.getTag(R.id.tag_itemConfig);
                if (area == 0) {
                    if(mRemovedRepository.left == null){
                        mRemovedRepository.left = new ArrayList<>();
                    }
                    mRemovedRepository.left.add(item);
                }
                else if (area == 2) {
                    if(mRemovedRepository.middle == null){
                        mRemovedRepository.middle = new ArrayList<>();
                    }
                    mRemovedRepository.middle.add(item);
                }
                else if (area == 1) {
                    if(mRemovedRepository.right == null){
                        mRemovedRepository.right = new ArrayList<>();
                    }
                    mRemovedRepository.right.add(item);
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Can be reached off the main thread, for example from an image load listener; it then
     * re-posts itself to the main thread. It has an effect only when the items container exists.
     */
    @Override
    public void onNavigationBarViewLoaded(){
        try{
            // Fire callback from UI thread
            if (Looper.myLooper() == Looper.getMainLooper())
            {
                if(mItemsContainer != null)
                {
                    toggleItemsVisibility(true);
                    mLifeCycleState = NavBar_LifeCycle.VISIBLE;
                    mItemsContainer.setVisibility(View.VISIBLE);

                    mIsUpdating = false;
                    mLoaded = true;

                    if(mLoadingCallback != null) {
                        // Reports whether any item changed, then clears the flag for the next
                        // setup.
                        mLoadingCallback.loaded(mNavBarChanged);
                        mNavBarChanged = false;
                    }
                }
            }
            else{
                post(this::onNavigationBarViewLoaded);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     *  Public getters/setter
     **/

    public PSConfigNavigationBarItems getRemovedRepository() {
        // Null until prioritiseItems has run at least once.
        return mRemovedRepository;
    }

    public TextView getSearchTitle() {
        return mSearchTitle;
    }

    public ImageView getToggleNavBarBtn() {
        return mToggleNavBarBtn;
    }

    public void setToggleNavBarBtn(ImageView toggleNavBarBtn) {
        mToggleNavBarBtn = toggleNavBarBtn;
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    // METHOD: removes all view items in each container
    @Override
    public void removeAllItems(){
        // Removed views take their tags with them, so the next setup rebuilds every item.
        if(mItemsLeft != null){
            mItemsLeft.removeAllViews();
        }
        if(mItemsMiddle != null){
            mItemsMiddle.removeAllViews();
        }
        if(mItemsRight != null){
            mItemsRight.removeAllViews();
        }
    }

    @Override
    public void setBackgroundColor(int color){
        super.setBackgroundColor(color);
    }

    /**
     *  Private features
     **/

    // METHOD: Checks the tag containing a PSConfigItem for a priority. if it matches the one provided it will be added to the stack of views

    /**
     * Returns all current children in container that have a matching priority also set by the {@link PSConfigItem}
     *
     * @return all {@link View} within container that have a matching priority
     */
    protected Stack<View> getChildrenWithPriority(ViewGroup container,int priority){
        // Matches on the priority of the item's DEFAULT state, whatever state it currently shows;
        // the stack holds the views in child order, so popping takes the last child first.
        Stack<View> list = new Stack<>();
        try {
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View v = container.getChildAt(i);
                Object tag = v.getTag(R.id.tag_itemConfig);
                if (tag instanceof PSConfigItem) {
                    PSConfigItemState state = ((PSConfigItem) tag).getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                    if (state != null && state.priority == priority) {
                        list.add(v);
                    }
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Trigger callback indicating that the view failed to load
     */
    private void failedToLoad(){
        // Clears the update guard so that a later setup can run, and reports CONFIG_INCOMPLETE.
        mIsUpdating = false;
        if(mLoadingCallback != null) {
            mLoadingCallback.failed(new ContentException(ContentException.Reason.CONFIG_INCOMPLETE, TAG));
        }
    }

    // METHOD: shows or hides the items in each nav bar group
    @Override
    public void toggleItemsVisibility(boolean showItems){
        // Applies the same rule to all three containers: a view whose visibility tag is an Integer
        // always takes that value, so a hidden state stays INVISIBLE even when items are shown,
        // and every other view follows the flag.
        synchronized (mItemsContainer)
        {

            if(mItemsContainer != null)
            {
                int toggleFlag = (showItems) ? VISIBLE : INVISIBLE;
                if(mItemsLeft != null) {
                    int childCount = mItemsLeft.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View v = mItemsLeft.getChildAt(i);
                        if(v.getTag(R.id.tag_itemVisibility) instanceof Integer){
                            v.setVisibility((Integer)v.getTag(R.id.tag_itemVisibility));
                        } else {
                            v.setVisibility(toggleFlag);
                        }
                    }
                }
                if(mItemsMiddle != null) {
                    int childCount = mItemsMiddle.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View v = mItemsMiddle.getChildAt(i);
                        if(v.getTag(R.id.tag_itemVisibility) instanceof Integer){
                            v.setVisibility((Integer)v.getTag(R.id.tag_itemVisibility));
                        } else {
                            v.setVisibility(toggleFlag);
                        }
                    }
                }
                if(mItemsRight != null) {
                    int childCount = mItemsRight.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View v = mItemsRight.getChildAt(i);
                        if(v.getTag(R.id.tag_itemVisibility) instanceof Integer){
                            v.setVisibility((Integer)v.getTag(R.id.tag_itemVisibility));
                        } else {
                            v.setVisibility(toggleFlag);
                        }
                    }
                }
            }
        }
    }

    // METHOD: toggleNavBar, hides or shows the nav bar
    public void toggleNavBar() {
        // The flag flips before the animation starts, so it tracks the target state.
        try {
            if (mShowingToolbar) {
                mShowingToolbar = false;
                hideToolbarAnim().start();
            }
            else {
                mShowingToolbar = true;
                showToolbarAnim().start();
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    // METHOD: hideToolbarAnim hides the nav bar and toggle nav button by translating them off screen
    private AnimatorSet hideToolbarAnim()
    {
        AnimatorSet set = new AnimatorSet();

       // Moves this view up by its bottom coordinate, which takes it fully above the top of its
       // parent, while the toggle button moves the same distance and turns 180 degrees.
       ObjectAnimator navBar_TranslateY = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, -this.getBottom());
        navBar_TranslateY.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator navBarBtn_TranslateY = ObjectAnimator.ofFloat(mToggleNavBarBtn, View.TRANSLATION_Y, -this.getBottom());
        navBarBtn_TranslateY.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator navBarBtn_Rotation = ObjectAnimator.ofFloat(mToggleNavBarBtn,View.ROTATION, 180f);
        navBarBtn_Rotation.setInterpolator(new AccelerateInterpolator());

        set.playTogether(navBar_TranslateY, navBarBtn_TranslateY, navBarBtn_Rotation);
        return set;
    }

    /**
     * If the label exists, it records the current width, sets the text and reschedules the width
     * check, so calls within 100 ms of each other leave a single pending check. Otherwise a
     * deferred call stores the number for the spinner item, and a non-deferred one is dropped.
     */
    @Override
    public void updatePageLabel(String number, boolean deferred) {
        if(mPageNumberLabel != null && number != null) {
            mCurrentPageNumberLabelWidth = mPageNumberLabel.getMeasuredWidth();
            mPageNumberLabel.setText(number);
            mPageNumberLabel.removeCallbacks(mNavBarUpdaterRunnable);
            mPageNumberLabel.postDelayed(mNavBarUpdaterRunnable,100);

        } else if(deferred) {
            mStorageNum = number;
        }
    }

    // METHOD: showToolbarAnim show the nav bar and toggle nav button by translating them on screen
    private AnimatorSet showToolbarAnim() {
        AnimatorSet set = new AnimatorSet();

        // Returns both views to a translation of 0 and the button to a rotation of 0.
        ObjectAnimator navBar_TranslateY = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f);
        navBar_TranslateY.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator navBarBtn_TranslateY = ObjectAnimator.ofFloat(mToggleNavBarBtn, View.TRANSLATION_Y, 0f);
        navBarBtn_TranslateY.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator navBarBtn_Rotation = ObjectAnimator.ofFloat(mToggleNavBarBtn,View.ROTATION, 0f);
        navBarBtn_Rotation.setInterpolator(new AccelerateInterpolator());

        set.playTogether(navBar_TranslateY,navBarBtn_TranslateY,navBarBtn_Rotation);
        return set;
    }

    @Override
    public PSConfigNavigationBarItems getItemsList() {
        return mAllItems;
    }

    @Override
    public void setItemsList(PSConfigNavigationBarItems mItemsList) {
        this.mAllItems = mItemsList;
    }

    public PSConfigNavigationBar getNavBarConfig() {
        return mNavBarConfig;
    }

    public void setNavBarConfig(PSConfigNavigationBar config) {
        mNavBarConfig = config;
    }

    /**
     * The new state maps take effect on the next setup.
     */
    public void updateLeftStates(SparseArray<PSConfigItemState.ITEM_STATE> leftStates) {
        mStatesLeft = leftStates;
    }

    public void updateRightStates(SparseArray<PSConfigItemState.ITEM_STATE> rightStates) {
        mStatesRight = rightStates;
    }

    public void updateMiddleStates(SparseArray<PSConfigItemState.ITEM_STATE> middleStates) {
        mStatesMiddle = middleStates;
    }

    /**
     *  Nested Classes
     * */
    public enum NavBar_Area {
        MIDDLE,
        LEFT,
        RIGHT
    }

    /**
     * Lifecycle values; see mLifeCycleState.
     */
    public enum NavBar_LifeCycle {
        SETUP,
        VISIBLE,
        HIDDEN,
        OVERLAID
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void setLoaded(boolean loaded) {
        mLoaded = loaded;
    }

    public boolean isUpdating() {
        return mIsUpdating;
    }

    /**
     * Clears or sets the setup guard from outside, which lets a setup proceed even while another
     * one is pending.
     */
    public void setUpdating(boolean isUpdating) {
        this.mIsUpdating = isUpdating;
    }

    public NavBar_LifeCycle getLifeCycleState() {
        return mLifeCycleState;
    }

    public void setLifeCycleState(NavBar_LifeCycle state) {
        this.mLifeCycleState = state;
    }

    /**
     * Returns true for the four handled actions even when no page label is present, and false for
     * any other action or a null one.
     */
    @Override
    public boolean handleAction(Action action) {
        boolean success = false;
        if(action != null) {
            Action.ActionName actionName = action.getName();
            HashMap<Action.ActionParam, Object> params = action.getParams();
            switch (actionName) {
                case EDITION_LOADED:
                case PAGE_CHANGED:
                    success = true;
                    if(params != null) {
                        Object pageLabel = params.get(Action.ActionParam.PAGE_NUM_LABEL);
                        if (pageLabel instanceof String) {
                            String sPageLabel = (String)pageLabel;
                            // The label is stored for later only when an edition loads; on a page
                            // change with no label view yet, it is dropped.
                            updatePageLabel(sPageLabel, actionName == Action.ActionName.EDITION_LOADED);
                            Log.d(TAG, "Action: " + actionName + " to " + sPageLabel);
                        }
                    }
                    break;
                case NAVBAR_TOGGLE:
                    toggleNavBar();
                    success = true;
                    Log.d(TAG, "Action: " + actionName);
                    break;
                case NOT_SUPPORTED:
                    mReaderManager.getActionManager().handleNotSupported(getContext(), action );
                    success = true;
                    break;
            }
        }

        return success;
    }

    /**
     * Pauses or resumes action delivery; onDestroy unregisters this view completely.
     */
    public void onResume() {
        mActionManager.enableObserver(this);
    }

    public void onPause() {
        mActionManager.disableObserver(this);
    }

    public void onDestroy() {
        mActionManager.removeObserver(this);
    }

}
