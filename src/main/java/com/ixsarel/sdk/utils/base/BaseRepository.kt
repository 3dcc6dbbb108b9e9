/*
 * Base repository whose Koin lookups go to IxsarelConfig.koin, so subclasses inject from that
 * container.
 */
package com.ixsarel.sdk.utils.base

import com.ixsarel.sdk.IxsarelConfig
import org.koin.core.Koin
import org.koin.core.KoinComponent

open class BaseRepository : KoinComponent {
    override fun getKoin(): Koin {
        return IxsarelConfig.koin
    }
}
