package com.sollario.reader_sdk.component.action;

/**
 * Interface for Observers listening to Actions.
 */
public interface IActionListener {
    boolean handleAction(Action action);
}
