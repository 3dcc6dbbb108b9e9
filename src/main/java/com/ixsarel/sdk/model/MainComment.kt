/*
 * Models a comment whose equality and hash depend only on id, and formats its replies counter plus
 * one, capped at 99+.
 */
package com.ixsarel.sdk.model

open class MainComment(
    open val id: Int,
    val upVotes: Int,
    val downVotes: Int,
    val user: User,
    var repliesCounter: Int,
    var type: Int = 0
) {

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        return other is MainComment && other.id == id
    }

    override fun hashCode(): Int = id

    fun parseRepliesCounter(): String {
        // For example, repliesCounter 98 gives "99" and 99 gives "99+".
        if (repliesCounter + 1 >= 100) {
            return "99+"
        }
        return (repliesCounter + 1).toString()
    }
}
