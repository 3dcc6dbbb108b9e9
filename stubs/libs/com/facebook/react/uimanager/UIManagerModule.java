// Stand-in for React Native's UIManagerModule: runs UI blocks on the main thread.
package com.facebook.react.uimanager;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

public class UIManagerModule implements NativeModule {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final NativeViewHierarchyManager mHierarchyManager = new NativeViewHierarchyManager();

    public UIManagerModule(ReactApplicationContext reactContext) {
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    /**
     * Posts the block to the main thread at once, whereas React Native queues it to run with the
     * next batch of UI operations.
     */
    public void addUIBlock(final UIBlock block) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                block.execute(mHierarchyManager);
            }
        });
    }
}
