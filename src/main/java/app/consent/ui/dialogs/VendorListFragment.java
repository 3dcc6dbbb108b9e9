/*
 * Shows the vendor list in a full-height bottom sheet with a search box, a purpose-filter button
 * and an allow-all consent switch. onCreate falls back to a new SDK instance when none was
 * assigned, reads whether the list is filtered, parses the purpose-map argument into purposes and
 * fetches the vendor array once. onCreateView binds and styles the views from preference-center
 * JSON and builds a VendorAdapter over the same sdk, tracker, purposes and vendor array. Search
 * text drives the adapter's filter, the switch applies consent to every vendor locally, and the
 * filter button shows a FilterFragment that shares the purposes map. Confirm, back and hiding the
 * sheet all leave through dismissAndNotify, which passes an action key to the listener and clears
 * purposes.
 */
package app.consent.ui.dialogs;

import app.consent.ui.adapters.VendorAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import app.common.AppUtils;
import app.consent.core.tracking.ConsentAction;
import app.consent.core.tracking.ConsentActionTracker;
import consent.sdk.internal.core.common.StringUtils;
import app.consent.core.VendorList;
import consent.sdk.internal.core.ui.ActionListener;

/**
 * Bottom sheet listing the vendors, with a search field, a purpose filter and an allow-all consent toggle.
 */
public class VendorListFragment extends BottomSheetDialogFragment implements View.OnClickListener, VendorAdapter.VendorAdapterListener, FilterFragment.FilterCallback {
    public FrameLayout bottomSheetLayout;
    public Context context;
    public RecyclerView vendorsList;
    public TextView title;
    public TextView allowAllTitle;
    public RelativeLayout parentLayout;
    public SwitchCompat consentToggle;
    public Button confirmButton;
    public ImageView backButton;
    public ImageView filterButton;
    public SearchView searchView;
    /**
     * Read from the IS_FILTERED_VENDOR_LIST argument; it chooses the filter icon and is passed to
     * the adapter.
     */
    public boolean filteredList;
    /**
     * Raw purpose-map text from the PURPOSE_MAP argument, parsed by prepareFilter.
     */
    public String purposeMap;
    public BottomSheetDialog dialog;
    public BottomSheetBehavior behavior;
    public OTPublishersHeadlessSDK sdk;
    public ActionListener listener;
    public FilterFragment filterFragment;
    public RelativeLayout footerLayout;
    public VendorAdapter vendorAdapter;
    public String textColor;
    /**
     * Replaced by the tracker passed to newInstance; the default instance is used only when the
     * fragment is built another way.
     */
    public ConsentActionTracker tracker = new ConsentActionTracker();
    /**
     * A single map shared by reference with the adapter and with FilterFragment.selectedFilters;
     * dismissAndNotify clears it, so all three then see it empty.
     */
    public Map<String, String> purposes = new HashMap<>();
    /**
     * Mirrors the switch via onConsentToggled; onCreateView resets it to false.
     */
    public boolean consentChecked;
    public VendorList vendorArray;

