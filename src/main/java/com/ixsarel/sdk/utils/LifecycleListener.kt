/*
 * Two callbacks through which an implementer is told of resume and stop.
 */
package com.ixsarel.sdk.utils

interface LifecycleListener {
    fun onResume()
    fun onStop()
}
