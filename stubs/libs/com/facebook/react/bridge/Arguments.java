// Stand-in for React Native's Arguments: makes the maps and arrays handed back to JavaScript.
package com.facebook.react.bridge;

import java.util.List;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray fromList(List list) {
        WritableNativeArray array = new WritableNativeArray();
        array.addAll(list);
        return array;
    }
}
