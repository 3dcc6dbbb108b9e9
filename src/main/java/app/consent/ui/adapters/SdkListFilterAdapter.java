package app.consent.ui.adapters;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import consent.sdk.internal.core.ui.adapter.FilterAdapter;

/**
 * The group filter of the SDK list, starting from a list of chosen group ids.
 */
public class SdkListFilterAdapter extends FilterAdapter {

    public SdkListFilterAdapter(List<JSONObject> groups, Context context, String textColor, List<String> selected) {
        super(groups, context, textColor, new HashMap<>());
        // Pre-selects each group whose CustomGroupId is in selected, keyed by that id with its
        // GroupName as value; selected ids that match no group are dropped.
        for (JSONObject group : groups) {
            if (selected.contains(group.optString("CustomGroupId"))) {
                selectedItems.put(group.optString("CustomGroupId"), group.optString("GroupName"));
            }
        }
    }
}
