/*
 * Builds the side-drawer menus and keeps them current. addViewWithGravity attaches a drawer view
 * at the start or end edge, and setDrawerLayoutWidth sizes it by device type and orientation.
 * setupAdapter and updateAdapter fill the drawer's RecyclerView with a MenuAdapter whose list is
 * the configured menu items followed by overflow-flagged navigation bar items that sortItems picks
 * for a TargetViewDirection. The item state map is shared with every adapter built here.
 * updateNavBarExtras and updateConfig only store values, so they must be called before
 * setupAdapter or updateAdapter for the new values to be used. Exceptions are caught and printed,
 * and the method then returns null or does nothing.
 */
package com.sollario.reader_sdk.component.menu;

import android.content.Context;
import android.content.res.Configuration;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.adapter.MenuAdapter;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;
import com.sollario.utilities.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class PSMenuHelper {

    /**
     * Set only by setupAdapter and null until then; updateStates forwards to it.
     */
    public MenuAdapter mAdapter;

    /**
     * Filled by addViewWithGravity; a non-null drawer on a side makes later attach calls for that
     * side return early.
     */
    public RecyclerView leftRecycler, rightRecycler;
    public View leftDrawer, rightDrawer;

    /**
     * Null until updateNavBarExtras is called; while it is null, sortItems returns null and menus
     * get no extra items.
     */
    private PSConfigNavigationBarItems mNavBarItems;
    private PSConfigMenu mConfig;
    /**
     * Passed to every adapter that getAdapter creates, so state changes made through this map are
     * seen by those adapters.
     */
    private SparseArray<PSConfigItemState.ITEM_STATE> mStates;

    public PSMenuHelper(PSConfigMenu config){
        mConfig = config;
        mStates = new SparseArray<>();
    }

    /**
     * The given map is stored as is and is the same object that getStates returns.
     */
    public PSMenuHelper(PSConfigMenu config, SparseArray<PSConfigItemState.ITEM_STATE> states){
        mConfig = config;
        mStates = states;
    }

    public void addViewWithGravity(ViewGroup addTo, View dContent, int gravity) {
        try{
            // && binds tighter than ||, so this returns only when the requested side already has a
            // drawer; gravities other than START and END are never stopped here.
            if(gravity == Gravity.START && leftDrawer != null || gravity == Gravity.END && rightDrawer != null)
                return;

            // dContent must contain a view with id recyclerview_menu; if it doesn't, setId throws
            // on null, the exception is caught and nothing is stored or added.
            RecyclerView recyclerView = dContent.findViewById(R.id.recyclerview_menu);
            // Each side gets its own id, so left and right lists have distinct ids; any gravity
            // other than START gets the right-hand id.
            recyclerView.setId(gravity == Gravity.START ? R.id.menu_recyclerview_left : R.id.menu_recyclerview_right);
            recyclerView.setBackgroundColor(mConfig.settings.backgroundColor);
            recyclerView.setLayoutManager(new LinearLayoutManager(addTo.getContext()));

            // Only a DrawerLayout parent gets new layout params with the computed width and the
            // gravity; other parents keep dContent's existing params.
            if (addTo instanceof DrawerLayout) {
                int width = setDrawerLayoutWidth(addTo.getContext());
                DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = gravity;
                dContent.setLayoutParams(params);
            }

            // For a gravity that is neither START nor END, the view is still added but not stored,
            // so the guard above never blocks a repeat call for it.
            if (gravity == Gravity.START) {
                leftDrawer  = dContent;
                leftRecycler = recyclerView;
            } else if (gravity == Gravity.END) {
                rightDrawer  = dContent;
                rightRecycler = recyclerView;
            }

            // When the container is itself the drawer content, it is only configured, since a view
            // cannot be added to itself.
            if(addTo != dContent)
                addTo.addView(dContent);

        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Returns null if building the adapter or setting its items throws.
     */
    public MenuAdapter getAdapter(PSConfigMenuSettings settings, View.OnClickListener menuItemClickListener, ArrayList<PSConfigItem> items) {
        try {
            MenuAdapter adapter = new MenuAdapter(settings, mStates, menuItemClickListener);
            adapter.setItems(items);
            return adapter;
        }
        catch(Exception e) { e.printStackTrace(); }
        return null;
    }

    public PSConfigMenu getConfig() {
        return mConfig;
    }

    public SparseArray<PSConfigItemState.ITEM_STATE> getStates(){
        return mStates;
    }

    /**
     * The result is a copy of from, then the overflow header (only if there are extras and a
     * header is configured), then each allowed extra, so from itself is never changed. Example:
     * from holds A and B, the header is H, and extras X and Y pass the check; the result is A, B,
     * H, X, Y.
     */
    public ArrayList<PSConfigItem> getMenuItems(List<PSConfigItem> from, TargetViewDirection targetViewDirection) {
        try {
            ArrayList<PSConfigItem> items = new ArrayList<>(from);
            // Null when no navigation bar items have been stored, which skips the whole extras
            // block.
            List<PSConfigItem> extras =  sortItems(mNavBarItems, targetViewDirection);

            if(extras != null && extras.size() > 0) {
                if (mConfig.settings.overflowHeader != null) {
                    items.add(mConfig.settings.overflowHeader);
                }

                for (PSConfigItem extraItem : extras) {
                    // Extras without a default state are skipped.
                    PSConfigItemState defaultState = extraItem.getState(PSConfigItemState.ITEM_STATE.DEFAULT);

                    if(defaultState != null) {
                        boolean allow = defaultState.overflow;

                        if (allow) {
                            // an item without a default state, or one with the same label and action, blocks the extra
                            for (PSConfigItem item : items) {
                                PSConfigItemState stateItem = item.getState(PSConfigItemState.ITEM_STATE.DEFAULT);

                                if (stateItem == null || (defaultState.label.equalsIgnoreCase(stateItem.label) &&
                                        defaultState.action != null && stateItem.action != null &&
                                        defaultState.action.name.equalsIgnoreCase(stateItem.action.name))) {
                                    allow = false;
                                }
                            }
                        }

                        if (allow) {
                            items.add(extraItem);
                        }
                    }
                }
            }

            return items;
        }
        catch(Exception e) { e.printStackTrace(); }
        return null;
    }

    /**
     * Only a BaseRecyclerViewAdapter is told it was destroyed; a null view or any other adapter is
     * ignored.
     */
    public void onDestroy(RecyclerView recyclerView){
        try{
            if(recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof BaseRecyclerViewAdapter)
                ((BaseRecyclerViewAdapter)recyclerView.getAdapter()).onAdapterDestroyed();
        }
        catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * Does nothing, and does not call loadingCallback, when the config has no items. When it does
     * run, it replaces any current adapter and calls loaded(false) after the adapter is set.
     */
    public void setupAdapter(RecyclerView rv, View.OnClickListener menuItemClickListener, int navigationHeight, TargetViewDirection targetViewDirection, LoadingCallback loadingCallback) {
        try {
            if (mConfig != null && mConfig.items != null && mConfig.items.items != null && mConfig.items.items.size() > 0) {
                ArrayList<PSConfigItem> items = getMenuItems( new ArrayList<>(mConfig.items.items), targetViewDirection);

                // mAdapter is replaced on each call; if getAdapter failed, both it and the view's
                // adapter become null.
                rv.setAdapter(mAdapter = getAdapter(mConfig.settings, menuItemClickListener, items));

                if(loadingCallback != null)
                    loadingCallback.loaded(false);
            }
        }
        catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * No effect before setupAdapter has created an adapter.
     */
    public void updateStates(SparseArray<PSConfigItemState.ITEM_STATE> states) {
        if(mAdapter != null)
            mAdapter.updateStates(states);
    }

    /**
     * Refreshes the existing MenuAdapter in place rather than making a new one; if the view has no
     * MenuAdapter, nothing happens.
     */
    public void updateAdapter(RecyclerView rv, int navigationHeight, TargetViewDirection targetViewDirection) {
        try{

            if(mConfig != null && mConfig.items != null && mConfig.items.items != null && mConfig.items.items.size() > 0) {
                ArrayList<PSConfigItem> items = getMenuItems(mConfig.items.items, targetViewDirection);

                if(rv.getAdapter() instanceof MenuAdapter) {
                    MenuAdapter adapter = (MenuAdapter) rv.getAdapter();
                    // Read before setItems so that the previous list and its size can be compared
                    // with the incoming list.
                    List<PSConfigItem> currentItems = adapter.getList();
                    adapter.setItems(items);

                    // if the adapter had no items yet, use plain notifyDataSetChanged
                    if(currentItems == null) {
                        rv.post(adapter::notifyDataSetChanged);
                    }
                    else {
                        int incomingSize = items.size();
                        int currentItemsSize = currentItems.size();

                        // since this is for updating the states of items, determine states for updating
                        List<Integer> changed = new ArrayList<>();
                        for(int i = 0; i < incomingSize; i++) {
                            PSConfigItem item = items.get(i);

                            // Every item with more than one state is marked changed, whether or
                            // not its state actually differs, so multi-state items are always
                            // rebound.
                            if(item.getStates() != null && item.getStates().size() > 1) {
                                changed.add(i);
                            }
                        }

                        // determine any new insertions to the existing item set
                        List<Integer> inserted = new ArrayList<>();

                        // determine any trailing removals from the existing item set
                        int removedCount = currentItemsSize > incomingSize ? currentItemsSize - incomingSize : 0;

                        // determine based on incoming items size vs current items size
                        if(incomingSize > currentItemsSize) {
                            // Example: 5 current and 7 incoming items give insertions at 5 and 6
                            // and no removals; 7 current and 5 incoming give a removal of 2 items
                            // starting at position 5.
                            for(int i = currentItemsSize; i < incomingSize; i++) {
                                inserted.add(i);
                            }
                        }

                        // The notifications are posted to the view's queue and run after setItems
                        // has already replaced the data. Removals come first, then changes, then
                        // insertions, and all positions refer to the incoming list.
                        rv.post(() -> {
                            if(removedCount > 0) {
                                adapter.notifyItemRangeRemoved(incomingSize, removedCount);
                            }
                            for(Integer i : changed) {
                                adapter.notifyItemChanged(i);
                            }
                            for(Integer i : inserted) {
                                adapter.notifyItemInserted(i);
                            }
                        });
                    }
                }
            }
        }
        catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * Only stores the config; the menus are rebuilt from it on the next setupAdapter or
     * updateAdapter call.
     */
    public void updateConfig(PSConfigMenu menuConfig) {
        mConfig = menuConfig;
    }

    /**
     * Recomputes the drawer width, for example after the orientation changes. The container must
     * already have layout params, or the resulting exception is caught and nothing changes. The
     * params are applied in a posted task.
     */
    public void updateMenuViews(View container) {
        try {
            Context context = container.getContext();

            ViewGroup.LayoutParams cParams = container.getLayoutParams();
            cParams.width = setDrawerLayoutWidth(context);
            container.post(() -> container.setLayoutParams(cParams));
        }
        catch(Exception e) { e.printStackTrace(); }
    }

    /**
     * Used on the next getMenuItems call; passing null removes the extras from later rebuilds.
     */
    public void updateNavBarExtras(PSConfigNavigationBarItems navBarItems) {
        mNavBarItems = navBarItems;
    }

    /**
     * Returns a width in pixels and sets nothing itself. Phones get full width (MATCH_PARENT) in
     * portrait and 300dp in landscape, extra-large tablets get 320dp, and other devices get 300dp.
     * Example: a density of 2.0 on a landscape phone gives 600px. MATCH_PARENT is also returned on
     * any error.
     */
    protected int setDrawerLayoutWidth(Context context) {
        try {
            float width;
            float density = context.getResources().getDisplayMetrics().density;

            if (DeviceUtils.isPhone(context)) {
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    width = 300 * density;
                } else {
                    return ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
            else if (DeviceUtils.isXLargeTablet(context)) {
                width = 320 * density;
            }
            else {
                width = 300 * density;
            }

            // The cast truncates: 300 × 2.625 = 787.5 becomes 787.
            return (int)width;
        }
        catch(Exception e) { e.printStackTrace(); }
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Collects overflow-flagged items from the groups chosen by the direction, always in the order
     * left, right, middle; MainRight gives right then middle. Only items whose default state has
     * overflow set are kept. Returns null when items is null or anything throws, including a null
     * direction in the switch.
     */
    protected ArrayList<PSConfigItem> sortItems(PSConfigNavigationBarItems items, TargetViewDirection targetViewDirection) {
        if(items != null) {
            try {
                boolean includeLeft = false;
                boolean includeRight = false;
                boolean includeMiddle = false;

                switch (targetViewDirection) {
                    case Left:
                        includeLeft = true;
                        break;
                    case Right:
                        includeRight = true;
                        break;
                    case MainRight:
                        includeRight = true;
                        includeMiddle = true;
                        break;
                    case Middle:
                        includeMiddle = true;
                        break;
                    case All:
                        includeLeft = true;
                        includeRight = true;
                        includeMiddle = true;
                        break;
                }

                ArrayList<PSConfigItem> extraViews = new ArrayList<>();

                if (includeLeft && items.left != null && items.left.size() > 0)
                    for (PSConfigItem item : items.left) {
                        PSConfigItemState defaultState = item.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                        if (defaultState != null && ( defaultState.overflow)) {
                            extraViews.add(item);
                        }
                    }

                if (includeRight && items.right != null && items.right.size() > 0)
                    for (PSConfigItem item : items.right) {
                        PSConfigItemState defaultState = item.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                        if (defaultState != null && ( defaultState.overflow)) {
                            extraViews.add(item);
                        }
                    }

                if (includeMiddle && items.middle != null && items.middle.size() > 0)
                    for (PSConfigItem item : items.middle) {
                        PSConfigItemState defaultState = item.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                        if (defaultState != null && (defaultState.overflow)) {
                            extraViews.add(item);
                        }
                    }

                return extraViews;
            }
            catch(Exception e) { e.printStackTrace(); }
        }

        return null;
    }

    /**
     * Chooses which navigation bar groups sortItems reads overflow items from.
     */
    public enum TargetViewDirection {
        Left,
        Right,
        MainRight,
        Middle,
        All
    }
}
