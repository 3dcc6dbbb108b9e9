/*
 * Builds the SDK settings screen, which wires up back navigation, external link buttons, logout
 * and a push-notification switch. Both view models are resolved from the host activity's store, so
 * user and notification state are shared with other fragments that resolve them the same way. On
 * view creation it requests the notification settings, and then setupObservers rebinds the switch
 * each time settings arrive. The switch shows on only when the stored setting is active and the
 * system also allows notifications for the app. Logging out clears the user and sets
 * HomeFragment.reloadOnBack.
 */
package com.ixsarel.sdk.ui

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.notifications.NotificationViewModel
import com.ixsarel.sdk.business.user.UserViewModel
import com.ixsarel.sdk.databinding.YappasdkFragmentSettingsBinding
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.ui.home.HomeFragment
import com.ixsarel.sdk.utils.Constants
import com.ixsarel.sdk.utils.base.DataBindingFragment
import com.ixsarel.sdk.utils.extensions.areNotificationsEnabled
import com.ixsarel.sdk.utils.extensions.invisible
import com.ixsarel.sdk.utils.extensions.observe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class SettingsFragment : DataBindingFragment<YappasdkFragmentSettingsBinding>() {
  override fun layoutId() = R.layout.yappasdk_fragment_settings

  /**
   * The lambda casts activity, so resolving this before the fragment is attached (activity null)
   * throws instead of falling back to the fragment's own store.
   */
  private val userViewModel: UserViewModel by sharedViewModel(
    from = { activity as ViewModelStoreOwner }
  )
  internal val notificationViewModel: NotificationViewModel by sharedViewModel(
    from = { activity as ViewModelStoreOwner }
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireView().findViewById<MaterialButton>(R.id.yappasdk_back_button).setOnClickListener {
      findNavController().popBackStack()
    }

    // Starts the load only; the result arrives through notificationSettings, which setupObservers
    // observes.
    notificationViewModel.getNotificationSettings()

    requireView().findViewById<TextView>(R.id.yappasdk_sdkversion).text = "v1.0.48 "

    requireView().findViewById<MaterialButton>(R.id.yappasdk_privacy)
      .setupClickButton("https://company.example/privacy-policy/")

    requireView().findViewById<MaterialButton>(R.id.yappasdk_terms)
      .setupClickButton("https://company.example/terms-and-conditions/")

    requireView().findViewById<MaterialButton>(R.id.yappasdk_faq)
      .setupClickButton("https://company.example/about-us/")

    requireView().findViewById<MaterialButton>(R.id.yappasdk_getyappa)
      .setupClickButton("https://company.example/install/")

    requireView().findViewById<MaterialButton>(R.id.yappasdk_social_fb)
      .setupClickButton("https://www.facebook.com/exampleapp/")

    requireView().findViewById<MaterialButton>(R.id.yappasdk_social_twitter)
      .setupClickButton("https://twitter.com/exampleapp/")

    requireView().findViewById<MaterialButton>(R.id.yappasdk_social_instagram)
      .setupClickButton("https://www.instagram.com/exampleapp/")

    // The button is hidden after the click, while the screen itself closes only when the
    // loggedUser observer below sees null.
    requireView().findViewById<MaterialButton>(R.id.yappasdk_logout).setOnClickListener {
      userViewModel.clearUser()
      HomeFragment.reloadOnBack = true
      requireView().findViewById<MaterialButton>(R.id.yappasdk_logout).invisible()
    }

    // Any null user leaves the screen, whether it was already null on opening or became null after
    // logout.
    observe(userViewModel.loggedUser()) { it: User? ->
      if (it == null) {
        findNavController().popBackStack()
      }
    }

    setupObservers()
  }

  private fun setupObservers() {
    observe(notificationViewModel.notificationSettings) {
      // the previous emission's listener must not take these settings for the user's toggles
      requireView().findViewById<SwitchMaterial>(R.id.yappasdk_switch_notifications).setOnCheckedChangeListener(null)
      // Resetting to off first means a list with no push entry, or an empty list, leaves the
      // switch off.
      requireView().findViewById<SwitchMaterial>(R.id.yappasdk_switch_notifications).isChecked = false

      // Only the first item whose type name equals the push constant's value counts; later
      // duplicates are ignored.
      it.firstOrNull {
          notificationItem ->
        notificationItem.notificationType.name == Constants.NotificationTypes.PUSH_NOTIFICATION.value
      }?.let { notificationSetting ->
        requireView().findViewById<SwitchMaterial>(R.id.yappasdk_switch_notifications).isChecked =
          notificationSetting.isActive() && requireContext().areNotificationsEnabled()
      }

      requireView().findViewById<SwitchMaterial>(R.id.yappasdk_switch_notifications)
        .setOnCheckedChangeListener { _, isChecked ->
          if (isChecked && !requireContext().areNotificationsEnabled()) {
            // Turning on while system notifications are blocked shows the dialog and flips the
            // switch back. The listener is still attached, so that flip re-enters it with
            // isChecked false and calls toggleNotifications with false.
            showNotificationsDisabledDialog()
            requireView().findViewById<SwitchMaterial>(R.id.yappasdk_switch_notifications).isChecked =
              false
            return@setOnCheckedChangeListener
          }
          notificationViewModel.toggleNotifications(
            listOf(Constants.NotificationTypes.PUSH_NOTIFICATION),
            isChecked
          )
        }
    }
  }

  internal fun showNotificationsDisabledDialog() {
    // When the fragment has no context, such as after detaching, no dialog is shown.
    context?.let {
      AlertDialog.Builder(it, R.style.IxsarelSDK_DialogTheme)
        .setTitle(getString(R.string.yappasdk_push_notifications)).setMessage(
          getString(
            R.string.yappasdk_push_notification_body
          )
        ).setPositiveButton(getString(R.string.yappasdk_open_settings)) { _, _ ->
          val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
          // A "package" URI naming this app makes the intent open the app's own details page in
          // system settings.
          val uri = Uri.fromParts("package", it.packageName, null)
          intent.data = uri
          startActivity(intent)
        }.setNegativeButton(getString(R.string.yappasdk_action_cancel)) { dialog, _ -> dialog.dismiss() }.show()
    }
  }

  /**
   * Each click builds a fresh Custom Tab intent, and the launch is skipped if the fragment has no
   * context at that moment.
   */
  private fun Button.setupClickButton(url: String) {
    setOnClickListener {
      val intent = CustomTabsIntent.Builder().build()
      this@SettingsFragment.context?.let { context -> intent.launchUrl(context, Uri.parse(url)) }
    }
  }
}
