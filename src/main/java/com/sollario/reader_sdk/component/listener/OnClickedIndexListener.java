/*
 * Forwards each view click to onClick(v, index), with the index taken from getIndex, which returns
 * -1 unless overridden.
 */
package com.sollario.reader_sdk.component.listener;

import android.view.View;

public abstract class OnClickedIndexListener implements View.OnClickListener {

   @Override
   public void onClick(View v) {
      onClick(v, getIndex(v));
   }

   public int getIndex(View v) {
      return -1;
   }

   public abstract void onClick(View v, int index);

}
