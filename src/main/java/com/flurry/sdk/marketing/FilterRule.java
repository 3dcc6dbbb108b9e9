package com.flurry.sdk.marketing;

/**
 * What a notification filter does with a message that has its keys; run on the UI thread.
 */
public interface FilterRule<T> {
    void apply(T message);
}
