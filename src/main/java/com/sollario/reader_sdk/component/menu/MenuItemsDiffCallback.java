/*
 * Lets DiffUtil compare two lists of config items: items match when their mGuid values are equal,
 * and their contents match when equals holds. A null list counts as empty.
 */
package com.sollario.reader_sdk.component.menu;

import androidx.recyclerview.widget.DiffUtil;

import com.sollario.reader_sdk.component.object.config.PSConfigItem;

import java.util.List;

public class MenuItemsDiffCallback extends DiffUtil.Callback {

    private List<PSConfigItem> mOldList;
    private List<PSConfigItem> mNewList;

    public MenuItemsDiffCallback(List<PSConfigItem> oldList, List<PSConfigItem> newList) {
        this.mOldList = oldList;
        this.mNewList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil calls this only after areItemsTheSame has returned true for the same pair.
        return mOldList.get(oldItemPosition).equals(mNewList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Returns false when either list is null; each old item's mGuid must be non-null or equals
        // throws.
        return mOldList != null && mNewList != null ? mOldList.get(oldItemPosition).mGuid.equals(mNewList.get(newItemPosition).mGuid): false;
    }

    @Override
    public int getNewListSize() {
        return mNewList == null ? 0: mNewList.size();
    }

    @Override
    public int getOldListSize() {
        return mOldList == null ? 0: mOldList.size();
    }
}
