/*
 * Shows menu configuration items in a RecyclerView, picking a header, top-row or simple row layout
 * from each item's type string. A sparse array keyed by position chooses which PSConfigItemState
 * each row binds. A missing entry falls back to DEFAULT, and a state the item lacks falls back to
 * the item's DEFAULT state with an error logged. Every holder receives the shared menu settings.
 * updateStates replaces the map without notifying the view, so visible rows change only on a later
 * rebind.
 */
package com.sollario.reader_sdk.adapter;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuSettings;
import com.sollario.reader_sdk.component.viewholders.MenuViewBaseVH;
import com.sollario.reader_sdk.component.viewholders.MenuViewHeaderVH;
import com.sollario.reader_sdk.component.viewholders.MenuViewSimpleVH;
import com.sollario.reader_sdk.component.viewholders.MenuViewTopVH;

public class MenuAdapter extends BaseRecyclerViewAdapter<PSConfigItem, MenuViewBaseVH> {

    private static final String TAG = "PS_" + MenuAdapter.class.getSimpleName();

    private PSConfigMenuSettings mConfigMenuSettings;
    /**
     * Keyed by adapter position, not by item; when null, every row is treated as DEFAULT.
     */
    private SparseArray<PSConfigItemState.ITEM_STATE> mStates;


    public MenuAdapter(View.OnClickListener itemClickListener, PSConfigMenuSettings menuSettings) {
        super(itemClickListener);
        this.mConfigMenuSettings = menuSettings;
    }

    public MenuAdapter(PSConfigMenuSettings configMenuSettings, SparseArray<PSConfigItemState.ITEM_STATE>  states, View.OnClickListener itemClickListener) {
        super(itemClickListener);
        try {
            this.mConfigMenuSettings = configMenuSettings;
            this.mStates = states;
        }catch (Exception ex) {ex.printStackTrace();}
    }


    @Override
    public int getItemViewType(int position) {
        try {
            PSConfigItem item = mList.get(position);

            //Header
            if (item != null) {
                // The comparison ignores case, so "HEADER" and "overflowheader" both give 1,
                // "MenuTop" gives 2, and any other string gives 3.
                if (item.type.equalsIgnoreCase("header") || item.type.equalsIgnoreCase("overflowHeader")) {
                    return 1;

                    // Top row
                } else if (item.type.equalsIgnoreCase("menutop")) {
                    return 2;

                } else {
                    return 3;
                }
            }
        }catch (Exception ex) {ex.printStackTrace(); }

        // Returned for a null item, or when the lookup throws, for example on a null type string;
        // getLayout and getViewHolder then fall back to the simple row.
        return 100;
    }

    @Override
    public int getLayout(int viewType) {

        if(viewType == 1){
            return R.layout.menu_header_vh;

        }else if(viewType == 2){
            return R.layout.menu_top_vh;

        }
        else if(viewType == 3){
            return R.layout.menu_simple_vh;

        }
        return R.layout.menu_simple_vh;
    }

    @Override
    public void onBindViewHolder(final MenuViewBaseVH holder, final int position) {

        try {
            PSConfigItem item = mList.get(position);

            if (item != null) {
                // SparseArray.get returns null for a position with no entry, and that null becomes
                // DEFAULT below.
                PSConfigItemState.ITEM_STATE state = mStates != null ? mStates.get(position) : null;
                if (state == null) {
                    state = PSConfigItemState.ITEM_STATE.DEFAULT;
                }


                PSConfigItemState theState = item.getState(state);
                if (theState == null) {
                    // For example, if position 3 asks for a state its item does not define, the
                    // error names the state, type and index, and the row binds DEFAULT instead; if
                    // DEFAULT is also missing, the row is left unbound.
                    Log.e(TAG, "State: " + state.name() + " requested for type:" + item.type + " at menu item index: " + position + " was not found, using " + PSConfigItemState.ITEM_STATE.DEFAULT.name());
                    theState = item.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                }


                if (theState != null) {
                    holder.bindDataToViewHolder(theState, position);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected MenuViewBaseVH getViewHolder(View v, int viewType) {

        // Types 1 and 2 get the header and top holders, and 3, 100 and any other value get the
        // simple holder, matching getLayout's fallback.
        if(viewType == 2) {
            return new MenuViewTopVH(v, mItemClickListener, mConfigMenuSettings);
        }else if(viewType == 1) {
            return new MenuViewHeaderVH(v, mItemClickListener, mConfigMenuSettings);
        }else{
            return new MenuViewSimpleVH(v, mItemClickListener, mConfigMenuSettings);
        }

    }

    /**
     * No notify call is made here, so the caller must refresh the rows.
     */
    public void updateStates(SparseArray<PSConfigItemState.ITEM_STATE> states) {
        this.mStates = states;
    }

}
