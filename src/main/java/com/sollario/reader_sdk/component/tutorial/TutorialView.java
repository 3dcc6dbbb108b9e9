/*
 * A full-screen tutorial overlay that inflates its layout into itself, keeps references to the
 * hint widgets, and fades itself in and out. Tapping anywhere on the inflated root calls
 * hideTutorial. showTutorial and hideTutorial animate alpha, switch visibility at the start or end
 * of the fade, and then notify the optional TutorialListener. updatePosition slides the
 * floating-button container vertically. On configuration changes the constraints are reloaded from
 * the same layout resource and applied with an animated transition.
 */
package com.sollario.reader_sdk.component.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import com.sollario.reader_sdk.R;

public class TutorialView extends RelativeLayout {

    /**
     * Optional and may be null. Its callbacks fire as soon as show or hide is called, even when no
     * fade runs because the view is already in the target state.
     */
    public TutorialListener mTutorialListener;

    //Layouts
    protected ConstraintLayout mRootView;

    protected View mFabContainer;

    //Widgets
    protected TextView mSwipeTextView;
    protected TextView mArticleTapTextView;
    protected TextView mPinchZoomTextView;

    protected ImageView mSwipeLeftArrow;
    protected ImageView mSwipeRightArrow;
    protected ImageView mArticleTapImage;
    protected ImageView mPinchZoomImage;

    //Animation
    protected int mDuration;

    //region Setup
    public TutorialView(Context context) {
        super(context);
        init(context);
    }

    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TutorialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Skipped in the layout editor preview, so every widget field stays null there. If inflation
     * throws, the exception is printed and the fields also stay null, which is why the other
     * methods null-check or catch.
     */
    protected void init(Context context) {
        if(!isInEditMode()){
            try {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with attachToRoot false and then added explicitly with addView, so
                // mRootView holds the ConstraintLayout itself rather than this view.
                mRootView = (ConstraintLayout) inflater.inflate(R.layout.ps_reader_tutorial, this, false);

                if (mRootView != null) {
                    addView(mRootView);

                    // The same duration drives the fade in, the fade out and the button movement.
                    // If init never reaches this line it stays 0, and animations finish at once.
                    mDuration = getResources().getInteger(android.R.integer.config_longAnimTime);

                    mRootView.setOnClickListener(v -> {
                        hideTutorial();
                    });

                    mSwipeLeftArrow = mRootView.findViewById(R.id.tutorial_swipeLeftArrowImage);
                    mSwipeRightArrow = mRootView.findViewById(R.id.tutorial_swipeRightArrowImage);
                    mSwipeTextView = mRootView.findViewById(R.id.tutorial_swipeText);

                    mArticleTapImage = mRootView.findViewById(R.id.tutorial_tapArticleImage);
                    mArticleTapTextView = mRootView.findViewById(R.id.tutorial_tapArticleText);

                    mPinchZoomImage = mRootView.findViewById(R.id.tutorial_pinchZoomImage);
                    mPinchZoomTextView = mRootView.findViewById(R.id.tutorial_pinchZoomText);

                    mFabContainer = mRootView.findViewById(R.id.tutorial_fabButton);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    //endregion

    public void hideTutorial(){
        try {
            // The fade runs only when not already GONE. Visibility becomes GONE in onAnimationEnd,
            // so the overlay stays drawn while its alpha falls from 1 to 0.
            if(getVisibility() != GONE) {
                animate().alpha(0).setDuration(mDuration).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        setVisibility(GONE);
                    }
                });
            }
            if(mTutorialListener != null){
                mTutorialListener.hidden();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showTutorial(){
        try {
            // Visibility is set to VISIBLE in onAnimationStart, so a view left GONE at alpha 0 by
            // a previous hide is seen rising from 0 to 1. Note that isHidden also treats INVISIBLE
            // as hidden.
            if(getVisibility() != VISIBLE) {
                animate().alpha(1).setDuration(mDuration).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        setVisibility(VISIBLE);
                    }
                });
            }
            if(mTutorialListener != null){
                mTutorialListener.shown();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isHidden(){
        return getVisibility() != VISIBLE;
    }

    public void updatePosition(float x, float y){
        try {
            if(mFabContainer != null){
                // ViewPropertyAnimator.y moves the container so that its top lands at y in its
                // parent's coordinates, reusing the tutorial's animation duration.
                mFabContainer.animate().setDuration(mDuration).y(y).start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            ConstraintSet constraintSet = new ConstraintSet();
            // ConstraintSet.clone inflates the layout resource again under the new configuration,
            // so a resource variant for the new orientation supplies the constraints.
            // beginDelayedTransition animates the change. If mRootView is null, the resulting
            // exception is caught.
            constraintSet.clone(getContext(), R.layout.ps_reader_tutorial);
            TransitionManager.beginDelayedTransition(mRootView);
            constraintSet.applyTo(mRootView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //region Listener
    public interface TutorialListener {
        /**
         * Called from showTutorial right after the fade-in is requested, not when it ends.
         */
        public void shown();
        /**
         * Called from hideTutorial right after the fade-out is requested, before the view becomes
         * GONE.
         */
        public void hidden();
    }
    //endregion
}
