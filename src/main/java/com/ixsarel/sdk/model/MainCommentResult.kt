/*
 * Bundles main comments with a hash string and a Long lastUpdate value.
 */
package com.ixsarel.sdk.model

data class MainCommentResult(
    val comments: List<MainComment>,
    val hash: String,
    val lastUpdate: Long
)
