// Stand-in for React Native's WritableMap: a map handed back to JavaScript.
package com.facebook.react.bridge;

public interface WritableMap {
    void putString(String key, String value);

    void putArray(String key, WritableArray value);
}
