package com.ixsarel.sdk.model

internal data class NetworkListing<T>(
    val records: List<T>,
    val totalRecords: Int
)
