/*
 * Contract for a Toolbar-based navigation bar that builds its item views from navigation bar
 * configuration and, as an IActionListener, also receives actions. Setup comes in two overloads,
 * one of which takes a shouldLoad flag, and both report through a LoadingCallback. Item setup
 * narrows step by step from the full item list to a single item, which is placed in a parent view
 * with a height percentage, a key id and per-id item states.
 */
package com.sollario.reader_sdk.component.navigation;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;

import java.util.List;

public interface INavigationBarView extends IActionListener {

    PSConfigNavigationBarItems getItemsList();

    Toolbar getToolbar();

    void onNavigationBarViewLoaded();

    void setItemsList(PSConfigNavigationBarItems mItemsList);

    View.OnClickListener getNavBarItemClickListener(Action action);

    void removeAllItems();

    void toggleItemsVisibility(boolean show);

    void setup(Context context, PSConfigNavigationBar navBarConfig, LoadingCallback loadingCallback);

    void setup(Context context, PSConfigNavigationBar navBarConfig, boolean shouldLoad, LoadingCallback loadingCallback);

    void setupAllItems(Context context, PSConfigNavigationBarItems mItemsList);

    void setupItems(Context context, ViewGroup parentView, SparseArray<PSConfigItemState.ITEM_STATE> itemStates, List<PSConfigItem> items);

    /**
     * Returns an int whose meaning each implementation defines; itemStates maps int ids to
     * ITEM_STATE values.
     */
    int setupItem(Context context, ViewGroup parentView, PSConfigItem psConfigItem, SparseArray<PSConfigItemState.ITEM_STATE> itemStates, int heightPercentage, int keyId);

    void updatePageLabel(String displayName, boolean disable);
}
