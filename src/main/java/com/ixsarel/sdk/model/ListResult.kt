/*
 * Wraps a list of items together with one integer index.
 */
package com.ixsarel.sdk.model

data class ListResult<T>(
    val list: List<T>,
    val index: Int
)
