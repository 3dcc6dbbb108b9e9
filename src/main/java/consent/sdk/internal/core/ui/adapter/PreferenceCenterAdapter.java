/*
 * RecyclerView adapter that draws each group of a JSON array as a SwitchCompat. Each switch
 * mirrors the consent SDK's locally pending purpose consent for that group's CustomGroupId.
 * Flipping a switch writes 1 or 0 back through updatePurposeConsentLocal, so the SDK holds the
 * state and the adapter does not. Groups whose Status is exactly "always active" are shown
 * disabled.
 */
package consent.sdk.internal.core.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONArray;
import org.json.JSONObject;

import app.consent.core.tracking.ConsentActionTracker;
import consent.sdk.internal.core.ui.ActionListener;

/**
 * The preference centre's groups, each with a toggle for its pending consent; "always active" groups stay on.
 */
public class PreferenceCenterAdapter extends RecyclerView.Adapter<SearchableAdapter.Row> {

    private final JSONArray groups;
    private final String backgroundColor;
    private final String textColor;
    private final OTPublishersHeadlessSDK sdk;

    public PreferenceCenterAdapter(JSONArray groups, PreferenceCenterListener listener, Context context,
            String backgroundColor, String textColor, boolean allowLegInt, OTPublishersHeadlessSDK sdk,
            ConsentActionTracker tracker, ActionListener actionListener) {
        this.groups = groups;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.sdk = sdk;
    }

    @NonNull
    @Override
    public SearchableAdapter.Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchableAdapter.Row(new SwitchCompat(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchableAdapter.Row row, int position) {
        // An entry that is not an object gives null here, and the optString call that follows then
        // throws NullPointerException.
        JSONObject group = groups.optJSONObject(position);
        String id = group.optString("CustomGroupId");
        CompoundButton toggle = (CompoundButton) row.text;
        // The listener is detached first so that setChecked below, which restores the SDK value on
        // a recycled switch, does not call updatePurposeConsentLocal for the wrong group.
        toggle.setOnCheckedChangeListener(null);
        toggle.setText(group.optString("GroupName"));
        toggle.setTextColor(Color.parseColor(textColor));
        toggle.setBackgroundColor(Color.parseColor(backgroundColor));
        // Only the value 1 shows as on; 0 or any other value shows as off.
        toggle.setChecked(sdk.getPurposeConsentLocal(id) == 1);
        // The match is exact and case-sensitive, so "Always Active" would leave the switch
        // enabled.
        toggle.setEnabled(!"always active".equals(group.optString("Status")));
        toggle.setOnCheckedChangeListener((view, checked) -> sdk.updatePurposeConsentLocal(id, checked ? 1 : 0));
    }

    @Override
    public int getItemCount() {
        return groups.length();
    }

    public interface PreferenceCenterListener {
    }
}
