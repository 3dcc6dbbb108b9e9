/*
 * Shows a bottom sheet where the user picks purpose groups to filter a vendor list by.
 * onCreateView fetches the preference-center JSON from the sdk field, builds a FilterAdapter from
 * its "Groups" array and the current selectedFilters, then labels and colours the header and
 * footer from the same JSON. When the dialog shows, onDialogShow sizes the sheet to two thirds of
 * the screen and turns off cancel and outside-touch cancelling, so the sheet closes only through
 * dismiss calls in this class. Applying, by the apply button or by onAction(1), reads the
 * adapter's selection and pushes it into the VendorListFragment held in callback.
 */
package app.consent.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.R;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppUtils;
import consent.sdk.internal.core.ui.ActionListener;
import consent.sdk.internal.core.ui.helper.GroupMapper;
import consent.sdk.internal.core.ui.adapter.FilterAdapter;

/**
 * Acts as its own click listener for the apply, reset and cancel controls, and as an
 * ActionListener so another component can trigger applying through onAction.
 */
public class FilterFragment extends BottomSheetDialogFragment implements FilterAdapter.FilterAdapterListener, View.OnClickListener, ActionListener {

    public RelativeLayout footerLayout;

    public Button applyButton;

    public BottomSheetBehavior bottomSheetBehavior;

    public BottomSheetDialog bottomSheetDialog;

    public FrameLayout bottomSheetLayout;

    /**
     * Stays null when sdk is null or when fetching the data throws; onCreateView then returns
     * before the styling step.
     */
    public JSONObject preferenceData;

    public TextView cancelButton;

    public TextView resetButton;

    /**
     * Nothing in this class assigns this map; whatever it holds when onCreateView runs becomes the
     * adapter's starting selection.
     */
    public Map<String, String> selectedFilters;

    public FilterAdapter adapter;

    public RecyclerView filterList;

    public TextView titleText;

    public RelativeLayout filterLayout;

    public FilterFragment() {
        new HashSet<>();
    }

    @Nullable
    public Context context;

    @Nullable
    public OTPublishersHeadlessSDK sdk;

    @Nullable
    public FilterCallback callback;

    /**
     * Example of the sizing: a screen 2400 px tall gives a sheet 2400 * 2 / 3 = 1600 px high,
     * forced to the expanded state. The sheet is then looked up again by the material library's id
     * and its behavior fetched again; the peek height is set to the sheet's measured height,
     * back-key presses go to onDialogKey, and reaching the half-expanded state dismisses the
     * sheet.
     */
    @SuppressLint("RestrictedApi") private void onDialogShow(DialogInterface dialog) {
        bottomSheetDialog = (BottomSheetDialog) dialog;

        bottomSheetLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

        // Size the sheet to two thirds of the screen height and expand it
        if (bottomSheetLayout != null) {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);

            ViewGroup.LayoutParams layoutParams = bottomSheetLayout.getLayoutParams();
            DisplayMetrics windowMetrics = new DisplayMetrics();
            ((Activity) Objects.requireNonNull(getContext())).getWindowManager().getDefaultDisplay().getMetrics(windowMetrics);
            int windowHeight = windowMetrics.heightPixels;

            if (layoutParams != null) {
                // Multiplying before dividing keeps more of the integer result: 1001 * 2 / 3 =
                // 667, while 1001 / 3 * 2 would give 666.
                layoutParams.height = windowHeight * 2 / 3;
            }
            bottomSheetLayout.setLayoutParams(layoutParams);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        bottomSheetLayout = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);

        if (bottomSheetLayout != null) {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        }

        // With both cancel paths off, the framework does not close the sheet on back or outside
        // taps; onDialogKey and onClick close it instead.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        bottomSheetBehavior.setPeekHeight(bottomSheetLayout.getMeasuredHeight());
        bottomSheetDialog.setOnKeyListener(this::onDialogKey);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging the sheet down to half height counts as leaving without applying.
                if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    @SuppressLint("NonConstantResourceId") public void onClick(View v) {
        // Reset clears the adapter's selection and redraws all rows but does not call
        // applyFilters, so the vendor list keeps its current filter until apply is pressed.
        if (v.getId() == R.id.btn_apply_filter) {
            applyFilters();
        } else if (v.getId() == R.id.ot_reset_filter) {
            FilterAdapter filterAdapter = this.adapter;
            filterAdapter.selectedItems.clear();
            filterAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.ot_cancel_filter) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives configuration changes, which keeps the public fields such
        // as sdk, callback and selectedFilters.
        this.setRetainInstance(true);
        this.context = getContext();
        if (this.sdk == null) {
            dismiss();
        }
    }

