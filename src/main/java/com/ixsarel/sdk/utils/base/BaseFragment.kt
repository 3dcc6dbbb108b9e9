/*
 * A fragment base whose subclasses supply only a layout ID, and whose Koin lookups resolve from
 * the SDK's own Koin instance.
 */
package com.ixsarel.sdk.utils.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixsarel.sdk.IxsarelConfig
import org.koin.core.Koin
import org.koin.core.KoinComponent

abstract class BaseFragment : Fragment(), KoinComponent {
    abstract fun layoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container here, because the fragment manager adds it.
        return inflater.inflate(layoutId(), container, false)
    }

    override fun getKoin(): Koin {
        return IxsarelConfig.koin
    }
}
