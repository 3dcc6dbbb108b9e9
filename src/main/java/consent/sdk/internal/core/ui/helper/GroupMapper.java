/*
 * Stateless helper that renders HTML strings into TextViews with tappable links, and unwraps a
 * JSON array into a list. setTextContent only delegates to applyText.
 */
package consent.sdk.internal.core.ui.helper;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the data's html texts and turns its groups into rows.
 */
public class GroupMapper {

    public void applyText(Context context, TextView view, String html) {
        view.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        // Without LinkMovementMethod, the links in the Spanned text would be drawn but would not
        // respond to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setTextContent(Context context, TextView view, String html) {
        applyText(context, view, html);
    }

    public List<JSONObject> parseGroups(JSONArray groups) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < groups.length(); i++) {
            // Entries that are not objects become null elements, which keeps list indexes aligned
            // with the array.
            rows.add(groups.optJSONObject(i));
        }
        return rows;
    }
}
