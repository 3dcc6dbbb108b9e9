/*
 * Drives the profile editing screen: the logged-in user from a view model shared with the host
 * activity fills the editable fields, and edits are validated before they can be saved. Listeners
 * on the username, name and phone fields, plus the country code picker, each recompute whether
 * save is allowed through canFinish. refreshUserInfo disables save again after it fills the
 * fields. A new avatar comes back from the crop activity through onActivityResult, is decoded,
 * shrunk and Base64-encoded, and is sent to changeAvatar. Success and error flags from the view
 * model turn into toasts, and a successful save triggers a fresh user fetch.
 */
package com.ixsarel.sdk.ui.user

import android.app.Activity.RESULT_OK
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.RelativeLayout

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import com.afollestad.materialdialogs.utils.MDUtil
import com.canhub.cropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.canhub.cropper.activity
import com.canhub.cropper.getActivityResult
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.user.UserViewModel
import com.ixsarel.sdk.databinding.YappasdkFragmentProfileBinding
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.ui.home.HomeFragment
import com.ixsarel.sdk.utils.Utils
import com.ixsarel.sdk.utils.base.DataBindingFragment
import com.ixsarel.sdk.utils.extensions.getResizedBitmap
import com.ixsarel.sdk.utils.extensions.hideKeyboard
import com.ixsarel.sdk.utils.extensions.observe
import com.ixsarel.sdk.utils.extensions.onTextChangedListener
import com.ixsarel.sdk.utils.extensions.showGlobalToast
import kotlinx.android.synthetic.main.yappasdk_fragment_profile.*

import java.io.ByteArrayOutputStream
import java.io.IOException

class ProfileFragment : DataBindingFragment<YappasdkFragmentProfileBinding>() {
    override fun layoutId(): Int = R.layout.yappasdk_fragment_profile

