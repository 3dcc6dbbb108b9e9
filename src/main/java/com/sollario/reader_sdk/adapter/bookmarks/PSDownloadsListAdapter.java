/*
 * Lists downloaded content items with a title and a thumbnail, showing every non-null item in the
 * normal bookmark layout. The thumbnail URL comes from the endpoint manager, using the content id
 * with page 1, or an edition guid with the page's own number for reader pages. Each row's view is
 * tagged with its position and its content, and highlighted from the base class's selection map.
 * Holders also take the configured text colour when it is not transparent.
 */
package com.sollario.reader_sdk.adapter.bookmarks;

import android.graphics.Color;
import android.view.View;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.viewholders.BookmarkVH;

public class PSDownloadsListAdapter extends BaseRecyclerViewAdapter<IContent, BookmarkVH> {

    private final static String TAG = "PS_" + PSDownloadsListAdapter.class.getSimpleName();


    public PSDownloadsListAdapter(View.OnClickListener itemClickListener, View.OnLongClickListener longClickListener) {
        super(itemClickListener, longClickListener);
    }
    @Override
    public int getItemViewType(int position) {

        // Any non-null item gives type 1, while null gives 100 and the simple text layout.
        IContent item = mList.get(position);
        if(item != null) {
            return 1;
        }
        return 100;
    }

    @Override
    public int getLayout(int viewType) {

        if(viewType == 1){
            return R.layout.bookmarks_normal_item;
        }
        return  R.layout.view_simple_text;

    }

    @Override
    public void onBindViewHolder(final BookmarkVH vh, int position) {

        try {
            IContent content = mList.get(position);

            // When the content is null or the holder has no title view, no title, image or tags
            // are set, and only the highlight below is applied.
            if(content != null && vh.mTitle != null){
                vh.mTitle.setText(content.getDisplayName());
                if (vh.mImageView != null) {
                    IContentManager.IContentListener listener = new IContentManager.IContentListener<ByteContent>() {
                        @Override
                        public void deliverContent(ByteContent result) {

                        }
                        @Override
                        public void failed(ContentException ex) {
                        }
                    };

                    ImageOptions mImageOptions;
                    mImageOptions = new ImageOptions ();
                    mImageOptions.placeholderResource = R.drawable.cover_placeholder;

                    // Content that is not a BaseReaderPage uses its own id and page 1. For
                    // example, a reader page with page 12 requests its edition guid with "12",
                    // while other content with id X requests X with "1".
                    int pageNum = 1;
                    String id = content.getId();
                    if(content instanceof BaseReaderPage) {
                        pageNum = ((BaseReaderPage)content).getPageNum();
                        id = ((BaseReaderPage)content).getEditionGuid();
                    }

                    // The URL is stored in the view's tag before the load, with the same fixed
                    // "400" argument the bookmarks list uses.
                    String url = mReaderManager.getEndpointManager().getImageByPnumEndpoint(id, String.valueOf(pageNum), "400").toString();
                    vh.mImageView.setTag(R.id.tag_imageUrl, url);
                    mReaderManager.getImageManager().loadImage(vh.mImageView, url, mImageOptions, listener);
                }

                vh.itemView.setTag(R.id.tag_metaPosition, position);
                vh.itemView.setTag(R.id.tag_metaItem, content);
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
    protected BookmarkVH getViewHolder(final View v, int viewType) {
        // The colour is applied once, when the holder is created, not on each bind.
        final BookmarkVH vh = new BookmarkVH(v, mItemClickListener);
        try {
            // Transparent counts as no colour set, and then the title keeps the layout's colour;
            // if the title view is null, the exception is caught and the holder is still returned.
            if (mTextColour != Color.TRANSPARENT) {
                vh.mTitle.setTextColor(mTextColour);
            }
        }catch (Exception ex) { ex.printStackTrace();}
        return vh;
    }
}
