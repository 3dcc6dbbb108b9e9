package com.ixsarel.sdk.ui.home

/**
 * Simple listener that dismisses the current dialog.
 */
internal object HomeFragmentShowPermissionsMissingDialogClosure1x2 : android.content.DialogInterface.OnClickListener {
    override fun onClick(di: android.content.DialogInterface, i: Int) {
        di.dismiss()
    }
}
