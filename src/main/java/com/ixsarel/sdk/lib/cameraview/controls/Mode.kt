/*
 * Lets SDK code use the camera library's Mode under this package's name.
 */
package com.ixsarel.sdk.lib.cameraview.controls

typealias Mode = com.otaliastudios.cameraview.controls.Mode
