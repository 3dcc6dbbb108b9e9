package com.ixsarel.sdk.model

import java.io.File

internal data class MediaResult(
    val file: File,
    val duration: Int,
    val type: String
)
