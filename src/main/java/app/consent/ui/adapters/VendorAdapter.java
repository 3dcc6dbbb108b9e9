/*
 * Shows vendor JSON objects as switch rows. The constructor keeps a full copy of the vendors, and
 * applyPurposeFilter rebuilds the kept list from that copy and writes it back into the shared
 * VendorList, which is also the inherited shown list that rows bind from. A toggle writes that
 * vendor's local consent to the SDK, then checks every kept vendor and tells the listener whether
 * all are consented.
 */
package app.consent.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.consent.core.VendorList;
import app.consent.core.tracking.ConsentActionTracker;
import consent.sdk.internal.core.ui.adapter.SearchableAdapter;

/**
 * The vendor list: one toggle per vendor for its pending consent, searched by name and filtered by purpose.
 */
public class VendorAdapter extends SearchableAdapter {

    public final OTPublishersHeadlessSDK sdk;
    public final VendorList vendorListHelper;
    /**
     * The full vendor set, copied once and never changed, so each new filter starts from every
     * vendor.
     */
    private final List<JSONObject> vendors;
    private final VendorAdapterListener listener;
    /**
     * Parsed by Color.parseColor on every bind; a malformed value makes that call throw.
     */
    private final String textColor;

    public VendorAdapter(VendorAdapterListener listener, Context context, String textColor,
            OTPublishersHeadlessSDK sdk, ConsentActionTracker tracker, FragmentManager fragmentManager,
            boolean filtered, Map<String, String> purposes, VendorList vendorList) {
        this.listener = listener;
        this.textColor = textColor;
        this.sdk = sdk;
        // The copy must be taken before filtering: applyPurposeFilter clears vendorList, and
        // filtering from it directly would lose the dropped vendors for good.
        this.vendors = new ArrayList<>(vendorList);
        this.vendorListHelper = vendorList;
        // shown and vendorListHelper are one object, so the refresh in applyPurposeFilter changes
        // what rows display.
        this.shown = vendorList;
        // An empty map keeps every vendor, so an unfiltered list still passes through the same
        // path.
        applyPurposeFilter(filtered ? purposes : new HashMap<>());
    }

    public void setFiltering(boolean filtering) {
        this.filtering = filtering;
    }

    /** The vendors the purpose filter keeps. */
    public List<JSONObject> getVendors() {
        return items;
    }

    /** Keeps the vendors that serve one of the purposes (group ids), all of them when none is chosen. */
    public void applyPurposeFilter(Map<String, String> purposes) {
        items = new ArrayList<>();
        for (JSONObject vendor : vendors) {
            JSONArray served = vendor.optJSONArray("purposes");
            // Any match keeps the vendor. With purposes {"g2"}, a vendor serving ["g1","g2"] is
            // kept, one serving ["g1"] is dropped. A vendor with no purposes array is kept only
            // when no purpose is chosen.
            boolean keep = purposes.isEmpty();
            for (int i = 0; served != null && i < served.length(); i++) {
                keep |= purposes.containsKey(served.optString(i));
            }
            if (keep) {
                items.add(vendor);
            }
        }
        // clear=true replaces the shared list's contents rather than appending to them.
        vendorListHelper.refresh(items, true);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row(new SwitchCompat(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        String id = shown.get(position).optString("id");
        CompoundButton toggle = (CompoundButton) row.text;
        // The old listener is detached first: otherwise setChecked on a recycled row would fire
        // the previous vendor's listener and overwrite its consent.
        toggle.setOnCheckedChangeListener(null);
        toggle.setText(shown.get(position).optString("name"));
        toggle.setTextColor(Color.parseColor(textColor));
        // Only the value 1 shows as checked; any other value shows unchecked.
        toggle.setChecked(sdk.getVendorConsentLocal(id) == 1);
        toggle.setOnCheckedChangeListener((view, checked) -> {
            sdk.updateVendorConsentLocal(id, checked ? 1 : 0);
            boolean all = true;
            // Only the vendors the filter kept are checked. With three kept vendors, one of them
            // at 0, the listener receives false.
            for (JSONObject vendor : items) {
                all &= sdk.getVendorConsentLocal(vendor.optString("id")) == 1;
            }
            listener.setToggleChecked(all);
        });
    }

    /**
     * Receives, after each toggle, whether every kept vendor now has consent 1.
     */
    public interface VendorAdapterListener {
        void setToggleChecked(boolean checked);
    }
}
