// Stand-in for React Native's ReactApplicationContext: the application context the host hands to its
// modules, with the activity in front (set by the host through onHostResume) and the native modules.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {
    private final Map<Class<?>, NativeModule> mModules = new HashMap<>();
    private Activity mCurrentActivity;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public synchronized <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        NativeModule module = mModules.get(moduleInterface);
        if (module == null) {
            try {
                module = moduleInterface.getConstructor(ReactApplicationContext.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No native module " + moduleInterface.getName(), e);
            }
            mModules.put(moduleInterface, module);
        }
        return moduleInterface.cast(module);
    }
}
