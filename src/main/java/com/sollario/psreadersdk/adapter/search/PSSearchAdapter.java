/*
 * Rows reuse the bookmark item layout and holder; a row's image URL comes from the endpoint
 * manager for the hit's id, page number and the fixed height, and the image manager loads it. The
 * list is swapped in by setSearchResults and may be null, which shows no rows.
 */
package com.sollario.psreadersdk.adapter.search;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.psreadersdk.R;
import com.sollario.reader_sdk.component.downloads2.IEndpointManager;
import com.sollario.reader_sdk.component.images.IImageManager;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.object.content.SearchResult;
import com.sollario.reader_sdk.component.viewholders.BookmarkVH;

import java.util.List;

/**
 * The hits of a search: the page's image, the edition's name and the page number. A row's view is
 * tagged with its {@link SearchResult}.
 */
public class PSSearchAdapter extends RecyclerView.Adapter<BookmarkVH> {

    private final View.OnClickListener mClickListener;
    private final IImageManager mImageManager;
    private final IEndpointManager mEndpointManager;
    private final String mHeightPx;
    private final String mPageLabel;
    private List<SearchResult> mSearchResults;
    /**
     * TRANSPARENT means keep the layout's own text colour; any other value is applied to every
     * title bound.
     */
    public int mTextColour = Color.TRANSPARENT;

    public PSSearchAdapter(View.OnClickListener clickListener, IImageManager imageManager, IEndpointManager endpointManager, String heightPx, String pageLabel) {
        mClickListener = clickListener;
        mImageManager = imageManager;
        mEndpointManager = endpointManager;
        mHeightPx = heightPx;
        mPageLabel = pageLabel;
    }

    /**
     * Only replaces the list; the view redraws once the caller notifies the adapter of the change.
     */
    public void setSearchResults(List<SearchResult> searchResults) {
        mSearchResults = searchResults;
    }

    @Override
    public int getItemCount() {
        return mSearchResults != null ? mSearchResults.size() : 0;
    }

    @Override
    public BookmarkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        BookmarkVH vh = new BookmarkVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmarks_normal_item, parent, false), mClickListener);
        // The holder itself handles row clicks and is built with the adapter's click listener.
        vh.itemView.setOnClickListener(vh);
        return vh;
    }

    @Override
    public void onBindViewHolder(BookmarkVH vh, int position) {
        try {
            SearchResult result = mSearchResults.get(position);
            vh.itemView.setTag(result);
            // With display name "Daily", label "Page" and page 5, the title is "Daily - Page 5".
            vh.mTitle.setText(result.getDisplayName() + " - " + mPageLabel + " " + result.getPageNum());
            if (mTextColour != Color.TRANSPARENT) {
                vh.mTitle.setTextColor(mTextColour);
            }
            // Layouts without an image view get only the title.
            if (vh.mImageView != null) {
                ImageOptions imageOptions = new ImageOptions();
                imageOptions.placeholderResource = R.drawable.cover_placeholder;
                String url = mEndpointManager.getImageByPnumEndpoint(result.getId(), String.valueOf(result.getPageNum()), mHeightPx).toString();
                // The URL is also stored on the image view under tag_imageUrl before loading
                // starts.
                vh.mImageView.setTag(R.id.tag_imageUrl, url);
                mImageManager.loadImage(vh.mImageView, url, imageOptions);
            }
        } catch (Exception ex) {
            // A failure while binding is printed and leaves the row as far as it was bound.
            ex.printStackTrace();
        }
    }
}