    @NonNull @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog bottomsheet = super.onCreateDialog(savedInstanceState);

        bottomsheet.setOnShowListener(this::onDialogShow);

        return bottomsheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getContext();
        View root = inflater.inflate(R.layout.fragment_ot_purpose_list, container, false);

        filterList = root.findViewById(R.id.filter_list);

        // Fixed size lets the RecyclerView skip relayout of itself when items change.
        filterList.setHasFixedSize(true);

        filterList.setLayoutManager(new LinearLayoutManager(getActivity()));

        cancelButton = root.findViewById(R.id.ot_cancel_filter);

        footerLayout = root.findViewById(R.id.footer_layout);

        resetButton = root.findViewById(R.id.ot_reset_filter);

        resetButton.setVisibility(View.GONE);

        titleText = root.findViewById(R.id.ot_filter_title);

        applyButton = root.findViewById(R.id.btn_apply_filter);

        footerLayout = root.findViewById(R.id.footer_layout);

        filterLayout = root.findViewById(R.id.filter_layout);

        applyButton.setOnClickListener(this);

        resetButton.setOnClickListener(this);

        cancelButton.setOnClickListener(this);

        // Listeners are already wired at this point, so cancel still works on the unstyled layout.
        if (sdk == null) {
            return root;
        }

        try {
            preferenceData = sdk.getPreferenceCenterData();
            // If "Groups" or "PcTextColor" is missing, the exception is logged and adapter is left
            // unset; preferenceData keeps whatever the sdk returned.
            adapter = new FilterAdapter(new GroupMapper().parseGroups(this.preferenceData.getJSONArray("Groups")), context, preferenceData.getString("PcTextColor"), selectedFilters);
            filterList.setAdapter(adapter);
        } catch (JSONException e) {
            AppUtils.logError(e, AppUtils.messageBuilder("Error in PC data initialization. Error msg = "), "OTPurposeListFragment");
        }
        if (preferenceData == null) {
            return root;
        }

        try {
            // A missing key stops the remaining assignments in this block; the ones made before it
            // stay applied.
            titleText.setTextColor(Color.parseColor(preferenceData.getString("PcTextColor")));
            cancelButton.setTextColor(Color.parseColor(preferenceData.getString("PcTextColor")));
            resetButton.setTextColor(Color.parseColor(preferenceData.getString("PcTextColor")));
            footerLayout.setBackgroundColor(Color.parseColor(preferenceData.getString("PcBackgroundColor")));
            filterLayout.setBackgroundColor(Color.parseColor(preferenceData.getString("PcBackgroundColor")));
            applyButton.setBackgroundColor(Color.parseColor(preferenceData.getString("PcButtonColor")));
            applyButton.setTextColor(Color.parseColor(preferenceData.getString("PcButtonTextColor")));
            applyButton.setText(this.preferenceData.getString("PCenterApplyFiltersText"));
            resetButton.setText(this.preferenceData.getString("PCenterClearFiltersText"));
            cancelButton.setText(this.preferenceData.getString("PCenterCancelFiltersText"));
        } catch (JSONException e) {
            AppUtils.logError(e, AppUtils.messageBuilder("error while parsing "), "OneTrust");
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returning false leaves the event unconsumed, but since the dialog is not cancelable the
     * framework does not close it, so this dismiss is what ends the sheet on back.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return false;
    }

    // Hands the selected purposes to the vendor list and refreshes it
    @SuppressLint("RestrictedApi") public void applyFilters() {
        // The sheet is dismissed first; the later steps only touch the adapter and the vendor
        // fragment.
        dismiss();
        FilterCallback cb = callback;
        Map<String, String> map = adapter.getSelectedFilters();
        VendorListFragment vendor = (VendorListFragment) cb;
        vendor.purposes = map;
        // Example: one purpose selected gives a map of size 1 and filteredList true; clearing all
        // gives size 0 and false.
        if ((map.size() > 0)) {
            vendor.filteredList = true;
        } else {
            vendor.filteredList = false;
        }
        // The vendor fragment updates its filter icon from filteredList, then its adapter gets the
        // purpose map, then prepareFilter runs, in that order.
        vendor.updateFilterIcon();
        vendor.vendorAdapter.applyPurposeFilter(map);
        vendor.prepareFilter();
    }

    /**
     * Only action code 1 applies the filters; every other code is ignored.
     */
    @Override public void onAction(int actionTaken) {
        if (actionTaken == 1) {
            applyFilters();
        }
    }

    /**
     * Declares no methods; applyFilters still requires the implementing object to be a
     * VendorListFragment.
     */
    public interface FilterCallback {
    }
}