    private var isManualEdit = false
    private val userViewModel: UserViewModel by sharedViewModel()
    private var currentName = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb.userViewModel = userViewModel
        // Binds the country picker to the phone field, so isValidFullNumber reflects the typed
        // digits under the chosen country.
        yappasdk_ccp.registerCarrierNumberEditText(yappasdk_phone.editText)
        setupListeners()
        setupObservers()
        // Save starts disabled and is only re-enabled by the text and validity listeners below.
        yappasdk_save_profile.isEnabled = false
    }

    private fun setupListeners() {
        yappasdk_take_photo.setOnClickListener {
            // The fragment is passed to start, so the cropped 1:1 oval result comes back to this
            // fragment's onActivityResult.
            CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setCropShape(CropImageView.CropShape.OVAL)
                .setAspectRatio(1, 1)
                .start(requireContext(), this)
        }

        yappasdk_save_profile.setOnClickListener {
            // The country code is sent with its plus sign, as "+34". The outcome arrives through
            // the username observer, not here.
            userViewModel.saveProfile(
                yappasdk_username.text,
                yappasdk_first_name.text,
                yappasdk_last_name.text,
                yappasdk_phone.text,
                yappasdk_ccp.selectedCountryCodeWithPlus
            )

            isManualEdit = false
            yappasdk_username.hideKeyboard()
            HomeFragment.reloadOnBack = true
        }

        listOf(yappasdk_username, yappasdk_first_name, yappasdk_last_name).onTextChangedListener() { _ ->
            yappasdk_save_profile.isEnabled = canFinish()
        }

        MDUtil.run {
            yappasdk_phone.editText.textChanged { text ->
                if (!yappasdk_ccp.isValidFullNumber && text.isNotEmpty()) {
                    yappasdk_phone.setError(getString(R.string.yappasdk_phone_incorrect))
                } else if (text.isEmpty()) {
                    yappasdk_phone.setError(null)
                }

                yappasdk_save_profile.isEnabled = canFinish()
            }
        }
        yappasdk_ccp.setPhoneNumberValidityChangeListener { isValidNumber ->
            if (isValidNumber) {
                yappasdk_phone.clearError()
            } else {
                // An invalid number only shows an error once at least 4 characters are typed:
                // "123" stays quiet, "1234" is flagged.
                if (yappasdk_phone.text.length >= 4) {
                    yappasdk_phone.setError(getString(R.string.yappasdk_phone_incorrect))
                }
            }

            yappasdk_save_profile.isEnabled = canFinish()
        }

        yappasdk_country_selector.setOnClickListener {
            yappasdk_ccp.launchCountrySelectionDialog()
        }
        // Drop a trailing '-' left behind by the number formatting
        yappasdk_phone.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.toString().isNotEmpty() && s.toString().last() == '-') {
                    // The watcher is detached around setText, since the edit would otherwise fire
                    // afterTextChanged again on itself. For example, "555-" becomes "555" with the
                    // cursor at 3.
                    yappasdk_phone.editText.removeTextChangedListener(this)
                    yappasdk_phone.editText.setText(s.toString().substring(0, s.length - 1))
                    yappasdk_phone.editText.setSelection(s.length - 1)
                    yappasdk_phone.editText.addTextChangedListener(this)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Names pass through the shared name filter and are capped at 20 characters. The phone
        // only accepts what numberFilter lets through.
        yappasdk_first_name.editText.filters = arrayOf(Utils.nameFilter(), Utils.lengthFilter(20))
        yappasdk_last_name.editText.filters = arrayOf(Utils.nameFilter(), Utils.lengthFilter(20))
        yappasdk_phone.editText.filters = arrayOf(Utils.numberFilter())

        // The picker's own click area is disabled; the country selector opens the dialog instead
        val ccpClickConsumer: RelativeLayout =
            yappasdk_ccp.holder.findViewById(R.id.rlClickConsumer) as RelativeLayout
        ccpClickConsumer.isClickable = false
        ccpClickConsumer.isEnabled = true
    }

    /**
     * Save needs a username, a non-empty name from the last loaded user (not the name fields) and
     * a phone number that is either empty or valid in full.
     */
    private fun canFinish(): Boolean =
        yappasdk_username.text.isNotEmpty() &&
            (currentName.isNotEmpty()) &&
            (yappasdk_ccp.isValidFullNumber || yappasdk_phone.text.isEmpty())

    private fun refreshUserInfo(user: User) {
        // If either part is missing, such as first "Ana" with no last name, the plain user name is
        // shown instead.
        if (user.firstName.isNullOrEmpty() || user.lastName.isNullOrEmpty()) {
            yappasdk_displayName.text = user.name
        } else {
            yappasdk_displayName.text = user.firstName + " " + user.lastName
        }

        yappasdk_username.setText(user.name)
        yappasdk_first_name.setText(user.firstName)
        yappasdk_last_name.setText(user.lastName)
        user.phone?.let { yappasdk_phone.setText(it) }

        user.countryPrefix?.let {
            if (it.isNotEmpty()) {
                // The prefix must be digits once "+" is removed, so "+34" becomes 34. Anything
                // else makes toInt throw.
                yappasdk_ccp.setCountryForPhoneCode(it.replace("+", "").toInt())
                val noPrefix = yappasdk_phone.text
                // The number is cleared and re-entered so the text watchers run again against the
                // newly selected country.
                yappasdk_phone.setText("")
                yappasdk_phone.setText(noPrefix)
            }
        }

        // Filling the fields above fires the listeners, which can enable save, so it is turned off
        // again until the user edits something.
        yappasdk_save_profile.isEnabled = false
    }

    private fun setupObservers() {
        observe(userViewModel.loggedUser()) { loggedUser ->
            loggedUser?.let {
                currentName = loggedUser.name
                refreshUserInfo(it)
            }
        }
        observe(userViewModel.error) { errMsg ->
            if (errMsg.isNotEmpty()) context?.showGlobalToast(errMsg, "error")
        }
        observe(userViewModel.isLoading) {
            setLoading(it)
        }
        observe(userViewModel.username) { success ->
            if (success) {
                yappasdk_save_profile.isEnabled = false

                context?.showGlobalToast(getString(R.string.yappasdk_user_info_saved), "success")
                // Refetching the user sends fresh data through the loggedUser observer, which
                // refills the fields.
                userViewModel.fetchUser()
            }
        }
        observe(userViewModel.avatar) { success ->
            if (success) {
                context?.showGlobalToast(getString(R.string.yappasdk_avatar_saved), "success")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            var bitmap: Bitmap? = null
            // Any other result code except the crop error leaves the loader state untouched.
            if (resultCode == RESULT_OK) {
                try {
                    bitmap = BitmapFactory.decodeStream(
                        requireContext().contentResolver.openInputStream(
                            result?.uriContent!!
                        )
                    )
                } catch (e: IOException) {
                    setLoading(false)
                }
                if (bitmap != null) {
                    HomeFragment.reloadOnBack = true
                    processBitmap(bitmap)
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                setLoading(false)
            }
        }
    }

    private fun processBitmap(image: Bitmap) {
        // The image is scaled to 512x512 and written as JPEG at quality 100. Base64.DEFAULT wraps
        // the encoded text into lines.
        val resizedBitmap = image.getResizedBitmap(image, 512, 512)
        yappasdk_userAvatar.setImageBitmap(resizedBitmap)
        // The loader stays visible until the view model's isLoading emits false through its
        // observer.
        setLoading(true)
        val stream = ByteArrayOutputStream()
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val byteArray: ByteArray = stream.toByteArray()
        val encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)

        userViewModel.changeAvatar(encoded)
    }

    private fun setLoading(isLoading: Boolean) {
        yappasdk_loader_container.visibility = if (isLoading) View.VISIBLE else View.GONE
        // The photo button is disabled while loading, so a second pick can't start during an
        // upload.
        yappasdk_take_photo.isEnabled = !isLoading
    }
}
