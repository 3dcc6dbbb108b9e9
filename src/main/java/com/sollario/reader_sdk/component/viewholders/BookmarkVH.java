/*
 * A holder for a bookmark row with a title and an image. It looks up both views once, and on
 * recycle resets the image view and the URL tag stored on it.
 */
package com.sollario.reader_sdk.component.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollario.reader_sdk.R;

public class BookmarkVH extends BaseRecyclerViewVH {

    public TextView mTitle;
    public ImageView mImageView;
    /**
     * A drawable resource id used when the image view is reset on recycle.
     */
    public int mPlaceholder;

    public BookmarkVH(View itemView) {
        super(itemView);

        init(itemView);
    }

    public BookmarkVH(View itemView, View.OnClickListener clickListener) {
        super(itemView, clickListener);

        init(itemView);
    }

    private void init(View view){
        mTitle = view.findViewById(R.id.textView);
        mImageView = view.findViewById(R.id.imageView);
        mPlaceholder = R.drawable.cover_placeholder;
    }

    @Override
    public void recycleViewHolder() {
        super.recycleViewHolder();

        if(mImageView != null){
            // Clears the same R.id.tag_imageUrl key that MenuViewSimpleVH sets before loading an
            // image.
            mImageView.setTag(R.id.tag_imageUrl, null);
            mImageView.setImageDrawable(null);
            mImageView.setImageResource(mPlaceholder);
            mImageView.setImageBitmap(null);
        }
    }
}
