// Stand-in for the CanHub cropper 3.x calls the code makes (CropImage.activity(...).start,
// CropImage.getActivityResult, CROP_IMAGE_ACTIVITY_REQUEST_CODE), which the served 4.5.0 dropped:
// the served CropImageActivity does the cropping, started and read the way its own contract does.
package com.canhub.cropper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

class CropImageActivityBuilder(private val source: Uri?) {
    private val options = CropImageOptions()

    fun setGuidelines(guidelines: CropImageView.Guidelines) = apply { options.guidelines = guidelines }

    fun setCropShape(cropShape: CropImageView.CropShape) = apply { options.cropShape = cropShape }

    fun setAspectRatio(x: Int, y: Int) = apply {
        options.aspectRatioX = x
        options.aspectRatioY = y
        options.fixAspectRatio = true
    }

    /**
     * Unlike CanHub's builder, which validates the options before starting, this stub passes them
     * on unchecked.
     */
    fun start(context: Context, fragment: Fragment) {
        val bundle = Bundle()
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, source)
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options)
        val intent = Intent(context, CropImageActivity::class.java).putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle)
        fragment.startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    }
}

fun CropImage.activity(source: Uri?) = CropImageActivityBuilder(source)

fun CropImage.getActivityResult(data: Intent?): CropImage.ActivityResult? =
    data?.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT)

val CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE get() = 203
