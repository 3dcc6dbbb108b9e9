/*
 * Single-event LiveData: setValue raises mPending, the mediator forwards the value and then clears
 * the flag, and each wrapped observer only passes values through while the flag is set, so
 * re-subscribing observers get no replay.
 */
package com.ixsarel.sdk.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class CustomLiveData<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)
    private val liveDataToObserve: LiveData<T>

    init {
        val outputLiveData = MediatorLiveData<T>()
        outputLiveData.addSource(
            this,
            Observer {
                // This dispatches at once to active observers while mPending is still true;
                // clearing the flag afterwards blocks later replays.
                outputLiveData.value = it
                mPending.set(false)
            }
        )
        liveDataToObserve = outputLiveData
    }

    public override fun setValue(t: T) {
        mPending.set(true)
        super.setValue(t)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        liveDataToObserve.observe(
            owner,
            Observer<T> { value: T ->
                if (mPending.get()) observer.onChanged(value)
            }
        )
    }

}
