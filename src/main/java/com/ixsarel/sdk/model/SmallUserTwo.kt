/*
 * Compact loadable user record whose verification flag is a Boolean, with no conversion methods.
 */
package com.ixsarel.sdk.model

data class SmallUserTwo(
    val name: String,
    val profilePic: String,
    val verified: Boolean,
    val authId: Int = 0,
    val countOfFollowers: Int = 0,
    val numberOfYaps: Int = 0,
    var amIAFollower: Boolean = false
) : LoadableItem()
