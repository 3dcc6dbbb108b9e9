/*
 * A self-reposting runnable on the main looper drives the calls. A lifecycle observer removes both
 * the runnable and itself on destroy.
 */
package com.ixsarel.sdk.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Calls [action] every [interval] ms on the main thread (at once too when [callNow]) until [owner] is destroyed.
 */
class IntervalCaller(
    private val owner: LifecycleOwner,
    private val interval: Long,
    callNow: Boolean = false,
    private val action: () -> Unit
) : LifecycleEventObserver {

    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            action()
            // Reposting after action runs means each gap is measured from the end of the previous
            // call.
            handler.postDelayed(this, interval)
        }
    }

    init {
        owner.lifecycle.addObserver(this)
        if (callNow) handler.post(tick) else handler.postDelayed(tick, interval)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Removing tick ends the chain, since it is the only runnable posted.
            handler.removeCallbacks(tick)
            owner.lifecycle.removeObserver(this)
        }
    }
}
