/*
 * Null-or-empty string checks, plus opening a URL in whichever app handles an ACTION_VIEW intent.
 * isEmpty and openUrl only forward to isNullOrEmpty and openLink.
 */
package consent.sdk.internal.core.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class StringUtils {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return isNullOrEmpty(text);
    }

    /** Opens a policy link in the browser. */
    public static void openLink(Context context, String url) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the intent. When no app
            // handles the URI, the exception is only logged, so callers get no sign of failure.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Log.e("OneTrust", "No activity found to open link: " + e.getMessage());
        }
    }

    public static void openUrl(Context context, String url) {
        openLink(context, url);
    }
}
