/*
 * Compact loadable user record that expands into a full User.
 */
package com.ixsarel.sdk.model

data class SmallUser(
    val name: String,
    val profilePic: String,
    val verified: Int,
    val authId: Int = 0,
    var countOfFollowers: Int = 0,
    val numberOfYaps: Int = 0,
    var amIAFollower: Boolean = false
) : LoadableItem() {
    /**
     * Only verified == 1 maps to true, and the follower and yap counts are dropped.
     */
    fun toUser(): User = User(
        name = this.name,
        profilePic = this.profilePic,
        authId = this.authId,
        verified = this.verified == 1,
        amIAFollower = this.amIAFollower
    )
}
