/*
 * Full user profile kept current by real-time updates keyed on authId; it can shrink to a
 * SmallUser or look up comment votes.
 */
package com.ixsarel.sdk.model

data class User(
    var name: String,
    var profilePic: String,
    val authId: Int,
    val verified: Boolean,
    var commentsVotes: List<Vote> = ArrayList(),
    val email: String? = null,
    var yaps: Int = 0,
    var followers: Int = 0,
    var following: Int = 0,
    val isAdmin: Boolean = false,
    var amIAFollower: Boolean = false,
    var firstName: String? = null,
    var lastName: String? = null,
    var countryPrefix: String? = null,
    var phone: String? = null,
    var isPublisher: Boolean = false,
    var domainRole: String? = null,
    var isDeleted: Boolean = false
) : RealTimeElement<User> {
    override fun elementIdentifier(): Int = authId
    companion object {
        fun emptyUser() = User(" ", "", 0, false)
    }
    override fun updateElement(other: RealTimeElement<Any>) {
        // Only follow state is copied; a non-User argument throws ClassCastException.
        amIAFollower = (other as User).amIAFollower
    }

    /**
     * Followers and yaps carry over, but amIAFollower is always reset to false.
     */
    fun toSmallUser(): SmallUser = SmallUser(
        name, profilePic, if (verified) 1 else 0, authId, followers,
        yaps, false
    )

    fun hasVote(conversation: CommentConversation, type: Int): Boolean {
       // True if any vote matches both the conversation id and the vote type.
       return commentsVotes.find { it.comment_id == conversation.id && it.type == type } != null
    }
}
