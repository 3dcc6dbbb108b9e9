package com.ixsarel.sdk.model

internal data class MainCommentResult(
    val comments: List<MainComment>,
    val hash: String,
    val lastUpdate: Long
)
