/*
 * Immutable holder for one Boolean, amIAFollower, with generated equals, hashCode and copy.
 */
package com.ixsarel.sdk.model

data class UserInfo(
    val amIAFollower: Boolean,
)
