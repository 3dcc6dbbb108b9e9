/*
 * ViewModel base that has one restartable coroutine scope on the main dispatcher and takes its
 * Koin lookups from IxsarelConfig.koin.
 */
package com.ixsarel.sdk.utils.base

import androidx.lifecycle.ViewModel
import com.ixsarel.sdk.IxsarelConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.KoinComponent

open class BaseViewModel : ViewModel(), KoinComponent {
    private var baseScope = CoroutineScope(
        Dispatchers.Main + Job()
    )

    /**
     * Cancels the block launched by the previous call; a fresh Job is created because a cancelled
     * scope cannot launch anything new.
     */
    fun baseScope(func: suspend () -> Unit) {
        baseScope.cancel()
        baseScope = CoroutineScope(
            Dispatchers.Main + Job()
        )
        baseScope.launch {
            func()
        }
    }
    override fun getKoin(): Koin {
        return IxsarelConfig.koin
    }
}
