/*
 * Shows the main consent bottom sheet: intro text, a list of purpose groups, and controls to allow
 * all, confirm choices, reject all, close, go back, open the about link or open the vendor list.
 * onCreate makes sure an sdk exists, creating one from the context when none was injected, and
 * prepares a VendorListFragment that shares the sdk and the tracker. onCreateView reads the
 * preference-center JSON to choose which buttons appear and how everything is labelled and
 * coloured, then builds a PreferenceCenterAdapter over "Groups". Closing paths go through
 * dismissAndNotify: the three saving buttons report 1, while close, back, the back key and the
 * hidden state report 2.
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
import android.widget.ImageView;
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

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppUtils;
import app.consent.core.tracking.ConsentAction;
import app.consent.core.tracking.ConsentActionTracker;
import consent.sdk.internal.core.common.StringUtils;
import consent.sdk.internal.core.ui.ActionListener;
import consent.sdk.internal.core.ui.helper.GroupMapper;
import consent.sdk.internal.core.ui.adapter.PreferenceCenterAdapter;

public class PreferenceCenterFragment extends BottomSheetDialogFragment implements PreferenceCenterAdapter.PreferenceCenterListener, View.OnClickListener, ActionListener {

    /**
     * Read from LegIntSettings.PAllowLI in onCreateView and passed to the adapter; it stays false
     * when that object is absent or JSON null.
     */
    public boolean allowLegInt = false;

    public RelativeLayout pcLayout;

    public RelativeLayout footerLayout;

    public Button allowAllButton;

    public BottomSheetBehavior bottomSheetBehavior;

    public BottomSheetDialog bottomSheetDialog;

    public FrameLayout bottomSheetLayout;

    public JSONObject preferenceData;

    public TextView pcTitle;

    public TextView cookiePolicyLink;

    public TextView mainText;

    public TextView mainInfoText;

    public TextView vendorsListLink;

    public TextView preferencesHeader;

    public Button confirmButton;

    public Button rejectButton;

    /**
     * Assigned as the last step of the population block, so it stays unset when any earlier key or
     * colour there fails.
     */
    public String aboutLink;

    /**
     * Receives the action code from dismissAndNotify after the sheet is dismissed.
     */
    @Nullable
    public ActionListener listener;

    public RecyclerView preferencesList;

    /**
     * Built in onCreate and rebuilt by onAction(3); shown from the view-all-vendors link, with
     * this fragment as its listener.
     */
    public VendorListFragment vendorsFragment;

    /**
     * The default tracker is replaced by the one passed to newInstance, which is then shared with
     * the vendor list and the adapter.
     */
    public ConsentActionTracker consentEvents = new ConsentActionTracker();

    @Nullable
    public OTPublishersHeadlessSDK sdk;

    /**
     * The tag goes into the arguments bundle, but the tracker is set directly on the field, so it
     * is not part of the saved arguments.
     */
    public static PreferenceCenterFragment newInstance(String fragmentTag, ConsentActionTracker consentEvents) {
        PreferenceCenterFragment fragment = new PreferenceCenterFragment();
        Bundle args = new Bundle();
        args.putString("FRAGMENT_TAG", fragmentTag);
        fragment.setArguments(args);
        fragment.consentEvents = consentEvents;
        return fragment;
    }

    public PreferenceCenterAdapter adapter;

    /**
     * Dismisses first, then forwards the code; with no listener set, the code is dropped.
     */
    public void dismissAndNotify(final int action) {
        dismiss();
        ActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onAction(action);
        }
    }

    @Nullable
    public Context context;

    public ImageView backButton;

    public ImageView closeButton;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    @SuppressLint({"NonConstantResourceId", "RestrictedApi"}) public void onClick(View v) {
        // Each saving button saves consent with its own interaction label, tracks a ConsentAction
        // with its own code, then reports 1.
        if (v.getId() == R.id.btn_allow_all) {
            this.sdk.saveConsent("Preference Center - Allow All");
            this.consentEvents.trackAction(new ConsentAction(8));
            dismissAndNotify(1);
        } else if (v.getId() == R.id.btn_confirm_choices) {
            this.sdk.saveConsent("Preference Center - Confirm");
            this.consentEvents.trackAction(new ConsentAction(10));
            dismissAndNotify(1);
        } else if (v.getId() == R.id.close_pc) {
            // Close saves nothing; it tracks an action and reports 2, the same as the back arrow.
            this.consentEvents.trackAction(new ConsentAction(6));
            dismissAndNotify(2);
        } else if (v.getId() == R.id.btn_reject_PC) {
            this.sdk.saveConsent("Preference Center - Reject All");
            this.consentEvents.trackAction(new ConsentAction(9));
            dismissAndNotify(1);
        } else if (v.getId() == R.id.view_all_vendors) {
            // Showing a fragment that is already added would throw, so repeated taps while the
            // list is open are ignored.
            if (this.vendorsFragment.isAdded()) {
                return;
            }
            Bundle bundle = new Bundle();
            // False marks the list as unfiltered when opened from here.
            bundle.putBoolean("IS_FILTERED_VENDOR_LIST", false);
            this.vendorsFragment.setArguments(bundle);
            VendorListFragment vendorListFragment = this.vendorsFragment;
            // Setting this fragment as listener routes the vendor list's action codes back to
            // onAction below.
            vendorListFragment.listener = this;

            vendorListFragment.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), this.vendorsFragment.getTag());
            this.consentEvents.trackAction(new ConsentAction(12));
        } else if (v.getId() == R.id.cookie_policy_link) {
            StringUtils.openLink(this.context, this.aboutLink);
        } else if (v.getId() == R.id.ot_back) {
            this.consentEvents.trackAction(new ConsentAction(6));
            dismissAndNotify(2);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored early so onCreate can build an sdk from it.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps sdk, listener and vendorsFragment across configuration
        // changes.
        this.setRetainInstance(true);
        this.context = getContext();
        // An injected sdk is kept; a new one is made only when none was set and a context is
        // available.
        if (this.context != null && sdk == null) {
            sdk = new OTPublishersHeadlessSDK(context);
        }
        this.vendorsFragment = VendorListFragment.newInstance("VendorsListFragment", this.consentEvents);
        // The vendor list shares whatever sdk holds now, which is still null when no context was
        // available.
        this.vendorsFragment.sdk = this.sdk;
    }

    @NonNull @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog bottomSheetDialog = super.onCreateDialog(savedInstanceState);

        bottomSheetDialog.setOnShowListener(this::onDialogShow);

        return bottomSheetDialog;
    }

    @SuppressLint({"NonConstantResourceId", "MissingInflatedId"}) @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ot_pc, container, false);

        this.preferencesList = root.findViewById(R.id.preferences_list);

        this.preferencesList.setHasFixedSize(true);

        this.preferencesList.setLayoutManager(new LinearLayoutManager(getActivity()));

        this.pcLayout = root.findViewById(R.id.pc_layout);

        this.footerLayout = root.findViewById(R.id.footer_layout);

        this.pcTitle = root.findViewById(R.id.ot_pc_title);

        this.mainText = root.findViewById(R.id.main_text);

        this.preferencesHeader = root.findViewById(R.id.preferences_header);

        this.confirmButton = root.findViewById(R.id.btn_confirm_choices);

        this.mainInfoText = root.findViewById(R.id.main_info_text);

        this.closeButton = root.findViewById(R.id.close_pc);

        this.vendorsListLink = root.findViewById(R.id.view_all_vendors);

        this.rejectButton = root.findViewById(R.id.btn_reject_PC);

        this.allowAllButton = root.findViewById(R.id.btn_allow_all);

        this.cookiePolicyLink = root.findViewById(R.id.cookie_policy_link);

        this.backButton = root.findViewById(R.id.ot_back);

        this.allowAllButton.setOnClickListener(this);

        this.closeButton.setOnClickListener(this);

        this.confirmButton.setOnClickListener(this);

        this.rejectButton.setOnClickListener(this);

        this.cookiePolicyLink.setOnClickListener(this);

        this.vendorsListLink.setOnClickListener(this);

        this.backButton.setOnClickListener(this);

        // When fetching the data throws, the layout is returned with listeners wired but no
        // labels, colours or adapter.
        try {
            this.preferenceData = this.sdk.getPreferenceCenterData();
        } catch (final JSONException e) {
            AppUtils.logError(e, AppUtils.messageBuilder("Error in PC data initialization. Error msg = "), "PreferenceCenter");
            return root;
        }

        try {
            // Both checks are needed: has rejects a missing key and isNull rejects an explicit
            // JSON null before getJSONObject is called.
            if (this.preferenceData.has("LegIntSettings") && !this.preferenceData.isNull("LegIntSettings")) {
                this.allowLegInt = this.preferenceData.getJSONObject("LegIntSettings").getBoolean("PAllowLI");
            }

            // optBoolean gives false for a missing flag, which hides the button; the text is read
            // only when the flag is true, thanks to short-circuiting, and an empty text also hides
            // it.
            if (this.preferenceData.optBoolean("PCenterShowRejectAllButton") && !StringUtils.isNullOrEmpty(this.preferenceData.getString("PCenterRejectAllButtonText"))) {
                this.rejectButton.setVisibility(View.VISIBLE);
                this.rejectButton.setText(this.preferenceData.getString("PCenterRejectAllButtonText"));
                this.rejectButton.setBackgroundColor(Color.parseColor(this.preferenceData.getString("PcButtonColor")));
                this.rejectButton.setTextColor(Color.parseColor(this.preferenceData.getString("PcButtonTextColor")));
            } else {
                this.rejectButton.setVisibility(View.GONE);
            }

            // A missing ConfirmText throws and skips the close-button and vendor-link checks
            // below, leaving their layout defaults.
            if (StringUtils.isNullOrEmpty(this.preferenceData.getString("ConfirmText"))) {
                this.allowAllButton.setVisibility(View.GONE);
            } else {
                this.allowAllButton.setVisibility(View.VISIBLE);
            }

            if (this.preferenceData.getBoolean("ShowPreferenceCenterCloseButton")) {
                this.closeButton.setVisibility(View.VISIBLE);
            } else {
                this.closeButton.setVisibility(View.GONE);
            }

            // Example: IsIabEnabled true with IabType "" hides the link; IsIabEnabled false hides
            // it without reading IabType at all.
            if (!this.preferenceData.getBoolean("IsIabEnabled") || this.preferenceData.getString("IabType").equals("")) {
                this.vendorsListLink.setVisibility(View.GONE);
            } else {
                this.vendorsListLink.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            AppUtils.logError(e, AppUtils.messageBuilder("error in configuring PC: "), "PreferenceCenter");
        }

        // This block catches every Exception, so a bad colour string from Color.parseColor is
        // logged too; the first failure stops the rest, including the adapter and aboutLink.
        try {
            this.cookiePolicyLink.setText(this.preferenceData.getString("AboutText"));
            this.cookiePolicyLink.setTextColor(Color.parseColor(this.preferenceData.getString("PcLinksTextColor")));
            this.mainText.setText(this.preferenceData.getString("MainText"));

            new GroupMapper().setTextContent(this.context, this.mainInfoText, (preferenceData.getString("MainInfoText")));
            this.vendorsListLink.setText(this.preferenceData.getString("PCenterVendorsListText"));
            this.allowAllButton.setText(this.preferenceData.getString("ConfirmText"));
            this.confirmButton.setText(this.preferenceData.getString("PreferenceCenterConfirmText"));
            this.preferencesHeader.setText(this.preferenceData.getString("PreferenceCenterManagePreferencesText"));
            this.vendorsListLink.setTextColor(Color.parseColor(this.preferenceData.getString("PcLinksTextColor")));
            this.pcLayout.setBackgroundColor(Color.parseColor(this.preferenceData.getString("PcBackgroundColor")));
            this.footerLayout.setBackgroundColor(Color.parseColor(this.preferenceData.getString("PcBackgroundColor")));
            this.mainText.setTextColor(Color.parseColor(this.preferenceData.getString("PcTextColor")));
            this.mainInfoText.setTextColor(Color.parseColor(this.preferenceData.getString("PcTextColor")));
            this.preferencesHeader.setTextColor(Color.parseColor(this.preferenceData.getString("PcTextColor")));
            this.preferencesList.setBackgroundColor(Color.parseColor(this.preferenceData.getString("PcBackgroundColor")));
            this.confirmButton.setBackgroundColor(Color.parseColor(this.preferenceData.getString("PcButtonColor")));
            this.confirmButton.setTextColor(Color.parseColor(this.preferenceData.getString("PcButtonTextColor")));
            this.allowAllButton.setBackgroundColor(Color.parseColor(this.preferenceData.getString("PcButtonColor")));
            this.allowAllButton.setTextColor(Color.parseColor(this.preferenceData.getString("PcButtonTextColor")));
            this.pcTitle.setTextColor(Color.parseColor(this.preferenceData.getString("PcTextColor")));
            // This fragment is passed twice, once as the adapter's listener and once as its
            // ActionListener, together with the shared sdk and tracker.
            this.adapter = new PreferenceCenterAdapter(this.preferenceData.getJSONArray("Groups"), this, getContext(), this.preferenceData.getString("PcBackgroundColor"), this.preferenceData.getString("PcTextColor"), this.allowLegInt, this.sdk, this.consentEvents, this);
            this.preferencesList.setAdapter(this.adapter);
            this.aboutLink = this.preferenceData.getString("AboutLink");
        } catch (Exception ex) {
            AppUtils.logError(ex, AppUtils.messageBuilder("error while populating  PC fields"), "PreferenceCenter");
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Same setup as a plain bottom sheet, but the sheet takes the full screen height: a 2400 px
     * screen gives a 2400 px sheet. Reaching the hidden state reports 2 through dismissAndNotify
     * without tracking an action, unlike the close and back paths.
     */
    @SuppressLint("RestrictedApi") private void onDialogShow(DialogInterface dialog) {
        bottomSheetDialog = (BottomSheetDialog) dialog;

        bottomSheetLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

        // Stretch the sheet to the full screen height and expand it
        if (bottomSheetLayout != null) {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);

            ViewGroup.LayoutParams layoutParams = bottomSheetLayout.getLayoutParams();
            DisplayMetrics windowMetrics = new DisplayMetrics();

            ((Activity) Objects.requireNonNull(this.context)).getWindowManager().getDefaultDisplay().getMetrics(windowMetrics);
            int windowHeight = windowMetrics.heightPixels;

            if (layoutParams != null) {
                layoutParams.height = windowHeight;
            }
            bottomSheetLayout.setLayoutParams(layoutParams);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        bottomSheetLayout = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);

        if (bottomSheetLayout != null) {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        }

        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        // After the second lookup, the peek height equals the sheet's measured height.
        bottomSheetBehavior.setPeekHeight(bottomSheetLayout.getMeasuredHeight());
        bottomSheetDialog.setOnKeyListener(this::onDialogKey);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN){
                    dismissAndNotify(2);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * Back tracks the same action as close and reports 2; returning false leaves the event
     * unconsumed, but the dialog is not cancelable, so this dismiss is what closes it.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.consentEvents.trackAction(new ConsentAction(6));
            dismissAndNotify(2);
        }
        return false;
    }

    /**
     * Code 1 from the vendor list is forwarded through dismissAndNotify, closing this sheet as
     * well; code 3 only rebuilds the vendor fragment, and any other code is ignored.
     */
    @Override public void onAction(int actionTaken) {
        if (actionTaken == 1) {
            dismissAndNotify(actionTaken);
        }
        // Recreate the vendor list fragment for the next time it is opened
        if (actionTaken == 3) {
            this.vendorsFragment = VendorListFragment.newInstance("VendorsListFragment", this.consentEvents);
            this.vendorsFragment.sdk = this.sdk;
        }
    }

}
