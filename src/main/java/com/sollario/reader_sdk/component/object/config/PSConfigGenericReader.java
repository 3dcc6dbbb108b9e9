/*
 * A view config whose id falls back to the id stored in its settings when its own is empty.
 */
package com.sollario.reader_sdk.component.object.config;

import android.text.TextUtils;

public class PSConfigGenericReader extends PSConfigGenericView {
    public String uniqueId;

    /**
     * The cast throws ClassCastException if settings holds a plain PSConfigGenericViewSettings.
     */
    @Override
    public PSConfigGenericReaderSettings getSettings() {
        return (PSConfigGenericReaderSettings)super.getSettings();
    }

    /**
     * Example: uniqueId "" with settings.uniqueId "a" gives "a". When both are empty, or the
     * settings are null, the result is null.
     */
    public String getUniqueId() {
        if (!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        } else {
            PSConfigGenericReaderSettings settings = getSettings();
            if (settings != null && !TextUtils.isEmpty(settings.uniqueId)) {
                return settings.uniqueId;
            }
        }
        return null;
    }
}
