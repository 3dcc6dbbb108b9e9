package com.sollario.reader_sdk.component.action;

import android.content.Context;
import android.view.View;

import java.util.Set;

/**
 * Defines behaviour for a IActionManager.
 */
public interface IActionManager {
    void notify(Action action);

    void addObserver(IActionListener listener);

    /**
     * Sets an Observer as enabled.
     */
    void enableObserver(IActionListener listener);

    /**
     * Sets an Observer as enabled/disabled, based on the boolean
     * passed in.
     */
    void enableObserver(IActionListener listener, boolean enable);

    /**
     * Sets an Observer as disabled.
     */
    void disableObserver(IActionListener listener);

    /**
     * Returns true if an Observer is enabled.
     */
    boolean isEnabled(IActionListener listener);

    /**
     * Returns the Set of {@link IActionListener}'s held.
     *
     * @return Set of {@link IActionListener}'s held.
     */
    Set<IActionListener> getObservers();

    /**
     * Removes a listener.
     */
    void removeObserver(IActionListener listener);

    /**
     * Remove all observers from the system.
     */
    void removeAllObservers();

    /**
     * A User Action can be mapped to a System Action, for example,
     * openFirstPage UserAction will translate to PageChanged SystemAction.
     */
    Action.ActionName translateSystemActionToUserAction(Action action);

    void handleNotSupported(Context context, Action action);

    void handleNotSupported(Action action);

    /***
     * Returns an OnClickListener, linked to an a Action.
     */
    View.OnClickListener getOnActionClickedListener(final Action action);
}
