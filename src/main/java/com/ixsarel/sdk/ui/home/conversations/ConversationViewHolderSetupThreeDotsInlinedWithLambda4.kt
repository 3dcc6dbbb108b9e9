/*
 * Popup menu click listener that closes the menu and hands the conversation to the main activity
 * as the file to download. It then downloads at once if write storage permission is granted, or
 * otherwise requests that permission.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.ui.MainNavigationActivity
import com.ixsarel.sdk.utils.extensions.ui.IxsarelPopupMenu

internal class ConversationViewHolderSetupThreeDotsInlinedWithLambda4(private val popup: IxsarelPopupMenu, private val holder: ConversationViewHolder, private val conversationItem: CommentConversation):View.OnClickListener {
    override fun onClick(view: View) {
        popup.close()
        // Runs before either branch, so the item is set even when only the permission request
        // happens; a null appContext skips this call and the download.
        MainNavigationActivity.appContext?.setDownloadFile(conversationItem)
        if (ContextCompat.checkSelfPermission(holder.itemView.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Request code 2 tags this request in the activity's permission result, and the cast
            // requires the item view's context to be an Activity.
            ActivityCompat.requestPermissions(holder.itemView.context as Activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)
        } else {
            MainNavigationActivity.appContext?.downloadFile()
        }
    }
}
