/*
 * Activity helpers for screen size in pixels, hiding the soft keyboard, and adding or replacing
 * fragments in one committed transaction; toast and log do nothing.
 */
package com.ixsarel.sdk.utils.extensions

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Reads the default display into a fresh DisplayMetrics on each call.
 */
fun Activity.screenWidth(): Int {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

fun Activity.screenHeight(): Int {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

/**
 * Uses the content view's window token, so the keyboard is closed for this window whichever view
 * has focus; flag 0 adds no hide conditions.
 */
fun Activity.hideKeyboard() {
    val inputMethodManager =
        getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(
        findViewById<View>(android.R.id.content).windowToken,
        0
    )
}

// No-op
fun Activity.toast(msg: String) {
}

// No-op
fun Activity.log(msg: String) {
}

/**
 * Replace removes the fragments already in frameId; when isAddToBackStack is true, the tag also
 * names the back-stack entry, so Back undoes the replace.
 */
fun AppCompatActivity.replaceFragment(
        fragment: Fragment,
        frameId: Int,
        tag: String?,
        isAddToBackStack: Boolean = false
) {
    this.supportFragmentManager.transact {
        replace(frameId, fragment, tag)
        if (isAddToBackStack)
            addToBackStack(tag)
    }
}

/**
 * Unlike replaceFragment, fragments already in frameId stay and the new one is added on top.
 */
fun AppCompatActivity.addFragment(
        fragment: Fragment,
        frameId: Int,
        tag: String?,
        isAddToBackStack: Boolean = false
) {
    this.supportFragmentManager.transact {

        add(frameId, fragment, tag)

        if (isAddToBackStack)
            addToBackStack(tag)
    }
}

/**
 * commit() runs asynchronously and throws if called after the activity has saved its state.
 */
private inline fun FragmentManager.transact(action: FragmentTransaction.() -> Unit) {
    beginTransaction().apply {
        action()
    }.commit()
}
