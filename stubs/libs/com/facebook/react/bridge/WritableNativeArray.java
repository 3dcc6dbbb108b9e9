// Stand-in for React Native's WritableNativeArray: a plain list instead of a native array.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class WritableNativeArray extends ArrayList<Object> implements WritableArray {
}
