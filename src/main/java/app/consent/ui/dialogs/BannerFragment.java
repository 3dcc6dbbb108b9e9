/*
 * Shows a consent banner as a bottom-sheet dialog and turns the user's choice into saved consent.
 * onCreate builds the consent SDK, the shared preferences and the two child dialogs (preference
 * center and vendor list), which share one event tracker. onCreateView inflates the layout, styles
 * and fills it from the SDK's banner JSON, and picks a height fraction from the stored banner
 * position. When the dialog is shown, setupBottomSheet applies that fraction and expands the
 * sheet. Clicks either save consent and dismiss, or open a child dialog that calls back through
 * onAction.
 */
package app.consent.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.R;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppUtils;
import consent.sdk.internal.core.common.StringUtils;
import app.consent.core.tracking.ConsentAction;
import app.consent.core.tracking.ConsentActionTracker;
import consent.sdk.internal.core.ui.ActionListener;
import consent.sdk.internal.core.ui.helper.GroupMapper;

/**
 * Bottom sheet dialog that shows the OneTrust consent banner.
 */
public class BannerFragment extends BottomSheetDialogFragment implements View.OnClickListener, ActionListener {

    /**
     * View references bound in onCreateView. They stay null until the view is inflated, so onClick
     * and the styling code depend on that call having run first.
     */
    public TextView settingsLink;
    public TextView titleText;
    public TextView alertNoticeText;
    public ImageView logoImage;
    public ImageView closeImage;
    public TextView vendorsLink;
    public RelativeLayout bannerLayout;
    public Button acceptButton;
    public Button settingsButton;
    public Button rejectButton;
    public FrameLayout bottomSheetLayout;
    /**
     * Set in setupBottomSheet when the dialog is first shown. onClick later uses the behavior to
     * expand the sheet.
     */
    public BottomSheetDialog sheetDialog;
    public BottomSheetBehavior sheetBehavior;
    public TextView policyLink;
    /**
     * Created in onCreate and replaced in onAction(3). It is shown from onClick with this fragment
     * as its listener.
     */
    public VendorListFragment vendorsFragment;
    public TextView iabTitle;
    public TextView iabDesc;

    /**
     * Created in onCreate and replaced in onAction(2). It shares eventTracker and sdk with this
     * banner.
     */
    public PreferenceCenterFragment prefCenterFragment;

    /**
     * One tracker instance is handed to both child fragments, so their events and the banner's go
     * to the same object.
     */
    public ConsentActionTracker eventTracker = new ConsentActionTracker();

    /**
     * Height of the sheet as numerator/denominator of the screen height. Both are written in
     * onCreateView and read in setupBottomSheet.
     */
    public int heightNumerator;
    public int heightDenominator;

    /**
     * Created in onCreate only when a context exists. The same reference is copied into both child
     * fragments.
     */
    public OTPublishersHeadlessSDK sdk;
    /**
     * Stays null if getBannerData throws. Both styling blocks in onCreateView are skipped in that
     * case.
     */
    public JSONObject bannerData;
    public Context context;

    public GroupMapper textFormatter;

