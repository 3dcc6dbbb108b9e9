package com.ixsarel.sdk.lib.cameraview

import android.content.Context
import android.util.AttributeSet

/**
 * The camera preview and recorder: the served CameraView (com.otaliastudios) does the work; this
 * copy adds switching the camera on and off, and stopping a video as soon as the camera can.
 */
class CameraView(ctx: Context, attributeSet: AttributeSet?) :
    com.otaliastudios.cameraview.CameraView(ctx, attributeSet) {

    fun setIsActive(active: Boolean) {
        if (active) open() else close()
    }

    // The engine runs the stop after a video still starting has started
    fun stopVideoWhenPossible() = stopVideo()
}

typealias CameraListener = com.otaliastudios.cameraview.CameraListener
typealias CameraOptions = com.otaliastudios.cameraview.CameraOptions
typealias VideoResult = com.otaliastudios.cameraview.VideoResult
