/*
 * Binds the top row of a menu, whose only interactive part is an icon loaded from a URL. The
 * constructor finds the icon and two guidelines and routes clicks to the icon only. Binding takes
 * a PSConfigItemState, places the icon on the left or right guideline according to the menu
 * settings, stores the state on the icon as a tag and starts an image load. When the image
 * arrives, onImageDownloaded reads that tag back to apply the tint, so the tag must be set before
 * the load begins.
 */
package com.sollario.reader_sdk.component.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuSettings;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;

public class MenuViewTopVH extends MenuViewBaseVH {

    private ImageView mIconIV;

    private Guideline mGuildline1;
    private Guideline mGuildline2;

    public MenuViewTopVH(View itemView, View.OnClickListener clickListener, PSConfigMenuSettings settings) {
        super(itemView, settings);

        try {
            mGuildline1 = itemView.findViewById(R.id.guideline1);
            mGuildline2 = itemView.findViewById(R.id.guideline2);

            mIconIV = itemView.findViewById(R.id.menu_icon_iv);
            if(mIconIV != null){
                mIconIV.setOnClickListener(clickListener);
            }
            // Clears any listener on the row itself so that only taps on the icon reach
            // clickListener.
            itemView.setOnClickListener(null);
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void bindDataToViewHolder(Object data, int index) {
        super.bindDataToViewHolder(data, index);

        try {
            if(data instanceof PSConfigItemState){
                PSConfigItemState lData = (PSConfigItemState) data;

                String lUrl = lData.url;
                if(mIconIV != null){
                    if(!TextUtils.isEmpty(lUrl)) {
                        if(mSettings != null){
                            // The cast assumes the icon's parent is a ConstraintLayout; any other
                            // parent throws a ClassCastException, which the catch below swallows,
                            // and the rest of the binding is skipped.
                            ConstraintLayout.LayoutParams lParams = (ConstraintLayout.LayoutParams) mIconIV.getLayoutParams();
                            // The match ignores case, so "left" pins the icon's start after
                            // guideline1 and clears its end anchor, and "RIGHT" does the mirror
                            // image against guideline2. Any other value leaves the anchors that
                            // the params already hold, which may come from an earlier bind of this
                            // recycled view.
                            if(mSettings.originates.equalsIgnoreCase("Left")){
                                lParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                                lParams.startToEnd = mGuildline1.getId();
                            }
                            else if(mSettings.originates.equalsIgnoreCase("Right")){
                                lParams.endToStart = mGuildline2.getId();
                                lParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                            }
                            mIconIV.setLayoutParams(lParams);
                        }
                        mIconIV.setTag(R.id.tag_itemConfig, lData);
                        mIconIV.setVisibility(View.VISIBLE);

                        // Passes load results to the two protected hooks below, so subclasses can
                        // change what happens on success or failure without rebinding.
                        IContentManager.IContentListener iContentListener = new IContentManager.IContentListener<ByteContent>() {
                            @Override
                            public void deliverContent(ByteContent content) {
                                onImageDownloaded(content);
                            }

                            @Override
                            public void failed(ContentException exception) {
                                onImageFailed(exception);
                            }
                        };

                        mIconIV.setTag(R.id.tag_imageUrl, lUrl);
                        ReaderManager.getInstance().getImageManager().loadImage(mIconIV, lUrl, iContentListener);
                    }
                    else{
                        mIconIV.setVisibility(View.GONE);
                    }
                }
                // Clears the row's config tag on every PSConfigItemState bind, including when the
                // URL is empty and the icon is hidden.
                itemView.setTag(R.id.tag_itemConfig, null);
            }
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void recycleViewHolder() {
        try {
            if(mIconIV != null){
                // Setting ID_NULL removes the icon's drawable, so a reused row does not show the
                // previous image while its next load is pending.
                mIconIV.setImageResource(ResourcesCompat.ID_NULL);
            }
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Both tag shapes are accepted. For a PSConfigItem, the tint comes from its DEFAULT state and
     * is skipped when that state is absent. A PSConfigItemState, as stored by
     * bindDataToViewHolder, supplies its own tintColor.
     */
    protected void onImageDownloaded(BaseContent content){
        try {
            if(mIconIV != null){
                Object lConfigData = mIconIV.getTag(R.id.tag_itemConfig);
                if(lConfigData instanceof PSConfigItem){
                    PSConfigItem lConfig = (PSConfigItem) lConfigData;
                    PSConfigItemState lState = lConfig.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                    if(lState != null){
                        ReaderManager.getInstance().getStylingManager().setViewTint(mIconIV, lState.tintColor);
                    }
                }
                else if(lConfigData instanceof PSConfigItemState){
                    ReaderManager.getInstance().getStylingManager().setViewTint(mIconIV, ((PSConfigItemState) lConfigData).tintColor);
                }
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing here, so a failed load leaves the icon visible with no image; subclasses can
     * override it to react.
     */
    protected void onImageFailed(ContentException exception){

    }
}
