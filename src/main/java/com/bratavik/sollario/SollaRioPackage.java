/*
 * Registers SollaRioModule, built with the React context, as this package's only native module.
 */
package com.bratavik.sollario;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class SollaRioPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // singletonList returns an immutable one-element list.
        return Collections.<NativeModule>singletonList(new SollaRioModule(reactContext));
    }
}
