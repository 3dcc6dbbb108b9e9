/*
 * A menu header row. After the base styling, it sets the title TextView's text, color and size
 * from the bound state. It makes the title bold sans-serif when the font is "System" and positions
 * it horizontally from the alignment string. Recycle clears the title text.
 */
package com.sollario.reader_sdk.component.viewholders;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuSettings;

public class MenuViewHeaderVH extends MenuViewBaseVH {

    private TextView mTitleTV;

    public MenuViewHeaderVH(View itemView, View.OnClickListener clickListener, PSConfigMenuSettings settings) {
        super(itemView, clickListener, settings);

        try {
            mTitleTV = itemView.findViewById(R.id.menu_title_tv);
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void bindDataToViewHolder(Object data, int index) {
        super.bindDataToViewHolder(data, index);

        try {
            if(data instanceof PSConfigItemState && mTitleTV != null){
                PSConfigItemState lData = (PSConfigItemState) data;
                // An empty label leaves the current text, which is "" after recycle.
                if(!TextUtils.isEmpty(lData.label)){
                    String lTitle = lData.label;
                    mTitleTV.setText(lTitle);
                }

                // Applied unconditionally, so a textColor of 0 makes the title fully transparent.
                mTitleTV.setTextColor(lData.textColor);

                // -1 means keep the layout's size. The one-argument setTextSize interprets the
                // value as sp.
                if(lData.fontSize != -1){
                    mTitleTV.setTextSize(lData.fontSize);
                }
                if(!TextUtils.isEmpty(lData.font)) {
                    // Only "System", compared case-insensitively, changes the typeface. Other font
                    // names leave it as it is.
                    if(lData.font.equalsIgnoreCase("System")){
                        mTitleTV.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
                    }
                }
                if(!TextUtils.isEmpty(lData.mTextAlignment)){
                    // The bias places the title between its horizontal constraints. For example,
                    // "end" gives 1f and pushes it fully to the end. Any unrecognized value falls
                    // back to 0.5f, centered.
                    ConstraintLayout.LayoutParams lParams = (ConstraintLayout.LayoutParams) mTitleTV.getLayoutParams();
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
                    // Setting the params again applies the changed bias.
                    mTitleTV.setLayoutParams(lParams);
                }
            }
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void recycleViewHolder() {
        super.recycleViewHolder();

        try {
            if(mTitleTV != null){
                mTitleTV.setText("");
            }
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
