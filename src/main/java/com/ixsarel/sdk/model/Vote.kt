/*
 * Pairs a comment_id with an Int type; equality compares both fields.
 */
package com.ixsarel.sdk.model

data class Vote(
    val comment_id: Int,
    val type: Int
)
