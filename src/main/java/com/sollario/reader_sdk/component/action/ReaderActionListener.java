package com.sollario.reader_sdk.component.action;

/**
 *
 * Action listener that can also attach extra params to actions before they are dispatched.
 *
 */
public interface ReaderActionListener extends IActionListener {

    void addParams(Action action);

}
