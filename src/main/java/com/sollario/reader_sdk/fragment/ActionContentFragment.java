/*
 * Lets a content fragment react to actions from the reader's action manager. It registers itself
 * as an observer once its components are set up, enables that observer while resumed or visible to
 * the user, disables it when paused or hidden, and removes it on destroy. Of the action names,
 * handleAction handles only NOT_SUPPORTED, passing it to the action manager while the fragment is
 * usable.
 */
package com.sollario.reader_sdk.fragment;

import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.object.content.IContent;

public abstract class ActionContentFragment<T extends IContent> extends BaseContentFragment<T> implements IActionListener {

    @Override
    public boolean handleAction(Action action) {
        //True if the implementation handles the action.
        boolean success = false;
        // Any exception is printed and leaves the result false, including the one a switch on a
        // null name throws.
        try {
            if(action != null) {
                Action.ActionName name = action.getName();
                action.getParams();
                switch (name) {
                    case NOT_SUPPORTED:
                        boolean usable = usable();
                        if (usable) {
                            //Show Message
                            mReaderManager.getActionManager().handleNotSupported(getActivity(), action);
                        }
                        // The action counts as handled only if the fragment was usable and could
                        // show the message.
                        success = usable;
                        break;
                    default:
                        break;
                }
            }
        }catch(Exception ex) {
            ex.printStackTrace();
        }
        return success;
    }

    @Override
    public void onResume() {
        super.onResume();
        mReaderManager.getActionManager().enableObserver(this);
    }

    @Override
    public void onPause() {
        mReaderManager.getActionManager().disableObserver(this);
        super.onPause();
    }

    @Override
    public void setupComponents() {
        super.setupComponents();
        mReaderManager.getActionManager().addObserver(this);
    }

    @Override
    public void onDestroy() {
        mReaderManager.getActionManager().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint uses the same enable and disable calls as onResume and onPause, so
        // whichever of these events comes last decides the observer's state.
        if (isVisibleToUser)
            mReaderManager.getActionManager().enableObserver(this);
        else mReaderManager.getActionManager().disableObserver(this);
    }
}
