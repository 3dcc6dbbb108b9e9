// Stand-in for Halcyon Mobile's common-extensions (navigation), not served: a NavController that
// navigates only by actions the current destination has, so a second tap can't crash the app.
package com.halcyonmobile.android.common.extensions.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

class SafeNavController(private val navController: NavController) {
    fun navigate(resId: Int) {
        if (navController.currentDestination?.getAction(resId) != null) navController.navigate(resId)
    }
}

fun Fragment.findSafeNavController() = SafeNavController(findNavController())
