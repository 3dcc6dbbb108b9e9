/*
 * Opens a URL from the player in another app by parsing it as an intent URI and launching a
 * browsable VIEW intent for its data; parse and launch failures are logged, not thrown.
 */
package com.longtailvideo.jwplayer.core.bridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.longtailvideo.jwplayer.events.listeners.WindowOpenHandler;

import java.net.URISyntaxException;

public final class IntentWindowOpener implements WindowOpenHandler {
    private Context context;

    public IntentWindowOpener(Context context) {
        this.context = context;
    }

    @Override
    public final void openWindow(final String url) {
        try {
            final Intent parsed = Intent.parseUri(url, 0);
            // Only the parsed data URI is kept, so any action, component or extras in the URI are
            // dropped.
            final Intent intent = new Intent(Intent.ACTION_VIEW, parsed.getData());
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Required when the context is not an Activity, such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            Log.e("JWPlayerSDK", "Invalid URI: " + e.getMessage());
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            Log.e("JWPlayerSDK", "No activity found to open URI: " + e.getMessage());
        }
    }
}
