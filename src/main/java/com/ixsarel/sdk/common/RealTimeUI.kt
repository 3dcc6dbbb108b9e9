/*
 * Keeps a shared in-memory list of real-time elements matched by identifier: setData merges a new
 * element into a stored match or appends it, and updateData refreshes a caller's element from its
 * stored match.
 */
package com.ixsarel.sdk.common

import com.ixsarel.sdk.model.RealTimeElement

object RealTimeUI {
    private val data = mutableListOf<RealTimeElement<Any>>()

    /**
     * Returns the live list, not a copy, so changes made by callers alter this store.
     */
    fun getData() = data

    fun <T> setData(realTime: RealTimeElement<T>) {
        // Only the first element with an equal identifier takes the new values; if none matches,
        // the element is appended.
        data.firstOrNull {
            it.elementIdentifier() == realTime.elementIdentifier()
        }?.let {
            it.updateElement(realTime as RealTimeElement<Any>)
        } ?: run {
            data.add(realTime as RealTimeElement<Any>)
        }
    }

    // Refreshes the given element from the stored one with the same identifier, if any.
    fun <T> updateData(realTime: RealTimeElement<T>): T {
        data.firstOrNull {
            it.elementIdentifier() == realTime.elementIdentifier()
        }?.let {
            realTime.updateElement(it)
        }
        // The same object passed in is returned whether or not a match was found.
        return realTime as T
    }

    fun clear() {
        data.clear()
    }
}
