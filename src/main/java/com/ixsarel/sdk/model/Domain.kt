/*
 * Holds a single domain name, which may be null.
 */
package com.ixsarel.sdk.model

data class Domain(
    val name: String?,
)
