/*
 * Generic wrapper pairing a records list with a totalRecords integer.
 */
package com.ixsarel.sdk.model

data class NetworkListing<T>(
    val records: List<T>,
    val totalRecords: Int
)
