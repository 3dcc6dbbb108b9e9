/*
 * Shows a list of image URLs as a horizontal RecyclerView carousel and passes content and display
 * settings through to an ImageCarouselAdapter. init builds the adapter, a horizontal
 * LinearLayoutManager that sets each child's width as its params are checked, a scroll listener
 * that reports a middle visible position, and an item decoration that adds margins with wider
 * outer edges. mMaxImageWidth is shared: the layout manager recomputes it while auto width is on,
 * and setMaxImageWidth fixes it and turns auto width off. Setters check the adapter for null
 * because init swallows any exception, which could leave it unset.
 */
package com.sollario.reader_sdk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.adapter.ImageCarouselAdapter;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.listener.OnMainImageChangedListener;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageCarouselView extends RecyclerView {

    private ImageCarouselAdapter mImageCarouselAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Becomes true when a drag starts and false when scrolling goes idle; the settling state
     * leaves it unchanged, so a fling that follows a drag still reports true.
     */
    private volatile boolean isUserScrolling = true;
    private OnMainImageChangedListener mOnMainImageChangedListener;
    /**
     * -1 means not yet computed; checkLayoutParams fills it in on the first child it sizes.
     */
    private int mMaxImageWidth = -1;
    private int mCurrentPage = -1;
    private boolean mAutoWidth;
    private boolean mIsPopup = false;
    private ImageOptions mImageOptions = new ImageOptions();
    private int mDividerMargin;
    private SmoothScroller smoothScroller;

    public ImageCarouselView(Context context) {
        super(context);
        init(context);
    }

    public ImageCarouselView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageCarouselView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        try {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.image_carousel_view, this, true);

            // Auto width lets the cap follow the view's width until setMaxImageWidth is called.
            mAutoWidth = true;
            mImageCarouselAdapter = new ImageCarouselAdapter();
            mImageCarouselAdapter.setImageOptions(mImageOptions);
            // Base margin unit; the decoration applies it once between items and four times at the
            // outer edges and bottom.
            mDividerMargin = context.getResources().getDimensionPixelOffset(R.dimen.offset);
            setHasFixedSize(true);
            setAdapter(mImageCarouselAdapter);
            mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                    try {
                        int[] screenSize = DeviceUtils.getScreenSize(context);
                        if (mMaxImageWidth == -1 || mAutoWidth)
                            mMaxImageWidth = (int) (getWidth() * (context.getResources().getInteger(R.integer.page_browser_image_width_max_percentage) / 100.0));
                        double wH = getHeight() / (double) screenSize[1];
                        double padding = 0;
                        if (!DeviceUtils.isXLargeTablet(context) && mImageCarouselAdapter.isShowPageNumbers())
                            padding = (2 * PSUtils.dpToPx(15)) + (PSUtils.dpToPx(4) * 2);
                        int childWidth = (int) (getWidth() * wH + padding);
                        // A child never grows wider than the cap, however tall the carousel is.
                        if (childWidth < mMaxImageWidth)
                            lp.width = childWidth;
                        else
                            lp.width = mMaxImageWidth;
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                @Override
                protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
                    extraLayoutSpace[0] = mMaxImageWidth;
                    extraLayoutSpace[1] = mMaxImageWidth;
                    super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                }
            };

            smoothScroller = new LinearSmoothScroller(context) {
                @Override
                protected int getHorizontalSnapPreference() {
                    // Snapping to start lines the target item up with the carousel's leading edge,
                    // the same placement as the non-animated path in scrollToSelectedChild.
                    return SNAP_TO_START;
                }
            };


            setLayoutManager(mLayoutManager);
            addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        isUserScrolling = true;
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isUserScrolling = false;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        // The reported position is the rounded midpoint of the first and last
                        // visible items; for example, first 2 and last 5 give 3.5, which rounds to
                        // 4.
                        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                        int mid = 0;
                        // While the last visible position is 1 or less, including -1 for an empty
                        // list, mid stays 0 and position 0 is reported.
                        if (lastVisibleItemPosition > 1)
                            mid = Math.round((firstVisibleItemPosition + lastVisibleItemPosition) / 2f);
                        if (mid > -1 && mOnMainImageChangedListener != null)
                            mOnMainImageChangedListener.onMainImageChanged(mid, isUserScrolling);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every item gets a one-unit gap on each side and a four-unit bottom. The
                    // first item gets a four-unit left edge and the last a four-unit right edge; a
                    // single item counts as the first, so only its left edge widens. With an 8 px
                    // margin, outer edges are 32 px.
                    if (parent == null || view == null) return;
                    try {
                        int index = parent.getChildAdapterPosition(view);
                        int numItems = parent.getAdapter().getItemCount();
                        int left = mDividerMargin;
                        int right = mDividerMargin;
                        outRect.bottom = mDividerMargin * 4;
                        if (index == 0) { // First Item
                            left = mDividerMargin * 4;
                        } else if (index == numItems - 1) { // Last Item
                            right = mDividerMargin * 4;
                        }
                        outRect.left = left;
                        outRect.right = right;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new empty list when the adapter was never created.
     */
    public List<String> getImageUrls() {
        if (mImageCarouselAdapter != null) {
            return mImageCarouselAdapter.getItems();
        }
        return new ArrayList<>();
    }

    public void setImageUrls(List<String> imageUrls) {
        if (mImageCarouselAdapter != null) {
            mImageCarouselAdapter.setItems(imageUrls);
        }
    }

    public void setHeadlineList(List<String> headlineList) {
        if (mImageCarouselAdapter != null) {
            mImageCarouselAdapter.setHeadlineList(headlineList);
        }
    }

    public void setImageClickListener(OnClickListener imageClickListener) {
        if (mImageCarouselAdapter != null) {
            mImageCarouselAdapter.setItemClickListener(imageClickListener);
        }
    }

    public void setOnMainImageChangedListener(OnMainImageChangedListener onMainImageChangedListener) {
        mOnMainImageChangedListener = onMainImageChangedListener;
    }

    /**
     * Stores the page and forwards it to the adapter as the selected page.
     */
    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
        if (mImageCarouselAdapter != null) {
            mImageCarouselAdapter.setSelectedPage(currentPage);
        }
    }

    public boolean isShowPageNumbers() {
        if (mImageCarouselAdapter != null) {
            return mImageCarouselAdapter.isShowPageNumbers();
        }
        return false;
    }

    public void setShowPageNumbers(boolean showPageNumbers) {
        if (mImageCarouselAdapter != null) {
            mImageCarouselAdapter.setShowPageNumbers(showPageNumbers);
        }
    }

    public int getMaxImageWidth() {
        return mMaxImageWidth;
    }

    /**
     * Turning auto width off stops checkLayoutParams from overwriting this value; children pick up
     * the new cap the next time their params are checked.
     */
    public void setMaxImageWidth(int maxImageWidth) {
        mAutoWidth = false;
        mMaxImageWidth = maxImageWidth;
    }

    public boolean isPopup() {
        return mIsPopup;
    }

    public void setPopup(boolean popup) {
        mIsPopup = popup;
        if (mImageCarouselAdapter != null) {
            mImageCarouselAdapter.setPopup(popup);
        }
    }

    /**
     * With scroll true, the single shared scroller is retargeted and animates the item to the
     * start. Otherwise the item jumps straight to offset 0 at the start. Any exception is printed
     * and ignored.
     */
    public void scrollToSelectedChild(int position, boolean scroll) {
        try {
            if (mLayoutManager != null) {
                if (scroll && smoothScroller != null) {
                    smoothScroller.setTargetPosition(position);
                    mLayoutManager.startSmoothScroll(smoothScroller);
                } else {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the field and hands the same instance to the adapter, which replaces the one shared
     * in init.
     */
    public void setImageOptions(ImageOptions imageOptions) {
        mImageOptions = imageOptions;
        if (mImageCarouselAdapter != null) {
            mImageCarouselAdapter.setImageOptions(imageOptions);
        }
    }
}
