// Stand-in for React Native's WritableArray: an array handed back to JavaScript.
package com.facebook.react.bridge;

public interface WritableArray {
}
