/*
 * Placeholder main comment on an empty user, with a caller-set id.
 */
package com.ixsarel.sdk.model

class DefaultMainComment(override val id: Int = 0) :
    MainComment(0,0,0, User.emptyUser(),0,3)
