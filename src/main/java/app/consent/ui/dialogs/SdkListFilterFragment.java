/*
 * Shows a bottom sheet listing purpose groups from the SDK's preference-center data so the user
 * can pick filters for an SDK list. The caller must assign sdk, filters and listener before the
 * fragment is created, because onCreate dismisses the sheet when sdk is still null. onCreateView
 * builds the adapter from the "Groups" array and styles every view with colors and texts from the
 * same JSON, while onCreateDialog defers sizing and dismissal wiring until the dialog is shown.
 * Apply hands the adapter's selection to the listener and closes the sheet; cancel, the back key
 * or dragging the sheet to half-expanded close it without passing anything.
 */
package app.consent.ui.dialogs;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.R;
import com.onetrust.otpublishers.headless.UI.fragment.OTSDKListFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppUtils;
import consent.sdk.internal.core.ui.helper.GroupMapper;
import app.consent.ui.adapters.SdkListFilterAdapter;

/**
 * Bottom sheet for choosing the purpose filters of the SDK list.
 */
public class SdkListFilterFragment extends BottomSheetDialogFragment implements SdkListFilterAdapter.FilterAdapterListener, View.OnClickListener {
    /**
     * Refreshed from getContext in both onCreate and onCreateView; used for the adapter and the
     * empty-selection toast.
     */
    public Context context;
    public TextView title, cancelFilter, resetFilter;
    public Button applyButton;
    public RelativeLayout filterLayout, footerLayout;
    public FrameLayout bottomSheetLayout;
    public RecyclerView filterList;
    public FilterCallback listener;
    public SdkListFilterAdapter filterAdapter;
    private Set<String> selectedFilters = new HashSet<>();
    /**
     * Handed to the adapter constructor in onCreateView, so it only takes effect if assigned
     * before the view is created.
     */
    public List<String> filters = new ArrayList<>();
    /**
     * Must be assigned by the caller; with it null the sheet dismisses itself in onCreate and
     * onCreateView binds nothing.
     */
    public OTPublishersHeadlessSDK sdk;

    public JSONObject preferenceData;
    public BottomSheetDialog dialog;
    public BottomSheetBehavior behavior;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the caller-assigned public fields (sdk, filters, listener)
        // across configuration changes, since none of them is stored in the arguments.
        setRetainInstance(true);
        context = getContext();
        if (sdk == null) {
            this.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getContext();
        View v = inflater.inflate(R.layout.fragment_ot_sdk_list_filter, container, false);
        // Without an SDK the bare layout is returned: no views are looked up, no click listeners
        // are attached and no adapter is set.
        if (sdk == null) {
            return v;
        }

        // The group id list argument is read but not used
        if (getArguments() != null) {
            getArguments().getString("OT_GROUP_ID_LIST");
        }
        filterList = v.findViewById(R.id.filter_list);
        filterList.setHasFixedSize(true);
        filterList.setLayoutManager(new LinearLayoutManager(getActivity()));

        cancelFilter = v.findViewById(R.id.ot_cancel_filter);
        footerLayout = v.findViewById(R.id.footer_layout);
        resetFilter = v.findViewById(R.id.ot_reset_filter);
        resetFilter.setVisibility(View.GONE);
        title = v.findViewById(R.id.ot_filter_title);
        applyButton = v.findViewById(R.id.btn_apply_filter);
        footerLayout = v.findViewById(R.id.footer_layout);

        filterLayout = v.findViewById(R.id.filter_layout);

        // All three views route to onClick, which dispatches on the view id; resetFilter is hidden
        // just above.
        applyButton.setOnClickListener(this);
        resetFilter.setOnClickListener(this);
        cancelFilter.setOnClickListener(this);

        try {
            // A missing "Groups" or "PcTextColor" key throws JSONException here; it is only
            // logged, and the list is then left without an adapter.
            preferenceData = sdk.getPreferenceCenterData();
            GroupMapper helper = new GroupMapper();
            filterAdapter = new SdkListFilterAdapter(helper.parseGroups(preferenceData.getJSONArray("Groups")), context, preferenceData.getString("PcTextColor"), filters);
            filterList.setAdapter(filterAdapter);
        } catch (JSONException e) {
            AppUtils.logError(e, AppUtils.builder("Error in PC data initialization. Error msg = "), "OTPurposeListFragment");
        }
        // The styling block below reads every value from preferenceData, so it is skipped when no
        // data was loaded.
        if (preferenceData == null) {
            return v;
        }

        // getString throws on the first missing key, so styling stops there: views styled before
        // that key keep their new colors and the rest keep the layout defaults.
        try {
            title.setTextColor(Color.parseColor(preferenceData.getString("PcTextColor")));
            cancelFilter.setTextColor(Color.parseColor(preferenceData.getString("PcTextColor")));
            resetFilter.setTextColor(Color.parseColor(preferenceData.getString("PcTextColor")));
            footerLayout.setBackgroundColor(Color.parseColor(preferenceData.getString("PcBackgroundColor")));
            filterLayout.setBackgroundColor(Color.parseColor(preferenceData.getString("PcBackgroundColor")));

            applyButton.setBackgroundColor(Color.parseColor(preferenceData.getString("PcButtonColor")));
            applyButton.setTextColor(Color.parseColor(preferenceData.getString("PcButtonTextColor")));
            applyButton.setText(preferenceData.getString("PCenterApplyFiltersText"));
            resetFilter.setText(preferenceData.getString("PCenterClearFiltersText"));
            cancelFilter.setText(preferenceData.getString("PCenterCancelFiltersText"));
        } catch (JSONException e) {
            AppUtils.logError(e, AppUtils.builder("error while parsing "), "OneTrust");
        }

        return v;
    }

    /**
     * Type of the listener field; onClick casts the listener to OTSDKListFragment, so the object
     * assigned must be of that class.
     */
    public interface FilterCallback {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sizing runs on show, when the dialog's bottom-sheet container can be found by id.
        dialog.setOnShowListener(this::setupBottomSheet);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    /**
     * Sizes the sheet to two thirds of the screen, expands it, blocks outside-tap cancelling, and
     * installs the back-key and state callbacks that dismiss it.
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
                // Integer arithmetic: on a display 1920 px tall, 1920 * 2 = 3840 and 3840 / 3 =
                // 1280 px of sheet height.
                layoutParams.height = (height * 2) / 3;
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
        // With cancelling off, neither outside taps nor the default back handling close the
        // dialog; handleKey dismisses it instead.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        behavior.setPeekHeight(bottomSheetLayout.getMeasuredHeight());
        dialog.setOnKeyListener(this::handleKey);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging the sheet down to its half-expanded state closes the filter without
                // applying anything.
                if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    SdkListFilterFragment.this.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Dismisses on any back-key event, down or up, and returns false so the event is not consumed.
     */
    private boolean handleKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            SdkListFilterFragment.this.dismiss();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply_filter:
                // An empty selection keeps the sheet open and only shows a toast; a non-empty set
                // is passed on before dismissing.
                if (filterAdapter.getSelectedFilters().isEmpty()) {
                    Toast.makeText(context, R.string.ot_sdk_filter_message, Toast.LENGTH_SHORT).show();
                } else {
                    ((OTSDKListFragment) listener).a(filterAdapter.getSelectedFilters());
                    this.dismiss();
                }
                break;

            case R.id.ot_cancel_filter:
                this.dismiss();
                break;
        }
    }

}
