/*
 * Binds a list of image URLs into a RecyclerView, either as plain image items or as popup items
 * that also carry a headline. getItemViewType gives every position the same type, taken from the
 * adapter-wide popup flag. That type then picks both the layout in getLayout and the holder class
 * in getViewHolder, so the three must agree: 2 means popup, 1 means plain image. onBindViewHolder
 * writes an optional zero-padded label, loads the image through the reader manager's image
 * manager, and for popup holders caps the headline's line count once layout has run. Recycling
 * resets holders to the placeholder and to empty texts, and setSelectedPage and setImageOptions
 * refresh the rows they change.
 */
package com.sollario.reader_sdk.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.viewholders.BaseRecyclerViewVH;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.List;

public class ImageCarouselAdapter extends BaseRecyclerViewAdapter<String, ImageCarouselAdapter.ImageViewHolder> {

    /**
     * When false, bind hides the page label, and recycleViewHolder clears label text and style
     * only while this is true.
     */
    private boolean mShowPageNumbers = false;
    private ImageOptions mImageOptions;
    private boolean mIsPopup = false;
    /**
     * -1 means no page is selected, and setSelectedPage skips the refresh for that value.
     */
    private int mSelectedPage = -1;
    /**
     * Read with the same position as mList, so when it is non-null and non-empty it must be at
     * least as long as the image list.
     */
    private  List<String>  mHeadlineList;

	public ImageCarouselAdapter() {
		super();
        initImageOptions();
	}

    public ImageCarouselAdapter(View.OnClickListener itemClickListener) {
        super(itemClickListener);
        initImageOptions();
    }

    /**
     * Both constructors call this, so the cover placeholder is set before any bind;
     * setImageOptions can replace these options later.
     */
    protected void initImageOptions(){
        mImageOptions = new ImageOptions();
        mImageOptions.placeholderResource = R.drawable.cover_placeholder;
    }
    @Override
    public int getItemViewType(int position) {
        // The position is ignored, so all items share one type until the popup flag changes.
        if(mIsPopup) {
            return 2;
        }else{
            return 1;
        }
    }

    @Override
    protected ImageViewHolder getViewHolder(View v, int viewType) {
        // Type 2 yields PopupImageVH, whose headline view is looked up in item_popup; any other
        // type yields the plain holder.
        if(viewType == 2) {
            return new PopupImageVH(v, mItemClickListener);
        }else {
            return new ImageViewHolder(v, mItemClickListener);
        }
    }

