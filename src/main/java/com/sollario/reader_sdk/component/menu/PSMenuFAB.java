/*
 * Provides a draggable floating action button that is styled from a menu config item and can
 * animate back to a saved home position. setup applies the current item state's background tint,
 * icon tint and image URL. The base class's drag-complete event is passed on to an optional
 * DragListener. setInitialPosition should run after layout and before resetPosition; otherwise
 * both saved coordinates are 0.
 */
package com.sollario.reader_sdk.component.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.widget.MovableFloatingActionButton;

public class PSMenuFAB extends MovableFloatingActionButton {
	private PSConfigItem mFabConfig;
	private float initialX, initialY;
	private int mDuration;

	public PSMenuFAB(Context context) {
		super(context);
	}

	public PSMenuFAB(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PSMenuFAB(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void init(@Nullable Context context) {
		super.init(context);
		try {
            // resetPosition uses the platform's long animation time; if the lookup fails,
            // mDuration stays 0 and the move is instant.
            mDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
		} catch (Exception e) {
            e.printStackTrace();
		}
	}
    
    /**
     * Represents callbacks that this control can produce.
     */
    public interface DragListener {
        void notifyDragComplete();
    }
    
    public DragListener mListener;
    
    @Override
    protected void notifyDragComplete() {
        // The base behaviour runs first, then the listener, if one is set, is told.
        super.notifyDragComplete();
        
        try {
            if (mListener != null) {
                mListener.notifyDragComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	public void setInitialPosition() {
		initialX = getX();
		initialY = getY();
	}
	
	public float[] getInitialPosition() {
		// Returns a new array, ordered {x, y}, on each call.
		return new float[] { initialX, initialY };
	}
	
	public void resetPosition() {
		try {
			animate().x(initialX).y(initialY).setDuration(mDuration).start();
		} catch (Exception e) {
            e.printStackTrace();
		}
	}
	
	public void setup(@Nullable PSConfigItem fabConfig) {
		if (fabConfig != null) {
			try {
				mFabConfig = fabConfig;
				
				PSConfigItemState configItemState = fabConfig.getCurrentConfigItemState();
				if (configItemState != null) {
					// A value of 0 counts as unset, so fully transparent black can never be
					// applied as a tint.
					if (configItemState.backgroundColor != 0) {
						setBackgroundTintList(ColorStateList.valueOf(configItemState.backgroundColor));
					}
					if (configItemState.tintColor != 0) {
						// SRC_ATOP recolours only the icon's drawn pixels and keeps its
						// transparency.
						setColorFilter(configItemState.tintColor, PorterDuff.Mode.SRC_ATOP);
					}
					if (!TextUtils.isEmpty(configItemState.url)) {
						updateImage(configItemState.url);
					}
				}
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
	}
	
	public void updateImage(@Nullable String url) {
		try {
			if (!TextUtils.isEmpty(url)) {
				// The URL is stored on the view under tag_imageUrl, then the image manager loads
				// it into this button; a null or empty URL keeps the current image.
				setTag(R.id.tag_imageUrl, url);
				ReaderManager.getInstance().getImageManager().loadImage(this, url);
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
	}
}
