/*
 * Lists bookmarked reader pages with a title and a thumbnail, using the normal or popup bookmark
 * layout according to the page type string. Each bind asks the endpoint manager for a thumbnail
 * URL built from the page's edition guid and page number, stores it in the image view's tag, and
 * loads it through the image manager with a placeholder. The row view is tagged with its position
 * and its page, where listeners that receive the view can read them. Its background follows the
 * base class's selection map.
 */
package com.sollario.reader_sdk.adapter.bookmarks;

import android.graphics.Color;
import android.view.View;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.viewholders.BookmarkVH;

public class PSBookmarksListAdapter extends BaseRecyclerViewAdapter<ReaderPage, BookmarkVH> {

    private static final String TAG = "PS_" + PSBookmarksListAdapter.class.getSimpleName();


    public PSBookmarksListAdapter(View.OnClickListener itemClickListener, View.OnLongClickListener longClickListener) {
        super(itemClickListener, longClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Exact, case-sensitive matches: "normal" gives 1 and "popup" gives 2, while any other
        // value, such as "Normal", or a null page gives 100 and the simple text layout.
        ReaderPage page = mList.get(position);
        if(page != null) {
            if (page.getPageType().equals("normal")) {
                return 1;

            } else if (page.getPageType().equals("popup")) {
                return 2;

            }
        }
        return 100;
    }

    @Override
    public int getLayout(int viewType) {

        if(viewType == 1){
            return R.layout.bookmarks_normal_item;
        }else if(viewType == 2){
            return R.layout.bookmarks_popup_item;
        }
        return  R.layout.view_simple_text;
    }

    @Override
    public void onBindViewHolder(BookmarkVH vh, int position) {
        try {
            ReaderPage page = mList.get(position);
            if (page != null) {
                vh.mTitle.setText(page.getDisplayName());

                if (vh.mImageView != null) {
                    // Both callbacks are empty, so the result of the load has no effect here
                    // beyond what the image manager itself does to the view.
                    IContentManager.IContentListener listener = new IContentManager.IContentListener<ByteContent>() {
                        @Override
                        public void deliverContent(ByteContent result) {

                        }
                        @Override
                        public void failed(ContentException ex) {
                        }
                    };
                    // New options are built on each bind, always with the cover placeholder.
                    ImageOptions mImageOptions;
                    mImageOptions = new ImageOptions ();
                    mImageOptions.placeholderResource = R.drawable.cover_placeholder;

                    // The page number is passed as text, so page 7 sends "7" together with the
                    // page's edition guid and the fixed "400" argument.
                    String url = mReaderManager.getEndpointManager().getImageByPnumEndpoint(page.getEditionGuid(), String.valueOf(page.getPageNum()), "400").toString();
                    vh.mImageView.setTag(R.id.tag_imageUrl, url);
                    mReaderManager.getImageManager().loadImage(vh.mImageView, url, mImageOptions, listener);
                }

                // These tags are set only for non-null pages and are overwritten on every bind, so
                // a reused row never exposes its earlier page.
                vh.itemView.setTag(R.id.tag_metaPosition, position);
                vh.itemView.setTag(R.id.tag_metaItem, page);
            }

            //Set highlight if selected
            if( mSelectedItems.get(position)) {
                vh.itemView.setBackgroundColor(mSelectionColour);
            }else {
                vh.itemView.setBackgroundColor(Color.TRANSPARENT);
            }

        }catch (Exception ex) { ex.printStackTrace();}

    }

    @Override
    protected BookmarkVH getViewHolder(View v, int viewType) {
        // The view type is ignored, so every layout, including the fallback text layout, gets the
        // same holder class.
        return new BookmarkVH(v, mItemClickListener);
    }
}
