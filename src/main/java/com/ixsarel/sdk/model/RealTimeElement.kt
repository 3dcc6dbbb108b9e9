package com.ixsarel.sdk.model

interface RealTimeElement<T> {
    /**
     * Identifier of the element, used for comparing same elements.
     */
    fun elementIdentifier(): Int

    /**
     * Updates element, but keeps object reference.
     */
    fun updateElement(other: RealTimeElement<Any>)
}
