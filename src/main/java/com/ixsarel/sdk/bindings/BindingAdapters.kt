/*
 * Two data-binding adapters for the avatar attribute, one taking a User and one a SmallUser, fill
 * an AvatarView from the user's profile picture and name, or clear its image when the user is
 * null.
 */
package com.ixsarel.sdk.bindings

import android.view.View

import androidx.databinding.BindingAdapter

import com.ixsarel.sdk.lib.avatarview.views.AvatarView
import com.ixsarel.sdk.model.SmallUser
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.utils.extensions.pupulateView

@BindingAdapter("avatar")
fun setUserAvatar(view: AvatarView, user: User?) {
    // Views that are not visible are left untouched, so a view hidden while bound keeps its
    // previous image.
    if (view.visibility == View.VISIBLE) {
        if (user != null)
            view.pupulateView(user.profilePic, user.name)
        else
            view.setImageBitmap(null)
    }
}

@BindingAdapter("avatar")
fun setUserAvatar(view: AvatarView, user: SmallUser?) {
    if (view.visibility == View.VISIBLE) {
        if (user != null)
            view.pupulateView(user.profilePic, user.name)
        else
            view.setImageBitmap(null)
    }
}
