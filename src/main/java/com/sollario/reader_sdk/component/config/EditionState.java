/*
 * Keeps the state (ITEM_STATE) of each configured item, keyed by that item's index in its item
 * list, for the three areas of the reader navigation bar, the three areas of the footer bar, and
 * the menu. The isReaderNavBar flag picks the reader arrays when true and the footer arrays when
 * false. The setup methods seed the arrays from items that have more than one state. The update
 * methods later push one new state onto every item whose DEFAULT action has the same name as a
 * given action, writing both the array entry and the item itself. clone snapshots all seven
 * arrays.
 */
package com.sollario.reader_sdk.component.config;

import android.util.SparseArray;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.navigation.PSNavigationBarView;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuItems;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditionState {
    /**
     * Taken from the ReaderManager singleton; its action manager turns system actions into the
     * user action names used for matching, and its config manager supplies the default item lists
     * for the update overloads.
     */
    private ReaderManager mReaderManager = ReaderManager.getInstance();

    //Navbar Item States
    private SparseArray<PSConfigItemState.ITEM_STATE> mMiddleStates = new SparseArray<PSConfigItemState.ITEM_STATE>();
    private SparseArray<PSConfigItemState.ITEM_STATE> mLeftStates = new SparseArray<PSConfigItemState.ITEM_STATE>();
    private SparseArray<PSConfigItemState.ITEM_STATE> mRightStates = new SparseArray<PSConfigItemState.ITEM_STATE>();

    /**
     * Footer counterparts of the three reader arrays, used whenever isReaderNavBar is false; an
     * index with no entry has never been seeded or updated.
     */
    private SparseArray<PSConfigItemState.ITEM_STATE> mFooterMiddleStates = new SparseArray<PSConfigItemState.ITEM_STATE>();
    private SparseArray<PSConfigItemState.ITEM_STATE> mFooterLeftStates = new SparseArray<PSConfigItemState.ITEM_STATE>();
    private SparseArray<PSConfigItemState.ITEM_STATE> mFooterRightStates = new SparseArray<PSConfigItemState.ITEM_STATE>();

    //Menu item states
    private SparseArray<PSConfigItemState.ITEM_STATE> mMenuStates = new SparseArray<PSConfigItemState.ITEM_STATE>();


    /**
     * Returns the live array, not a copy, so callers that put entries change this object's state
     * directly.
     */
    public SparseArray<PSConfigItemState.ITEM_STATE> getMiddleStates(boolean isReaderNavBar) {
        if (isReaderNavBar) {
            return mMiddleStates;
        }
        return this.mFooterMiddleStates;
    }

    /**
     * Replaces the stored reference, so the array passed in is the one later setup and update
     * calls write into.
     */
    public void setMiddleStates(SparseArray<PSConfigItemState.ITEM_STATE> mMiddleStates, boolean isReaderNavBar) {
        if (isReaderNavBar) {
            this.mMiddleStates = mMiddleStates;
        } else {
            this.mFooterMiddleStates = mMiddleStates;
        }

    }

    public SparseArray<PSConfigItemState.ITEM_STATE> getLeftStates(boolean isReaderNavBar) {
        if (isReaderNavBar)
            return mLeftStates;

        return this.mFooterLeftStates;

    }

    public void setLeftStates(SparseArray<PSConfigItemState.ITEM_STATE> mLeftStates, boolean isReaderNavBar) {
        if (isReaderNavBar) {
            this.mLeftStates = mLeftStates;
        } else {
            this.mFooterLeftStates = mLeftStates;
        }

    }

    public SparseArray<PSConfigItemState.ITEM_STATE> getRightStates(boolean isReaderNavBar) {
        if (isReaderNavBar)
            return mRightStates;

        return this.mFooterRightStates;
    }

    public void setRightStates(SparseArray<PSConfigItemState.ITEM_STATE> mRightStates, boolean isReaderNavBar) {
        if (isReaderNavBar) {
            this.mRightStates = mRightStates;
        } else {
            this.mFooterRightStates = mRightStates;
        }

    }

    public SparseArray<PSConfigItemState.ITEM_STATE> getMenuStates() {
        return mMenuStates;
    }

    public void setMenuStates(SparseArray<PSConfigItemState.ITEM_STATE> sparseArray) {
        this.mMenuStates = sparseArray;
    }

    /**
     * menu and menu.items are dereferenced before setupStates' try block, so a null menu or a null
     * items object throws to the caller.
     */
    public SparseArray<PSConfigItemState.ITEM_STATE> setupMenuStates(PSConfigMenu menu) {
        return setupStates(getMenuStates(), menu.items.items);
    }

    public void setupNavBarStates(PSConfigNavigationBar navBar) {
        // Seeds the reader bar arrays, never the footer ones.
        setupNavBarStates(navBar, true); //Assume to apply to reader
    }

    public void setupNavBarStates(PSConfigNavigationBar navBar, boolean isReaderNavBar) {
        // A null bar or null items leaves every array untouched.
        if (navBar != null && navBar.items != null) {
            PSConfigNavigationBarItems navBarItems = navBar.items;
            setupNavBarStates(PSNavigationBarView.NavBar_Area.MIDDLE, navBarItems, isReaderNavBar);
            setupNavBarStates(PSNavigationBarView.NavBar_Area.LEFT, navBarItems, isReaderNavBar);
            setupNavBarStates(PSNavigationBarView.NavBar_Area.RIGHT, navBarItems, isReaderNavBar);
        }
    }

    /**
     * Returns the seeded array for the requested area, or null when that area's item list is null;
     * for example, LEFT with navBarItems.left null returns null and changes nothing.
     */
    public SparseArray<PSConfigItemState.ITEM_STATE> setupNavBarStates(PSNavigationBarView.NavBar_Area navBarArea, PSConfigNavigationBarItems navBarItems, boolean isReaderNavBar) {
        SparseArray<PSConfigItemState.ITEM_STATE> ret = null;
        if (navBarArea == PSNavigationBarView.NavBar_Area.MIDDLE && navBarItems.middle != null) {
            ret = getMiddleStates(isReaderNavBar);
            ret = setupStates(ret, navBarItems.middle);
        } else {
            if (navBarArea == PSNavigationBarView.NavBar_Area.RIGHT && navBarItems.right != null) {
                ret = getRightStates(isReaderNavBar);
                ret = setupStates(ret, navBarItems.right);
            } else {
                if (navBarArea == PSNavigationBarView.NavBar_Area.LEFT && navBarItems.left != null) {
                    ret = getLeftStates(isReaderNavBar);
                    ret = setupStates(ret, navBarItems.left);
                }
            }
        }
        return ret;
    }

    //Copies the current state of each multi-state item onto every item in the list sharing the same action
    private SparseArray<PSConfigItemState.ITEM_STATE> setupStates(SparseArray<PSConfigItemState.ITEM_STATE> mgntblSparseArrayState, List<PSConfigItem> listLevelIItems) {
        try {
            Action parentAction;
            PSConfigItemState.ITEM_STATE parentItemState;
            if (listLevelIItems != null) {
                for (PSConfigItem menuRowItem : listLevelIItems) {
                    // Only items with more than one state are seeded, and only when their current
                    // state carries an action; single-state items never get an entry.
                    if (menuRowItem.getStates().size() > 1) {
                        if (menuRowItem.getCurrentConfigItemState() != null && menuRowItem.getCurrentConfigItemState().action != null) {
                            parentAction = new Action(menuRowItem.getCurrentConfigItemState().action);
                            parentItemState = menuRowItem.getCurrentState();
                            // The lookup key is the user action name translated from the current
                            // state's action, but it is compared with each item's DEFAULT action
                            // name. For example, if item 0 is currently SELECTED and items 0 and 3
                            // have DEFAULT actions with the matching name, entries 0 and 3 both
                            // become SELECTED.
                            List<Integer> applicableMenuIndexes = getIndexesForActionName(listLevelIItems, mReaderManager.getActionManager().translateSystemActionToUserAction(parentAction));
                            //Possible to have multiple actions of same type here eg. share icons
                            if (applicableMenuIndexes.size() > 0) {
                                for (Integer applicableMenuIndex : applicableMenuIndexes) {
                                    mgntblSparseArrayState.put(applicableMenuIndex, parentItemState);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception is printed and the array is returned holding whatever entries were
            // written before it.
            ex.printStackTrace();
        }
        return mgntblSparseArrayState;
    }

    public void updateNavBarStates(Action action, PSConfigItemState.ITEM_STATE itemState, boolean isReaderNavBar) {
        //The footer's states go with the footer's items
        PSConfigNavigationBar footer = mReaderManager.getConfigManager().getReaderFooter();
        // When the footer config is null, null items are passed on and the result is an empty map,
        // so nothing changes.
        updateNavBarStates(action, itemState, isReaderNavBar ? mReaderManager.getConfigManager().getReaderNavBarItems() : (footer != null ? footer.items : null), isReaderNavBar);
    }

    /**
     * Returns a map from area to the indexes updated in that area. An area is left out when its
     * item list or its state array is null, and a null navBarItems gives an empty map.
     */
    public Map<PSNavigationBarView.NavBar_Area, List<Integer>> updateNavBarStates(Action action, PSConfigItemState.ITEM_STATE itemState, PSConfigNavigationBarItems navBarItems, boolean isReaderNavBar) {
        Map<PSNavigationBarView.NavBar_Area, List<Integer>> updatedIndexes = new HashMap<PSNavigationBarView.NavBar_Area, List<Integer>>();
        try {
            if (navBarItems != null) {
                if (navBarItems.middle != null && getMiddleStates(isReaderNavBar) != null) {
                    updatedIndexes.put(
                            PSNavigationBarView.NavBar_Area. MIDDLE,
                            updateState(getMiddleStates(isReaderNavBar), action, itemState, navBarItems.middle));
                }

                if (navBarItems.left != null && getLeftStates(isReaderNavBar) != null) {
                    updatedIndexes.put(
                            PSNavigationBarView.NavBar_Area. LEFT,
                            updateState(getLeftStates(isReaderNavBar), action, itemState, navBarItems.left));
                }

                if (navBarItems.right != null && getRightStates(isReaderNavBar) != null) {
                    updatedIndexes.put(
                            PSNavigationBarView.NavBar_Area.RIGHT,
                            updateState(getRightStates(isReaderNavBar), action, itemState, navBarItems.right));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return updatedIndexes;
    }

    public List<Integer> updateMenuStates(Action action, PSConfigItemState.ITEM_STATE itemState) {
        // getMenu() is dereferenced outside any try block, so it must not be null here.
        return updateMenuStates(action, itemState, mReaderManager.getConfigManager().getMenu().items);

    }
    public List<Integer> updateMenuStates(Action action, PSConfigItemState.ITEM_STATE itemState, PSConfigMenuItems menuItems) {

        List<PSConfigItem> menuItemsList = null;
        if (menuItems != null){
            menuItemsList = menuItems.items;
        }
        // A null menuItems passes a null list, which matches no index and yields an empty list.
        return updateState(getMenuStates(), action, itemState, menuItemsList);
    }

    /**
     * Writes itemState into the array and into the item at each matching index, keeping the two in
     * step. Returns null when the array is null, and an empty list when no item matches.
     */
    public List<Integer> updateState(SparseArray<PSConfigItemState.ITEM_STATE> mgntblSparseArrayState, Action action, PSConfigItemState.ITEM_STATE itemState, List<PSConfigItem> listLevelIItems) {
        List<Integer> updatedIndexes = null;
        try {
            if (mgntblSparseArrayState != null) {
                updatedIndexes = getIndexesForActionName(listLevelIItems, mReaderManager.getActionManager().translateSystemActionToUserAction(action));
                if (updatedIndexes != null) {
                    for (Integer updatedIndex : updatedIndexes) {
                        mgntblSparseArrayState.put(updatedIndex, itemState);
                        // The indexes come from this same list, so get() stays within its bounds.
                        listLevelIItems.get(updatedIndex).setCurrentState(itemState);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return updatedIndexes;

    }

    /**
     * Indexes are returned in ascending list order. A null list, or items with no DEFAULT state or
     * no action on it, add nothing.
     */
    public List<Integer> getIndexesForActionName(List<PSConfigItem> listToProcess, Action.ActionName action) {
        List<Integer> affectedIndexes = new ArrayList<Integer>();

        if (listToProcess != null) {
            PSConfigItemState tmpState;
            for (int i = 0, l = listToProcess.size(); i < l; i++) {
                tmpState = listToProcess.get(i).getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                if (tmpState != null && tmpState.action != null) {
                    // Wrapping the raw action in an Action gives its ActionName, which is what is
                    // compared with the translated key.
                    if (new Action(tmpState.action).getName().equals(action)) {
                        affectedIndexes.add(i);
                    }
                }
            }
        }
        return affectedIndexes;
    }

    /**
     * Copies each of the seven arrays with SparseArray.clone, so later puts on either instance do
     * not show up in the other. The ReaderManager reference is shared rather than copied,
     * super.clone is not used, and null is returned if any step throws.
     */
    @Override
    public EditionState clone() {
        try {
            EditionState temp = new EditionState();

            temp.mReaderManager = mReaderManager;

            temp.mLeftStates = mLeftStates.clone();
            temp.mMiddleStates = mMiddleStates.clone();
            temp.mRightStates = mRightStates.clone();

            temp.mFooterLeftStates = mFooterLeftStates.clone();
            temp.mFooterMiddleStates = mFooterMiddleStates.clone();
            temp.mFooterRightStates = mFooterRightStates.clone();

            temp.mMenuStates = mMenuStates.clone();

            return temp;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