    /**
     * The DPD description from the banner JSON. It may have the additional description appended
     * when the placement is "AfterDPD", and is later stripped of brackets and quotes for iabDesc.
     */
    public String dpdDescription = "";
    /**
     * Two HTML line breaks placed between joined text blocks. The joined text is passed to
     * textFormatter.
     */
    public String separator = "<br><br>";
    public SharedPreferences preferences;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet view exists only once the dialog is shown, so sizing is deferred to a show
        // listener rather than done here.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(dialogInterface -> setupBottomSheet(dialogInterface));
        return dialog;
    }

    /**
     * Runs on show, after onCreateView has set the height fraction. It sizes the sheet, expands
     * it, blocks cancelling and dismisses the fragment when the sheet is hidden.
     */
    private void setupBottomSheet(@NonNull DialogInterface dialogInterface) {
        sheetDialog = (BottomSheetDialog) dialogInterface;
        int localHeightNumerator = this.heightNumerator;
        int localHeightDenominator = this.heightDenominator;

        bottomSheetLayout = sheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheetLayout != null) {
            sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
            ViewGroup.LayoutParams layoutParams = bottomSheetLayout.getLayoutParams();
            int screenHeight = getScreenHeight();

            if (layoutParams != null) {
                // Example: a 1920 px screen with "two_third" gives 1920 * 2 / 3 = 1280 px. Integer
                // math multiplies first, so precision is kept before the division.
                layoutParams.height = screenHeight * localHeightNumerator / localHeightDenominator;
            }
            bottomSheetLayout.setLayoutParams(layoutParams);
            // Opens the sheet fully instead of at its collapsed peek height.
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        // Looks the sheet up again by the Material library's own id. sheetBehavior is then rebuilt
        // from this view.
        bottomSheetLayout = sheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);

        // Back presses and outside touches no longer close the banner, so it goes away only
        // through a button, the close icon, onAction(1) or the sheet being hidden.
        sheetDialog.setCancelable(false);
        sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        // A peek height equal to the screen height means a collapsed sheet still covers the full
        // screen height.
        sheetBehavior.setPeekHeight(getScreenHeight());
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A swipe that hides the sheet also removes the fragment, so no invisible dialog
                // is left behind.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Only delegates to the superclass; no consent is saved on cancel.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * Dispatches on the clicked view's id. The accept, close and reject paths each save consent
     * with a label, track an action code and dismiss. The settings and vendor paths open a child
     * dialog instead.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_accept_cookies) {
            // The string passed to saveConsent labels the interaction type; tracking and dismissal
            // follow only after it returns.
            sdk.saveConsent("Banner - Allow All");

            eventTracker.track(new ConsentAction(3));

            this.dismiss();
        } else if (view.getId() == R.id.cookies_setting_button ||
                view.getId() == R.id.cookies_setting) {
            // The listener is set before showing, so the preference center reports back through
            // onAction.
            prefCenterFragment.listener = this;
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            // A second tap while the dialog is already added returns early, so it neither shows
            // twice nor tracks twice.
            if (prefCenterFragment.isAdded())
                return;

            prefCenterFragment.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), prefCenterFragment.getTag());

            eventTracker.track(new ConsentAction(5));
        } else if (view.getId() == R.id.show_vendors_list) {
            if (this.vendorsFragment.isAdded())
                return;

            // Passing false for IS_FILTERED_VENDOR_LIST sets up the vendor dialog unfiltered.
            Bundle configBundle = new Bundle();
            configBundle.putBoolean("IS_FILTERED_VENDOR_LIST", false);

            this.vendorsFragment.setArguments(configBundle);
            this.vendorsFragment.listener = this;
            this.vendorsFragment.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), this.vendorsFragment.getTag());

            eventTracker.track(new ConsentAction(12));
        } else if (view.getId() == R.id.close_banner) {
            sdk.saveConsent("Banner - Close");

            eventTracker.track(new ConsentAction(2));

            this.dismiss();
        } else if (view.getId() == R.id.btn_reject_cookies) {
            sdk.saveConsent("Banner - Reject All");

            eventTracker.track(new ConsentAction(4));

            this.dismiss();
        } else if (view.getId() == R.id.cookie_policy_banner) {
            try {
                // Opens the BannerLink value. A missing key is logged and the tap does nothing.
                StringUtils.openUrl(this.context, this.bannerData.getString("BannerLink"));
            } catch (JSONException e) {
                AppUtils.logError(e, AppUtils.buildMessage("Error in Configuring Banner policy link. Error msg = "),"OTSDKBanner");
            }
        }
    }

    /**
     * Retaining the instance keeps these fields, including the child fragments and the SDK, across
     * activity recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);

        this.context = getContext();

        if (null != this.context) {
            // The SDK and preferences are created only with a non-null context. Otherwise both
            // stay null and the children receive a null sdk.
            this.sdk = new OTPublishersHeadlessSDK(this.context);
            this.preferences = AppUtils.getSharedPreferences("com.onetrust.otpublishers.headless.preference", "OTT_DEFAULT_USER",
                    this.context, Context.MODE_PRIVATE);
        }

        // Both children are built up front so onClick can show them right away. They share this
        // fragment's tracker and SDK.
        this.prefCenterFragment = PreferenceCenterFragment.newInstance("PrefCenter", eventTracker);

        this.prefCenterFragment.sdk = this.sdk;

        this.vendorsFragment = VendorListFragment.newInstance("VendorsListFragment", eventTracker);

        this.vendorsFragment.sdk = this.sdk;

        this.textFormatter = new GroupMapper();
    }

    /**
     * Inflates the banner, wires every control to onClick and then runs two independent JSON
     * blocks: styling and text first, visibility second. It ends by choosing the height fraction
     * used when the sheet is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.context = getContext();
        View view = inflater.inflate(R.layout.fragment_ot_banner, container, false);

        this.acceptButton = view.findViewById(R.id.btn_accept_cookies);
        this.settingsLink = view.findViewById(R.id.cookies_setting);
        this.alertNoticeText = view.findViewById(R.id.alert_notice_text);
        this.vendorsLink = view.findViewById(R.id.show_vendors_list);
        this.bannerLayout = view.findViewById(R.id.banner_layout);
        this.closeImage = view.findViewById(R.id.close_banner);
        this.rejectButton = view.findViewById(R.id.btn_reject_cookies);
        this.titleText = view.findViewById(R.id.banner_title);
        this.logoImage = view.findViewById(R.id.banner_logo);
        this.iabTitle = view.findViewById(R.id.banner_IAB_title);
        this.iabDesc = view.findViewById(R.id.banner_IAB_desc);
        this.settingsButton = view.findViewById(R.id.cookies_setting_button);
        this.policyLink = view.findViewById(R.id.cookie_policy_banner);

        // Seven controls share this listener, and onClick tells them apart by view id.
        this.acceptButton.setOnClickListener(this);
        this.vendorsLink.setOnClickListener(this);
        this.closeImage.setOnClickListener(this);
        this.rejectButton.setOnClickListener(this);
        this.settingsButton.setOnClickListener(this);
        this.settingsLink.setOnClickListener(this);
        this.policyLink.setOnClickListener(this);

        try {
            this.bannerData = this.sdk.getBannerData();
        } catch (JSONException e) {
            AppUtils.logError(e, AppUtils.buildMessage("Error in banner data initialization. Error msg = "),"OTSDKBanner");
        }

        // Styling block. A missing required key throws JSONException, which skips every remaining
        // statement here but keeps what was already applied.
        if (null != this.bannerData) {
            try {
                String viewIabDPD = "";
                String descText;
                String titleDesp;

                // An optional key. Without it the DPD text stays empty.
                if (this.bannerData.has("BannerDPDDescription"))
                   viewIabDPD = this.bannerData.getString("BannerDPDDescription");

                // The policy link is made visible only when link text is configured. Otherwise it
                // keeps the visibility set in the layout.
                if (this.bannerData.has("BannerLinkText")) {
                    this.policyLink.setVisibility(View.VISIBLE);
                    this.policyLink.setText(this.bannerData.getString("BannerLinkText"));
                    this.policyLink.setTextColor(Color.parseColor(this.bannerData.getString("BannerLinksTextColor")));
                }

                descText = this.bannerData.getString("AlertNoticeText");
                this.dpdDescription = viewIabDPD;

                String additionalText = "";

                if (this.bannerData.has("BannerAdditionalDescription"))
                    additionalText = this.bannerData.getString("BannerAdditionalDescription");

                // Example: AlertNoticeText "A" and additional "B" with "AfterTitle" give
                // "B<br><br>A", while "AfterDescription" gives "A<br><br>B". "AfterDPD" appends to
                // dpdDescription instead. An unknown placement or empty additional text changes
                // nothing.
                if (this.bannerData.has("BannerAdditionalDescPlacement")) {
                    titleDesp = this.bannerData.getString("BannerAdditionalDescPlacement");

                    if (!StringUtils.isEmpty(additionalText)) {
                        switch (titleDesp) {
                            case "AfterTitle":
                                descText = additionalText + this.separator + descText;
                                break;
                            case "AfterDescription":
                                descText = descText + this.separator + additionalText;
                                break;
                            case "AfterDPD":
                                this.dpdDescription = this.dpdDescription + this.separator + additionalText;
                                break;
                        }
                    }
                }
                // titleDesp is reused here to hold the text color, since the placement value is no
                // longer needed.
                titleDesp = this.bannerData.getString("TextColor");

                this.titleText.setTextColor(Color.parseColor(titleDesp));
                this.vendorsLink.setTextColor(Color.parseColor(this.bannerData.getString("BannerLinksTextColor")));
                this.acceptButton.setBackgroundColor(Color.parseColor(this.bannerData.getString("ButtonColor")));
                this.acceptButton.setTextColor(Color.parseColor(this.bannerData.getString("ButtonTextColor")));
                this.bannerLayout.setBackgroundColor(Color.parseColor(this.bannerData.getString("BackgroundColor")));
                this.alertNoticeText.setTextColor(Color.parseColor(this.bannerData.getString("TextColor")));
                this.iabTitle.setTextColor(Color.parseColor(this.bannerData.getString("TextColor")));
                this.iabDesc.setTextColor(Color.parseColor(this.bannerData.getString("TextColor")));

                this.settingsButton.setTextColor(Color.parseColor(this.bannerData.getString("BannerMPButtonTextColor")));

                // Builds an outlined rectangle for the settings button: a 2 px border in the
                // button's text color, filled with the button color.
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setStroke(2, Color.parseColor(this.bannerData.getString("BannerMPButtonTextColor")));
                shape.setColor(Color.parseColor(this.bannerData.getString("BannerMPButtonColor")));

                this.settingsButton.setBackground(shape);

                this.settingsLink.setTextColor(Color.parseColor(this.bannerData.getString("BannerMPButtonTextColor")));
                this.vendorsLink.setText(this.bannerData.getString("BannerIABPartnersLink"));
                this.settingsButton.setText(this.bannerData.getString("AlertMoreInfoText"));
                this.settingsLink.setText(this.bannerData.getString("AlertMoreInfoText"));
                this.settingsLink.setPaintFlags(this.settingsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // For Adding Underline to Settings Label
                this.acceptButton.setText(this.bannerData.getString("AlertAllowCookiesText"));

                // The merged description is handed to textFormatter with the context and the
                // target view.
                this.textFormatter.applyText(this.context, this.alertNoticeText, descText);

                // Glide loads the OptanonLogo value scaled to fit the ImageView, and falls back to
                // the bundled icon when the loaded value is null.
                Glide.with(this)
                        .load(this.bannerData.getString("OptanonLogo"))
                        .fitCenter()
                        .fallback(R.drawable.ic_ot)
                        .into(this.logoImage);
            } catch (JSONException e) {
                AppUtils.logError(e, AppUtils.buildMessage("error while rendering banner. error = "),"OTSDKBanner");
            }
        } else {
            OTLogger.d("OTSDKBanner","Unable to access SDK Data!!");
        }
        // Visibility block. It runs only with banner data, and a JSONException aborts the
        // remaining visibility rules.
        if (null != this.bannerData) try {
            // Both settings controls start hidden, so at most one of them becomes visible below.
            this.settingsLink.setVisibility(View.GONE);
            this.settingsButton.setVisibility(View.GONE);

            // An empty title removes the title view from the layout.
            if (!this.bannerData.getString("BannerTitle").equals("")) {
                this.titleText.setVisibility(View.VISIBLE);

                this.titleText.setText(this.bannerData.getString("BannerTitle"));
            } else {
                this.titleText.setVisibility(View.GONE);
            }
            if (this.bannerData.getBoolean("showBannerCloseButton")) {
                this.closeImage.setVisibility(View.VISIBLE);
            } else {
                this.closeImage.setVisibility(View.GONE);
            }
            // Without this flag the reject button is left as the layout defines it. When it is on,
            // the button also takes the accept button's colors.
            if (this.bannerData.getBoolean("BannerShowRejectAllButton")) {
                this.rejectButton.setVisibility(View.VISIBLE);
                this.rejectButton.setBackgroundColor(Color.parseColor(this.bannerData.getString("ButtonColor")));
                this.rejectButton.setTextColor(Color.parseColor(this.bannerData.getString("ButtonTextColor")));
                this.rejectButton.setText(this.bannerData.getString("BannerRejectAllButtonText"));
            }
            if (this.bannerData.getBoolean("ShowBannerAcceptButton")) {
                this.acceptButton.setVisibility(View.VISIBLE);
            } else {
                this.acceptButton.setVisibility(View.GONE);
            }

            // A link or a button is shown depending on BannerSettingsButtonDisplayLink. When
            // settings are off, INVISIBLE keeps the space they would take.
            if (this.bannerData.getBoolean("ShowBannerCookieSettings")) {
                if (this.bannerData.getBoolean("BannerSettingsButtonDisplayLink")) {
                    this.settingsLink.setVisibility(View.VISIBLE);
                } else {
                    this.settingsButton.setVisibility(View.VISIBLE);
                }
            } else {
                this.settingsLink.setVisibility(View.INVISIBLE);
                this.settingsButton.setVisibility(View.INVISIBLE);
            }
            // The vendor link and the DPD title and description appear only when IAB is enabled
            // and IabType is non-empty.
            if (this.bannerData.getBoolean("IsIabEnabled") &&
                    !this.bannerData.getString("IabType").equals("")) {
                this.vendorsLink.setVisibility(View.VISIBLE);
                this.iabTitle.setVisibility(View.VISIBLE);
                this.iabDesc.setVisibility(View.VISIBLE);

                this.textFormatter.applyText(this.context, this.iabTitle, this.bannerData.getString("BannerDPDTitle"));

                // Removes brackets and double quotes. Example: ["x","y"] becomes x,y before
                // formatting.
                String descp = this.dpdDescription.replace("[", "")
                        .replace("]", "")
                        .replace("\"", "");

                this.textFormatter.applyText(this.context, this.iabDesc, descp);
            } else {
                this.vendorsLink.setVisibility(View.GONE);
                this.iabTitle.setVisibility(View.GONE);
                this.iabDesc.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            AppUtils.logError(e, AppUtils.buildMessage("Error in Configuring Banner. Error msg = "),"OTSDKBanner");
        }

        // Banner height as a fraction of the screen height
        int orientation = getResources().getConfiguration().orientation;
        // Defaults to "full" when no position is stored. In portrait, any other unmatched value
        // leaves the height fields unchanged.
        String bannerPosition = this.preferences.getString("OTT_BANNER_POSITION",
                "full");

        // Portrait maps one_half to 1/2, two_third to 2/3 and full to 1/1.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if ("one_half".equals(bannerPosition)) {
                this.heightNumerator = 1;
                this.heightDenominator = 2;
            } else if("two_third".equals(bannerPosition)) {
                this.heightNumerator = 2;
                this.heightDenominator = 3;
            } else if ("full".equals(bannerPosition)) {
                this.heightNumerator = 1;
                this.heightDenominator = 1;
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape always uses the full screen height, whatever the stored position.
            this.heightNumerator = 1;
            this.heightDenominator = 1;
        }

        // The height fields are already set here, before the show listener reads them in
        // setupBottomSheet.
        return view;
    }

    /**
     * Casts the stored context to Activity, so it requires the fragment to be attached to an
     * Activity. Returns the default display's height in pixels.
     */
    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();

        ((Activity) Objects.requireNonNull(this.context)).
                getWindowManager().
                getDefaultDisplay().
                getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    /**
     * Callback from the child dialogs. Code 1 dismisses the banner. Codes 2 and 3 replace the
     * preference center or the vendor list with a new instance that shares the tracker and SDK, so
     * the next tap shows a fresh dialog.
     */
    @Override
    public void onAction(int action) {
        if (action == 1) {
            this.dismiss();
        } if (action == 2) {
            this.prefCenterFragment = PreferenceCenterFragment.newInstance("PrefCenter", eventTracker);

            this.prefCenterFragment.sdk = this.sdk;
        } if (action == 3) {
            this.vendorsFragment = VendorListFragment.newInstance("VendorsListFragment", eventTracker);

            this.vendorsFragment.sdk = this.sdk;
        }
    }

}