    /**
     * The tracker goes straight onto the field, not into the arguments bundle; retaining the
     * instance is what keeps it across configuration changes.
     */
    public static VendorListFragment newInstance(String tag, ConsentActionTracker cio) {
        VendorListFragment fragment = new VendorListFragment();
        Bundle args = new Bundle();

        args.putString("FRAGMENT_TAG", tag);
        fragment.setArguments(args);
        fragment.tracker = cio;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        context = getContext();

        // Falls back to an SDK instance built from the context when the caller assigned none.
        if (sdk == null) {
            sdk = new OTPublishersHeadlessSDK(context);
        }

        if (getArguments() != null) {
            filteredList = getArguments().getBoolean("IS_FILTERED_VENDOR_LIST");
            if (filteredList) {
                purposeMap = getArguments().getString("PURPOSE_MAP");
                // Filling purposes here, before onCreateView builds the adapter, lets the adapter
                // start from the parsed map.
                prepareFilter();
            }
        }

        // Fetched once per fragment instance and reused by the adapter.
        vendorArray = sdk.getVendorArray();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(this::setupBottomSheet);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {

        context = getContext();
        View v = inflater.inflate(R.layout.fragment_ot_vendors_list, container, false);

        consentChecked = false;

        OTLogger.a("OneTrust", "onCreateView " + consentChecked);

        vendorsList = v.findViewById(R.id.rv_vendors_list);
        vendorsList.setLayoutManager(new LinearLayoutManager(context));

        backButton = v.findViewById(R.id.back_from_vendorlist);

        title = v.findViewById(R.id.VL_page_title);

        allowAllTitle = v.findViewById(R.id.vendor_allow_all_title);
        parentLayout = v.findViewById(R.id.vendors_parent_layout);
        confirmButton = v.findViewById(R.id.vendors_confirm_choices_btn);
        footerLayout = v.findViewById(R.id.footer_layout);
        consentToggle = v.findViewById(R.id.all_consent_toggle);
        searchView = v.findViewById(R.id.search_vendor);

        filterButton = v.findViewById(R.id.filter_vendors);

        // Both calls need the views found above; setupSearch also attaches the click listeners for
        // the back, confirm, switch and filter views.
        updateFilterIcon();
        setupSearch();

        try {
            JSONObject pcData = sdk.getPreferenceCenterData();

            // Without preference data, textColor stays null and the adapter below is still built.
            if (pcData != null) {

                textColor = pcData.getString("PcTextColor");
                // getString throws on any missing key here, and the catch below then skips
                // building the adapter, so the list stays empty; optString on the confirm text
                // yields "" instead of throwing.
                parentLayout.setBackgroundColor(Color.parseColor(pcData.getString("PcBackgroundColor")));
                title.setBackgroundColor(Color.parseColor(pcData.getString("PcBackgroundColor")));
                allowAllTitle.setBackgroundColor(Color.parseColor(pcData.getString("PcBackgroundColor")));
                title.setTextColor(Color.parseColor(pcData.getString("PcTextColor")));
                allowAllTitle.setTextColor(Color.parseColor(pcData.getString("PcTextColor")));
                confirmButton.setBackgroundColor(Color.parseColor(pcData.getString("PcButtonColor")));
                confirmButton.setTextColor(Color.parseColor(pcData.getString("PcButtonTextColor")));
                confirmButton.setText(pcData.optString("PreferenceCenterConfirmText"));
                footerLayout.setBackgroundColor(Color.parseColor(pcData.getString("PcBackgroundColor")));
                allowAllTitle.setText(pcData.getString("PCenterAllowAllConsentText"));

                // setupSearch has already checked the switch, so on a fresh view this takes the
                // accent-colored branch.
                if (consentToggle.isChecked()) {
                    consentToggle.getThumbDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorAccentOTUI), PorterDuff.Mode.SRC_IN);
                    consentToggle.getTrackDrawable().setColorFilter(ContextCompat.getColor(context, R.color.light_greyOT), PorterDuff.Mode.SRC_IN);
                } else {
                    consentToggle.getThumbDrawable().setColorFilter(ContextCompat.getColor(context, R.color.contentTextColorOT), PorterDuff.Mode.SRC_IN);
                    consentToggle.getTrackDrawable().setColorFilter(ContextCompat.getColor(context, R.color.light_greyOT), PorterDuff.Mode.SRC_IN);
                }

                // Without this key the title keeps the text from the layout.
                if (pcData.has("PCenterVendorsListText")) {
                    title.setText(pcData.getString("PCenterVendorsListText"));
                }
            }

            // getActivity must be non-null here; a null activity throws, which the catch logs,
            // leaving the list without an adapter.
            vendorAdapter = new VendorAdapter(this, context, textColor, sdk, tracker, Objects.requireNonNull(this.getActivity()).getSupportFragmentManager(), filteredList, purposes, vendorArray);
            vendorsList.setAdapter(vendorAdapter);
        } catch (Exception e) {
            AppUtils.logError(e, AppUtils.builder("error while populating  PC fields"), "VendorsList");
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vendors_confirm_choices_btn:
                // Confirm saves consent with this label, records action 14 and notifies key 1; the
                // back button records 13 and notifies key 3.
                sdk.saveConsent("VendorList - Confirm");
                tracker.track(new ConsentAction(14));
                dismissAndNotify(1);
                break;
            case R.id.back_from_vendorlist:
                tracker.track(new ConsentAction(13));
                dismissAndNotify(3);
                break;
            case R.id.all_consent_toggle:
                if (vendorAdapter != null) {
                    // A click on the switch first toggles it, which runs onConsentToggled, and
                    // then runs onClick, so consentChecked already holds the new state here.
                    OTLogger.a("OneTrust", "onCreateView" + "setonClick " + consentChecked);
                    VendorAdapter adapter = vendorAdapter;
                    boolean checked = consentChecked;
                    // The adapter's sdk applies the new state locally; while a search is active
                    // the current query is re-run, otherwise the vendor rows are refreshed and
                    // rebound.
                    adapter.sdk.updateAllVendorsConsentLocal(checked);
                    // While a search is active, re-run it so the filtered rows show the new state
                    if (adapter.filtering) {
                        adapter.getFilter().filter(adapter.query);
                    } else {
                        adapter.vendorListHelper.refresh(adapter.getVendors(), true);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.filter_vendors:
                // Each press builds a fresh FilterFragment and re-parses purposeMap into purposes;
                // because put overwrites existing keys, repeated parsing adds no duplicate
                // entries.
                prepareFilter();

                if (filterFragment.isAdded()) {
                    return;
                }

                // Setting the callback makes the filter fragment report back to this fragment as
                // its FilterCallback.
                filterFragment.callback = this;
                filterFragment.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), filterFragment.getTag());
                break;
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * Sizes the sheet to the full screen height, expands it, blocks outside-tap cancelling, and
     * routes the back key and hiding the sheet to dismissAndNotify.
     */
    private void setupBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        dialog = d;
        bottomSheetLayout = d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheetLayout != null) {
            behavior = BottomSheetBehavior.from(bottomSheetLayout);
            ViewGroup.LayoutParams layoutParams = bottomSheetLayout.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) Objects.requireNonNull(getContext())).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            if (layoutParams != null) {
                layoutParams.height = height;
            }
            bottomSheetLayout.setLayoutParams(layoutParams);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // The lookup is repeated with the Material library's id, and the peek height and callback
        // below use whatever this second lookup returns.
        bottomSheetLayout = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheetLayout != null) {
            behavior = BottomSheetBehavior.from(bottomSheetLayout);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        behavior.setPeekHeight(bottomSheetLayout.getMeasuredHeight());
        dialog.setOnKeyListener(this::handleKey);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hiding the sheet notifies key 3 like the back button, but records no tracking
                // action.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissFragmentAndNotify(VendorListFragment.this, 3);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Acting only on ACTION_UP and returning true consumes the key, so one back press records one
     * action and dismisses once.
     */
    private boolean handleKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            tracker.track(new ConsentAction(13));
            dismissAndNotify(3);
            return true;
        }
        return false;
    }

    /**
     * Dismisses first, notifies the listener only when one is set, then clears the shared purposes
     * map.
     */
    public final void dismissAndNotify(int actionKey) {
        this.dismiss();

        if (listener != null) {
            listener.onAction(actionKey);
        }

        purposes.clear();
    }

    public final void setupSearch() {
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        consentToggle.setOnClickListener(this);
        // The switch is checked before its change listener is attached, so this does not reach
        // onConsentToggled and consentChecked keeps the false set in onCreateView.
        consentToggle.setChecked(true);
        filterButton.setOnClickListener(this);
        consentToggle.setOnCheckedChangeListener(this::onConsentToggled);

        searchView.setQueryHint("Search..");
        searchView.setIconifiedByDefault(false);
        // The search field is expanded and then unfocused, so it is visible but does not start
        // with focus.
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (vendorAdapter != null) {
                    vendorAdapter.setFiltering(true);
                    vendorAdapter.getFilter().filter(query);
                }
                // Returning false from both query callbacks leaves SearchView's default handling
                // in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (vendorAdapter != null) {
                    // Clearing the text turns filtering off instead of filtering on an empty
                    // query.
                    if (StringUtils.isEmpty(newText)) {
                        clearFilter();
                    } else {
                        vendorAdapter.setFiltering(true);
                        vendorAdapter.getFilter().filter(newText);
                    }
                }
                return false;
            }

        });

        searchView.setOnCloseListener(this::onSearchClosed);
    }

    /**
     * Only records the state and recolors the switch; consent is applied to vendors in onClick.
     */
    private void onConsentToggled(CompoundButton compoundButton, boolean b) {
        consentChecked = b;
        OTLogger.a("OneTrust", "onCreateView" + "setOnCheckedChangeListener " + consentChecked);

        if (consentChecked) {
            consentToggle.getThumbDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorAccentOTUI), PorterDuff.Mode.SRC_IN);
            consentToggle.getTrackDrawable().setColorFilter(ContextCompat.getColor(context, R.color.light_greyOT), PorterDuff.Mode.SRC_IN);
        } else {
            consentToggle.getThumbDrawable().setColorFilter(ContextCompat.getColor(context, R.color.contentTextColorOT), PorterDuff.Mode.SRC_IN);
            consentToggle.getTrackDrawable().setColorFilter(ContextCompat.getColor(context, R.color.light_greyOT), PorterDuff.Mode.SRC_IN);
        }
    }

    private boolean onSearchClosed() {
        clearFilter();
        return false;
    }

    /**
     * Example: "{p1=On, p2 = Off}" loses its braces, splits on commas into "p1=On" and " p2 =
     * Off", then each splits on the first "=" and is trimmed, giving p1→On and p2→Off. A value
     * like "a=b=c" keeps "b=c" because of the limit of 2; a comma inside a value splits it, and
     * any piece without "=" is skipped.
     */
    public final void prepareFilter() {
        String trimmedPurposeMap = purposeMap;

        // The purpose map arrives as a "{key=value, ...}" string
        if (!StringUtils.isEmpty(trimmedPurposeMap)) {
            trimmedPurposeMap = trimmedPurposeMap.substring(1, trimmedPurposeMap.length() - 1);
            String[] purposePairs = trimmedPurposeMap.split(",");
            for (String pair : purposePairs) {
                String[] entry = pair.split("=", 2);
                if (entry.length < 2) {
                    continue;
                }
                purposes.put(entry[0].trim(), entry[1].trim());
            }
        }

        Map<String, String> selectedFilters = purposes;
        FilterFragment fragment = new FilterFragment();

        Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT_TAG", "PurposeListFragment");
        fragment.setArguments(bundle);
        // The same map instance is handed over, so the filter fragment sees and changes the
        // purposes this fragment holds.
        fragment.selectedFilters = selectedFilters;
        filterFragment = fragment;
        filterFragment.sdk = sdk;
    }

    /**
     * Shows the filter icon as selected when the vendor list is filtered.
     */
    public final void updateFilterIcon() {
        if (filteredList) {
            Drawable filterIcon = context.getResources().getDrawable(R.drawable.ot_ic_filter_selected);
            filterButton.setImageDrawable(filterIcon);
        } else {
            Drawable filterIcon = context.getResources().getDrawable(R.drawable.ot_filter_list_grayed_out);
            filterButton.setImageDrawable(filterIcon);
        }
    }

    /**
     * Static entry point used by the sheet callback to dismiss with a given action key.
     */
    public static void dismissFragmentAndNotify(VendorListFragment vendorListFragment, int backBtn) {
        vendorListFragment.dismissAndNotify(backBtn);
    }

    /**
     * Setting the switch in code runs onConsentToggled, because its listener is attached, but not
     * onClick, so it recolors the switch without applying consent to vendors.
     */
    public void setToggleChecked(boolean b) {
        consentToggle.setChecked(b);
    }

    /**
     * Turns filtering off and runs the filter with an empty query, which is also what closing the
     * search box or emptying its text does.
     */
    public final void clearFilter() {
        if (vendorAdapter != null) {
            vendorAdapter.setFiltering(false);
            vendorAdapter.getFilter().filter("");
        }
    }
}
