/*
 * A standard menu row with a title, an optional icon loaded from a URL through ReaderManager's
 * image manager, and a bottom divider colored from the menu settings. The title is styled only
 * when a state field holds a usable value, so the layout's defaults remain otherwise. Recycle
 * clears the title and the icon image.
 */
package com.sollario.reader_sdk.component.viewholders;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuSettings;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;

public class MenuViewSimpleVH extends MenuViewBaseVH {

    private TextView mTitleTV;
    private ImageView mIconIV;
    private View mDividerBottomV;

    public MenuViewSimpleVH(View itemView, View.OnClickListener clickListener, PSConfigMenuSettings settings) {
        super(itemView, clickListener, settings);

        try {
            mTitleTV = itemView.findViewById(R.id.menu_title_tv);
            mIconIV = itemView.findViewById(R.id.menu_icon_iv);

            mDividerBottomV = itemView.findViewById(R.id.menu_divider_bottom);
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

                if(mTitleTV != null){
                    mTitleTV.setText(lData.label);
                    // ResourcesCompat.ID_NULL is 0. A textColor of 0 (transparent black) is
                    // therefore skipped and the layout color kept.
                    if(lData.textColor != ResourcesCompat.ID_NULL){
                        mTitleTV.setTextColor(lData.textColor);
                    }
                    // Zero or negative sizes keep the layout size. A size of 16 sets 16sp.
                    if(lData.fontSize > 0){
                        mTitleTV.setTextSize(lData.fontSize);
                    }
                    if(!TextUtils.isEmpty(lData.font)) {
                        if(lData.font.equalsIgnoreCase("System")){
                            mTitleTV.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                        }
                        else {
                            // Other names are passed to Typeface.create as a family name, which
                            // falls back to the default typeface when no such family exists.
                            mTitleTV.setTypeface(Typeface.create(lData.font, Typeface.NORMAL));
                        }
                    }
                    if(!TextUtils.isEmpty(lData.mTextAlignment)){
                        ConstraintLayout.LayoutParams lParams = (ConstraintLayout.LayoutParams) mTitleTV.getLayoutParams();
                        // Uses the same mapping as the header row: start 0f, center 0.5f, end 1f,
                        // and anything else 0.5f.
                        switch (lData.mTextAlignment){
                            case "center":
                                lParams.horizontalBias = 0.5f;
                                break;
                            case "end":
                                lParams.horizontalBias = 1f;
                                break;
                            case "start":
                                lParams.horizontalBias = 0f;
                                break;
                            default:
                                lParams.horizontalBias = 0.5f;
                                break;

                        }
                        mTitleTV.setLayoutParams(lParams);
                    }
                }

                String lUrl = lData.url;
                // The icon is made visible and loaded only for a non-empty URL. Otherwise its
                // visibility is left as it was.
                if(mIconIV != null && !TextUtils.isEmpty(lUrl)){
                    mIconIV.setVisibility(View.VISIBLE);

                    IContentManager.IContentListener iContentListener = new IContentManager.IContentListener<ByteContent>() {
                        @Override
                        public void deliverContent(ByteContent content) {

                        }

                        @Override
                        public void failed(ContentException exception) {

                        }
                    };

                    // The URL is tagged on the view before the load starts, under the same key
                    // that BookmarkVH clears on recycle.
                    mIconIV.setTag(R.id.tag_imageUrl, lUrl);
                    ReaderManager.getInstance().getImageManager().loadImage(mIconIV, lUrl, iContentListener);
                }

                if(mDividerBottomV != null && mSettings != null){
                    // The divider color comes from the menu-wide settings, so it is the same for
                    // every row, not per item.
                    mDividerBottomV.setBackgroundColor(mSettings.dividerColor);
                }
            }
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void recycleViewHolder() {
        try {
            if(mTitleTV != null){
                mTitleTV.setText("");
            }
            if(mIconIV != null){
                // Setting resource id 0 removes the current icon image.
                mIconIV.setImageResource(ResourcesCompat.ID_NULL);
            }
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