    @Override
    public int getLayout(int viewType) {

        if(viewType == 2) {
            return R.layout.item_popup;
        }else {
            return R.layout.item_image;
        }
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {

        String docPageName;
        int pageNumInt;
        String pageNumString;

        try {
            if (mList != null) {
                // findViewById returns null when the layout has no pageNumber view, and then all
                // label handling is skipped.
                if (holder.pageNumber != null) {
                    if (mShowPageNumbers) {
                        // The label word comes from the Page string resource, or from the Article
                        // string resource in popup mode.
                        docPageName = holder.imageView.getContext().getResources().getString(com.sollario.reader_sdk.R.string.Page);
                        if (mIsPopup) {
                            docPageName = holder.imageView.getContext().getResources().getString(com.sollario.reader_sdk.R.string.Article);
                        }
                        // Positions are shown 1-based and only single digits are padded: position
                        // 4 gives "05", position 11 gives "12".
                        pageNumInt = position + 1;
                        pageNumString = Integer.toString(pageNumInt);
                        if (pageNumInt < 10) pageNumString = "0" + pageNumString;
                        holder.pageNumber.setText(docPageName + " " + pageNumString);
                        // Both branches set the style, because a reused holder may still carry
                        // bold from the row it showed before.
                        if (mSelectedPage == position) {
                            holder.pageNumber.setTypeface(holder.pageNumber.getTypeface(), Typeface.BOLD);
                        } else {
                            holder.pageNumber.setTypeface(holder.pageNumber.getTypeface(), Typeface.NORMAL);
                        }
                    } else {
                        // With labels off, the label is taken out of layout, and the check avoids
                        // setting a visibility it already has.
                        if (holder.pageNumber.getVisibility() != View.GONE) {
                            holder.pageNumber.setVisibility(View.GONE);
                        }
                    }
                }

                String imagePath = mList.get(position);

                if (holder.imageView != null) {
                    // loadImage returns early for URLs that PSUtils rejects, so such rows keep
                    // whatever the view already shows, such as the placeholder set on recycle.
                    loadImage(holder.imageView, imagePath);
                }
                //PopupVH object has headline text to show
                if (holder instanceof  PopupImageVH) {

                    // A null or empty headline list skips headline handling, and an empty headline
                    // string leaves the recycled empty text in place.
                    if (mHeadlineList != null && mHeadlineList.size() > 0) {
                        PopupImageVH viewHolder = (PopupImageVH)holder;
                        final String headline = mHeadlineList.get(position);

                        if (!TextUtils.isEmpty(headline)) {
                            // The listener is registered before setText so that it runs on the
                            // layout pass after the text change, when the view's measured height
                            // is known.
                            viewHolder.headline.getViewTreeObserver().addOnGlobalLayoutListener(
                                    new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {

                                            try {
                                                if (viewHolder.headline != null && !TextUtils.isEmpty(viewHolder.headline.getText())) {
                                                    int heightViewHeadLine = viewHolder.headline.getHeight();
                                                    int heightOneLine = viewHolder.headline.getLineHeight();
                                                    // Integer division counts only whole lines that fit.
                                                    // For example, height 100 with padding 10+10 and
                                                    // line height 20 gives 4, so the cap is left alone;
                                                    // height 60 gives 2 and caps the headline at 2
                                                    // lines.
                                                    int lines = (heightViewHeadLine - (viewHolder.headline.getPaddingTop() + viewHolder.headline.getPaddingBottom())) / heightOneLine;
                                                    // This only lowers the cap below 3, and
                                                    // PopupImageVH.recycleViewHolder puts 3 back before
                                                    // the holder is reused.
                                                    if (lines < 3)
                                                        viewHolder.headline.setMaxLines(lines);
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }

                                            // Ensure you call it only once :

                                            viewHolder.headline.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        }
                                    });

                            viewHolder.headline.setText(headline);
                        }
                    }
                }
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the URL in the view's tag under tag_imageUrl, then starts the load with the adapter's
     * current options. A path that PSUtils.isValidUrl rejects returns early and leaves both the
     * tag and the image untouched.
     */
    public void loadImage(ImageView imageView, String imagePath) {
        try {
            if (!PSUtils.isValidUrl(imagePath)) {return;}
            if (imageView != null) {
                imageView.setTag(R.id.tag_imageUrl, imagePath);
                mReaderManager.getImageManager().loadImage(imageView, imagePath, mImageOptions);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewRecycled(ImageViewHolder holder) {
        // Calls super first, then the holder's own reset, so the next bind starts from the
        // placeholder and from empty label text.
        super.onViewRecycled(holder);
        holder.recycleViewHolder();
    }

    public List<String> getHeadlineList() {
        return mHeadlineList;
    }

    public void setHeadlineList(List<String> mHeadlineList) {
        this.mHeadlineList = mHeadlineList;
    }

    public boolean isPopup() {
        return mIsPopup;
    }

    public void setPopup(boolean mIsPopup) {
        this.mIsPopup = mIsPopup;
    }

    public boolean isShowPageNumbers() {
        return mShowPageNumbers;
    }

    public void setShowPageNumbers(boolean showPageNumbers) {
        this.mShowPageNumbers = showPageNumbers;
    }

    /**
     * Refreshes both the old row and the new row, so the old one loses its bold label and the new
     * one gains it. For example, moving from 2 to 5 notifies 2 and 5, while passing -1 refreshes
     * only the previous row.
     */
    public void setSelectedPage(int selectedPage) {
        try {
            int lastSelectedPage = mSelectedPage;
            mSelectedPage = selectedPage;
            if (lastSelectedPage != -1) {
                notifyItemChanged(lastSelectedPage);
            }
            if (mSelectedPage != -1) {
                notifyItemChanged(mSelectedPage);
            }
        }catch (Exception e) { e.printStackTrace();}
    }

    /**
     * Rebinds every item, so images that are already visible reload with the new options.
     */
    public void setImageOptions(ImageOptions imageOptions) {
        this.mImageOptions = imageOptions;
        this.notifyDataSetChanged();
    }

    /**
     * Both view fields stay null when the inflated layout lacks those ids, and bind and recycle
     * check for that.
     */
    public class ImageViewHolder extends BaseRecyclerViewVH {

        public ImageView imageView;
        public TextView pageNumber;
        public ImageViewHolder(View itemView, View.OnClickListener itemClickListener) {
            super(itemView, itemClickListener);

            try{
                this.imageView = itemView.findViewById(R.id.imageView);
                this.pageNumber = itemView.findViewById(R.id.pageNumber);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void recycleViewHolder() {

            super.recycleViewHolder();

            if (imageView != null) {
                imageView.setImageResource(R.drawable.cover_placeholder);
            }
            // The label is cleared only while page numbers are on, since with them off bind has
            // already hidden it.
            if (pageNumber != null && mShowPageNumbers) {
                pageNumber.setText("");
                pageNumber.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    /**
     * Adds the headline view from item_popup to the image and label lookups that the parent
     * constructor does.
     */
    public class PopupImageVH extends ImageViewHolder{

        public TextView headline;
        public PopupImageVH (View itemView, View.OnClickListener itemClickListener) {
            super(itemView, itemClickListener);
            try{
                this.headline = itemView.findViewById(R.id.headline);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void recycleViewHolder() {
            super.recycleViewHolder();
            try {
                if (headline != null) {
                    headline.setText("");
                    // Puts back the three-line cap that bind may have lowered to fit the
                    // headline's height.
                    headline.setMaxLines(3);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
