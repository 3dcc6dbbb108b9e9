/*
 * Base activity that inflates the subclass's layoutId() in onCreate and resolves Koin injections
 * from IxsarelConfig.koin instead of the global context.
 */
package com.ixsarel.sdk.utils.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixsarel.sdk.IxsarelConfig
import org.koin.core.Koin
import org.koin.core.KoinComponent

abstract class BaseActivity : AppCompatActivity(), KoinComponent {
    abstract fun layoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""
        // Goes through setContentView so that DataBindingActivity's override can replace plain
        // inflation with a binding.
        setContentView(layoutId())
    }

    override fun getKoin(): Koin {
        return IxsarelConfig.koin
    }

}
