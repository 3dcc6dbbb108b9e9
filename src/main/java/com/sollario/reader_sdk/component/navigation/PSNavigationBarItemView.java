/*
 * Abstract FrameLayout base for navigation bar items. Every constructor calls init, which inflates
 * the subclass's getLayout resource into this view. Subclasses override init, call super.init
 * first, then find their content view inside mRootView. Each item also carries an Action, a height
 * percentage, a priority, a parent view, a URL and the click listener set last.
 */
package com.sollario.reader_sdk.component.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.config.PSConfigAction;

public abstract class PSNavigationBarItemView extends FrameLayout {

    private Action mAction;

    private int mHeightPercentage;

    private OnClickListener mOnClickListener;

    private ViewGroup mParentView;

    private int mPriority;

    protected View mRootView;

    private String mUrl;

    /**
     * init runs inside the super constructor, before subclass field initializers. A subclass field
     * assigned in init keeps its value only because it has no initializer; an explicit one, even =
     * null, would run afterwards and overwrite it.
     */
    public PSNavigationBarItemView(Context context) {
        super(context);
        init(context);
    }

    public PSNavigationBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PSNavigationBarItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    //Returns the derived class's view that shows the navbar item's content.
    public abstract View getContentView();

    //Each derived class should return its own layout resource id to be inflated here
    public abstract int getLayout();

    public Action getAction() {
        return mAction;
    }

    public void setAction(Action action) {
        this.mAction = action;
    }

    /**
     * Wraps the config in a new Action, replacing any Action set before.
     */
    public void setAction(PSConfigAction action) {
        this.mAction = new Action(action);
    }

    public int getHeightPercentage(){
        return mHeightPercentage;
    }

    public void setHeightPercentage(int heightPercentage){
        this.mHeightPercentage = heightPercentage;
    }

    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * View has no public getter for its click listener, so the listener is kept here for
     * getOnClickListener; super still makes the view clickable when l is non-null.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        mOnClickListener = l;
    }

    public ViewGroup getParentView() {
        return mParentView;
    }

    public void setParentView(ViewGroup parentView) {
        this.mParentView = parentView;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    protected void init(Context context){
        // In a layout editor isInEditMode is true and nothing is inflated, leaving mRootView null.
        if (!isInEditMode()){
            mRootView = inflateRootView(context);
        }
    }

    private View inflateRootView(Context context){
        try {
            // With this as root, the layout is attached to this FrameLayout and the call returns
            // this, so mRootView is the item itself and findViewById searches the inflated
            // children.
            return View.inflate(context, getLayout(), this);
        }catch(Exception ex){
            ex.printStackTrace();
            // Null signals that inflation failed; subclasses check mRootView before looking up
            // views.
            return null;
        }
    }

    //Sets the view and its children to inherit layout direction; text views also inherit text direction and align to start.
    public void updateLayoutDirection(View view){
        if (view != null) {
            try {
                view.setLayoutDirection(View.LAYOUT_DIRECTION_INHERIT);
                if (view instanceof ViewGroup) {
                    ViewGroup v = (ViewGroup) view;
                    for (int i = 0; i < v.getChildCount(); i++) {
                        updateLayoutDirection(v.getChildAt(i));
                    }

                } else if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextDirection(View.TEXT_DIRECTION_INHERIT);
                    tv.setGravity(Gravity.START);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
}
