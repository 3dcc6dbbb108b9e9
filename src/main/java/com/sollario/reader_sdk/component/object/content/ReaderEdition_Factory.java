/*
 * Supplies ReaderEdition objects to Dagger; each get() builds a fresh instance through
 * newInstance() and caches nothing.
 */
package com.sollario.reader_sdk.component.object.content;

import dagger.internal.Factory;

public final class ReaderEdition_Factory implements Factory<ReaderEdition> {
  @Override
  public ReaderEdition get() { 
    return newInstance();
  }

  public static ReaderEdition_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReaderEdition newInstance() {
    return new ReaderEdition();
  }

  /**
   * This holder class delays creating the single shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final ReaderEdition_Factory INSTANCE = new ReaderEdition_Factory();
  }
}
