package com.sollario.reader_sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * {@link com.google.android.material.floatingactionbutton.FloatingActionButton} subclass that can be moved
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    private float dX, dY, downRawX, downRawY;
    private static float CLICK_DRAG_TOLERANCE; // Movement below this distance is treated as a tap rather than a drag.

    private boolean mDragEnabled = true;

    public MovableFloatingActionButton(Context context) {
        super(context);
        init(context);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        setOnTouchListener(this);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        CLICK_DRAG_TOLERANCE = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (mDragEnabled) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    dX = view.getX() - downRawX;
                    dY = view.getY() - downRawY;
                    return true; // Consumed

                case MotionEvent.ACTION_MOVE:

                    int viewWidth = view.getWidth();
                    int viewHeight = view.getHeight();

                    View parentView = (View) view.getParent();
                    int parentWidth = parentView.getWidth();
                    int parentHeight = parentView.getHeight();

                    float newX = event.getRawX() + dX;
                    newX = Math.max(layoutParams.leftMargin, newX); // Don't allow the FAB past the left hand side of the parent
                    newX = Math.min(parentWidth - viewWidth - layoutParams.rightMargin, newX); // Don't allow the FAB past the right hand side of the parent

                    float newY = event.getRawY() + dY;
                    newY = Math.max(layoutParams.topMargin, newY); // Don't allow the FAB past the top of the parent
                    newY = Math.min(parentHeight - viewHeight - layoutParams.bottomMargin, newY); // Don't allow the FAB past the bottom of the parent

                    view.animate()
                            .x(newX)
                            .y(newY)
                            .setDuration(0)
                            .start();

                    return true; // Consumed

                case MotionEvent.ACTION_UP:

                    float upRawX = event.getRawX();
                    float upRawY = event.getRawY();

                    float upDX = upRawX - downRawX;
                    float upDY = upRawY - downRawY;

                    // Check if the user is clicking
                    if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) {
                        return performClick(); // onClick
                    } else { // If it's a drag

                        notifyDragComplete();

                        return true; // Consumed
                    }

                default:
                    return super.onTouchEvent(event);
            }
        } else
            return super.onTouchEvent(event);
    }

    protected void notifyDragComplete() {
        // Hook for subclasses; called when a drag ends
    }

    /**
     * Disable the FAB from being dragged.
     */
    public void disableDrag() {
        mDragEnabled = false;
    }

    /**
     * Enable the FAB to be dragged
     */
    public void enableDrag() {
        mDragEnabled = true;
    }
}
