/*
 * Lets the user pick an audio or video file through the system chooser and copies it into the
 * app's files directory for upload. onOpenUpload stores the callback and launches the chooser from
 * the context, which must be an Activity. The host then has to pass its activity result to
 * onFileSelected, which copies the pick and calls the stored callback with the file, or with null
 * on cancel.
 */
package com.ixsarel.sdk.business.comments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import com.ixsarel.sdk.R
import com.ixsarel.sdk.utils.Utils
import java.io.File
import java.io.IOException

class ManualUpload {
    private var onManualUpload: ((file: File?) -> (Unit))? = null
    fun onOpenUpload(context: Context, callback: ((file: File?) -> (Unit))) {
        val activity = context as Activity
        this.onManualUpload = callback

        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("audio/*", "video/*"))
        intent.action = Intent.ACTION_GET_CONTENT
        activity.startActivityForResult(
            Intent.createChooser(intent, context.getString(R.string.yappasdk_upload_media)),
            1
        )
    }

    fun onFileSelected(intent: Intent?, resultCode: Int, context: Context) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                intent?.data?.let {
                    // Returns without calling back if no file name can be found.
                    val fileName = getFileName(it, context) ?: return

                    val extenstion = try {
                        // Keeps the dot, so clip.mp3 gives .mp3. With no dot, substring(-1, ...)
                        // throws and .invalid is used.
                        fileName.substring(fileName.lastIndexOf("."), fileName.length)
                    } catch (e: Exception) {
                        ".invalid"
                    }

                    // The file name is fixed, so each pick overwrites an earlier copy with the
                    // same extension.
                    val file = File("${context.filesDir.path}/upload$extenstion")
                    Utils.copyFileFromUri(it, file, context)
                    onManualUpload?.invoke(file)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            onManualUpload?.invoke(null)
        }
    }

    private fun getFileName(uri: Uri, context: Context): String? {
        var result: String? = null
        if (uri.scheme == "content") {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor.use {
                if (it?.moveToFirst() == true) {
                    result = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
        }

        // Falls back to the last segment of the URI path, so /a/b/song.mp3 gives song.mp3.
        if (result == null) {
            result = uri.path
            val cut = result?.lastIndexOf('/') ?: -1
            if (cut != -1) {
                result = result?.substring(cut + 1)
            }
        }
        return result
    }
}
