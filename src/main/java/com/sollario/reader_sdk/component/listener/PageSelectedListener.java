/*
 * Callbacks fired when the right or the left page becomes selected.
 */
package com.sollario.reader_sdk.component.listener;

public interface PageSelectedListener {
   void rightPageSelected();
   void leftPageSelected();
}
