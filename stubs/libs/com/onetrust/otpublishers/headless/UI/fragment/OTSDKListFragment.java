/*
 * Reads the preference-centre data once when the view is created, copies each SDK entry of each
 * group into sdks tagged with its group's CustomGroupId, and builds the search field, filter
 * button and list in code. The filter dialog and the search listeners then call back into a(...),
 * which rebuilds or resets the adapter's items from that list.
 */
package com.onetrust.otpublishers.headless.UI.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.consent.ui.dialogs.SdkListFilterFragment;
import app.consent.ui.dialogs.SearchCloseListener;
import app.consent.ui.dialogs.SearchQueryListener;
import consent.sdk.internal.core.ui.adapter.SearchableAdapter;

/**
 * Stand-in for OneTrust's OTSDKListFragment: lists the SDKs that the preference-centre groups name ("Sdks" of each
 * group), with a search field (SearchQueryListener, SearchCloseListener) and a group filter (SdkListFilterFragment).
 * a(Map) keeps the SDKs of the chosen groups, a(fragment) clears the search; m is the list's adapter.
 */
public class OTSDKListFragment extends Fragment implements SdkListFilterFragment.FilterCallback {

    public SearchableAdapter m;
    public SearchView searchView;
    public ImageView filterButton;
    private final List<JSONObject> sdks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(requireContext());
        try {
            JSONObject data = sdk.getPreferenceCenterData();
            JSONArray groups = data == null ? null : data.optJSONArray("Groups");
            for (int i = 0; groups != null && i < groups.length(); i++) {
                JSONArray groupSdks = groups.getJSONObject(i).optJSONArray("Sdks");
                for (int j = 0; groupSdks != null && j < groupSdks.length(); j++) {
                    sdks.add(new JSONObject(groupSdks.getString(j))
                            .put("groupId", groups.getJSONObject(i).getString("CustomGroupId")));
                }
            }
        } catch (JSONException e) {
            OTLogger.c("OTSDKListFragment", "SDK list unavailable: " + e);
        }
        m = new SearchableAdapter();
        a(new HashMap<>());

        searchView = new SearchView(requireContext());
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnCloseListener(new SearchCloseListener(this));
        filterButton = new ImageView(requireContext());
        filterButton.setImageResource(R.drawable.ot_filter_list_grayed_out);
        filterButton.setOnClickListener(v -> {
            SdkListFilterFragment filter = new SdkListFilterFragment();
            filter.sdk = sdk;
            filter.listener = this;
            filter.show(getParentFragmentManager(), "OTSDKListFilter");
        });
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(m);

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(searchView);
        root.addView(filterButton);
        root.addView(list);
        return root;
    }

    /** Shows the SDKs of the chosen groups (of all groups when none is chosen), still searched by the query. */
    public void a(Map<String, String> groups) {
        m.items = new ArrayList<>();
        for (JSONObject sdk : sdks) {
            if (groups.isEmpty() || groups.containsKey(sdk.optString("groupId"))) {
                m.items.add(sdk);
            }
        }
        m.getFilter().filter(m.query);
    }

    /** Ends the search: all SDKs of the chosen groups again. */
    public static void a(OTSDKListFragment fragment) {
        fragment.m.setSearchMode(false);
        fragment.m.getFilter().filter("");
    }
}
