/*
 * Dispatches Action objects to registered IActionListener observers, and lets each observer be
 * switched off without removing it. Observers are kept in insertion order in mObservers.
 * mEnabledObservers holds an explicit on/off flag per observer, and an observer with no flag
 * counts as enabled. If a ReaderActionListener is registered, it gets each action through
 * addParams before dispatch, so every listener sees the added params. Registration, enabling and
 * dispatch methods synchronize on the manager instance.
 */
package com.sollario.reader_sdk.component.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sollario.reader_sdk.util.PSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class PSActionManager implements IActionManager {

    private static final String TAG = "PS_" + PSActionManager.class.getSimpleName();
    /**
     * Insertion-ordered set: observers are notified in the order they were added, and adding the
     * same observer twice has no effect.
     */
    private volatile Set<IActionListener> mObservers = new LinkedHashSet<>();
    /**
     * Explicit enable flags keyed by observer. A missing key means enabled (see isEnabled).
     */
    private volatile HashMap<IActionListener, Boolean> mEnabledObservers = new HashMap<>();
    /**
     * Only one observer receives addParams. A later ReaderActionListener replaces this reference,
     * though both stay in mObservers.
     */
    private ReaderActionListener mReaderActionObserver;

    public PSActionManager() {

    }

    @Override
    public synchronized void addObserver(IActionListener observer) {

        try {
            if(mObservers != null)
                mObservers.add(observer);

            if(observer instanceof ReaderActionListener){
                mReaderActionObserver = (ReaderActionListener) observer;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void disableObserver(IActionListener observer) {
        // Stores an explicit false. The observer stays registered, but notify skips it unless the
        // action is force-notified.
        enableObserver(observer, false);
    }

    @Override
    public synchronized void enableObserver(IActionListener observer, boolean enable) {

        if(observer != null) {

            if(mEnabledObservers == null){
                mEnabledObservers = new HashMap<>();
            }

            mEnabledObservers.put(observer, enable);
        }
    }

    @Override
    public synchronized void enableObserver(IActionListener observer){
        enableObserver(observer, true);
    }


    @Override
    public Set<IActionListener> getObservers() {
        // Returns the manager's own set, not a copy, without taking the manager's lock.
        return mObservers;
    }

    @Override
    public View.OnClickListener getOnActionClickedListener(final Action action) {

        // Returns null when there is no action or it has no name, so callers must check before
        // attaching it to a view.
        if(action != null && action.getName() != null){
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PSActionManager.this.notify(action);
                }
            };
        }

        return null;
    }

    @Override
    public void handleNotSupported(Context context, Action action) {

        if(action != null) {

            // The toast needs both a debug build and a context, so the overload without a context
            // only logs.
            if(PSUtils.isDebug()){
                if(context != null) {
                    PSUtils.displayToast(context, action.getConfigName() + " not supported");
                }
            }

            Log.d(TAG, "Action not found: " + action.getConfigName());
        }
    }

    @Override
    public void handleNotSupported(Action action) {
        handleNotSupported(null, action);
    }


    @Override
    public synchronized boolean isEnabled(IActionListener observer) {

        try {

            if (mEnabledObservers != null && observer != null) {

                Boolean observerStatus = mEnabledObservers.get(observer);

                // An observer never passed to enableObserver or disableObserver has no entry and
                // counts as enabled. A null observer yields false.
                if(observerStatus == null){
                    return true;
                } else {
                    return observerStatus;
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public synchronized void notify(Action action) {
        try{

            if (mObservers != null && mObservers.size() > 0) {

                // Runs before the loop, so every listener, including the reader listener itself,
                // receives the action with the added params.
                if(mReaderActionObserver != null){
                    mReaderActionObserver.addParams(action);
                }

                // iterate over a copy, listeners may add or remove observers while handling
                for (IActionListener actionListener : new ArrayList<>(mObservers)) {
                    // isForceNotify bypasses the enable flag. Each call has its own try, so one
                    // throwing listener does not stop the rest.
                    if (isEnabled(actionListener) || action.isForceNotify()) {
                        try {
                            actionListener.handleAction(action);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void removeAllObservers() {
        try {
            if (mObservers != null) {
                // iterate over a copy, removeObserver modifies mObservers
                for(IActionListener observer: new ArrayList<>(mObservers)){
                    removeObserver(observer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void removeObserver(IActionListener observer) {
        try {
            if (mObservers != null) {
                // Dropping the flag means a re-added observer starts out enabled.
                mEnabledObservers.remove(observer);
                mObservers.remove(observer);
                removeReaderActionObserver(observer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void removeReaderActionObserver(IActionListener observer){
        if(observer == mReaderActionObserver){
            mReaderActionObserver = null;
        }
    }

    @Override
    public Action.ActionName translateSystemActionToUserAction(Action action) {

        try{

            Action.ActionName systemActionName = action.getName();

            // A name with a non-empty config name is already a user action. Otherwise the system
            // event maps to its user action; for example, BOOKMARK_REMOVED with an empty config
            // name returns ADD_BOOKMARK. Unlisted names give null, and so does a null action,
            // whose exception is caught.
            if (!TextUtils.isEmpty(systemActionName.getConfigName())) {
                return systemActionName;
            }

            switch (systemActionName) {
                case PAGE_SAVED:
                case PAGE_DELETED:
                    return Action.ActionName.DOWNLOAD_PAGE;
                case DOWNLOAD_EDITION_STARTED:
                case DOWNLOAD_EDITION_FINISHED:
                case DOWNLOAD_EDITION_FAILED:
                case DELETED_EDITION:
                    return Action.ActionName.DOWNLOAD_EDITION;
                case BOOKMARK_ADDED:
                case BOOKMARK_REMOVED:
                    return Action.ActionName.ADD_BOOKMARK;
                case UPDATED_FIT_TO_WIDTH:
                    return Action.ActionName.TOGGLE_FIT_TO_WIDTH;
                default:
                    return null;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

}
