/*
 * Pairs a file with an integer duration and a type string.
 */
package com.ixsarel.sdk.model

import java.io.File

data class MediaResult(
    val file: File,
    val duration: Int,
    val type: String
)
