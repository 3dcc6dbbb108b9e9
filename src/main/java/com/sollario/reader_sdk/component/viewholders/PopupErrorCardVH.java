/*
 * A popup variant of ErrorCardVH. It supplies the popup_errorcard layout and replaces setup so the
 * card is inflated straight into the inherited parent view, with the refresh button wired to the
 * inherited refresh listener. Configuration changes are handled by an empty override.
 */
package com.sollario.reader_sdk.component.viewholders;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.sollario.reader_sdk.R;

public class PopupErrorCardVH extends ErrorCardVH {

    public PopupErrorCardVH(@NonNull ViewGroup parentView, @Nullable View.OnClickListener onRefreshClicked, @Nullable View.OnClickListener onDismissClicked) {
        super(parentView, onRefreshClicked, onDismissClicked);
    }

    @Override
    protected int getErrorCardLayout() {
        return R.layout.popup_errorcard;
    }

    @Override
    public void setupErrorCard() {
        try {
            // With attachToRoot true, inflate returns the parent view, so the lookups below search
            // the whole parent, not just the new card.
            View errorView = LayoutInflater.from(mParentView.getContext()).inflate(getErrorCardLayout(), mParentView, true);

            if(errorView != null){
                CardView lCard = errorView.findViewById(R.id.popup_error_cardview);
                ImageView lImage = errorView.findViewById(R.id.popup_error_image);
                TextView lTitle = errorView.findViewById(R.id.popup_error_title);

                TextView lRefreshBtn = errorView.findViewById(R.id.popup_error_refreshbtn);
                // The listener is attached only if the layout contains the refresh button id.
                // mOnRefreshClicked may be null, which leaves the button without a click handler.
                if(lRefreshBtn != null){
                    lRefreshBtn.setOnClickListener(mOnRefreshClicked);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
