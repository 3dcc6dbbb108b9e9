/*
 * A base holder for configurable menu rows. It keeps the menu-wide settings and the screen density
 * for subclasses. On bind it applies height, background and border from a PSConfigItemState in
 * that order, then tags itemView with the state. Data of any other type is ignored, and recycle
 * removes the tag.
 */
package com.sollario.reader_sdk.component.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuSettings;

public class MenuViewBaseVH extends BaseRecyclerViewVH {

    protected float mScreenDensity;

    protected PSConfigMenuSettings mSettings;

    public MenuViewBaseVH(View itemView, PSConfigMenuSettings settings) {
        super(itemView);

        try {
            mSettings = settings;
            // The density is the dp-to-pixel factor, for example 2.0 on an xhdpi screen. It stays
            // 0 if this lookup throws.
            mScreenDensity = itemView.getContext().getResources().getDisplayMetrics().density;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public MenuViewBaseVH(View itemView, View.OnClickListener clickListener, PSConfigMenuSettings settings) {
        super(itemView, clickListener);

        try {
            mSettings = settings;
            mScreenDensity = itemView.getContext().getResources().getDisplayMetrics().density;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void bindDataToViewHolder(Object data, int index) {
        try {
            if(data instanceof PSConfigItemState){
                PSConfigItemState lData = (PSConfigItemState) data;
                applyHeight(lData);
                applyBackground(lData);
                applyBorder(lData);

                // The bound state is stored on itemView, so code holding only the view can read
                // which item it shows.
                itemView.setTag(R.id.tag_itemConfig, lData);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void recycleViewHolder() {
        try {
            itemView.setTag(R.id.tag_itemConfig, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An empty hook that subclasses can override.
     */
    protected void applyBorder(PSConfigItemState config){

    }

    protected void applyBackground(PSConfigItemState config){
        try {
            if(config != null){
                // backgroundColor is used directly as an ARGB color int.
                itemView.setBackgroundColor(config.backgroundColor);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void applyHeight(PSConfigItemState config){
        try {
            // The current params are reapplied unchanged. setLayoutParams triggers a layout
            // request. If the params are not RecyclerView.LayoutParams, the cast throws and the
            // exception is caught.
            RecyclerView.LayoutParams lParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            itemView.setLayoutParams(lParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
