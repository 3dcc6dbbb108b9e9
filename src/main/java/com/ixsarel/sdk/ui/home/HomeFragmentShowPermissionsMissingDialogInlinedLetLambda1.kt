package com.ixsarel.sdk.ui.home

/**
 * Opens the application Settings screen so the user can manually grant
 * missing permissions.
 */
internal class HomeFragmentShowPermissionsMissingDialogInlinedLetLambda1(
    private val context: android.content.Context,
    private val fragment: HomeFragment
) : android.content.DialogInterface.OnClickListener {

    override fun onClick(di: android.content.DialogInterface?, i: Int) {
        val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = android.net.Uri.fromParts("package", context.packageName, null)
        fragment.startActivity(intent)
    }
}
