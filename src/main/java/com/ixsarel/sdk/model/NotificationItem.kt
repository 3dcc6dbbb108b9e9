/*
 * Base list item whose fields are JVM-transient, so serializers that honour that modifier skip
 * them.
 */
package com.ixsarel.sdk.model

open class NotificationItem(@Transient open val viewType: Int, @Transient open var headerPosition: Int = 0, @Transient open var name: String = "") : LoadableItem()
