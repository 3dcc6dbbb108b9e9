package com.ixsarel.sdk.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.ixsarel.sdk.R

/** Asks the user to confirm; [onConfirm] runs on yes. Recreated by the fragment manager (rotation, restore), it has no action left and closes. */
class IxsarelDialog(private val onConfirm: (() -> Unit)? = null) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onConfirm == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.IxsarelSDK_DialogTheme)
            .setMessage(R.string.yappasdk_delete_confirm)
            .setPositiveButton(R.string.yappasdk_yes) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(R.string.yappasdk_no, null)
            .create()
    }
}
