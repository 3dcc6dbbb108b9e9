/*
 * Identity function for UserInfo, returning the same instance it is given.
 */
package com.ixsarel.sdk.business.comments

import com.ixsarel.sdk.model.UserInfo

internal object CommentsRepositoryUnFollowClosure3 : Function1<UserInfo, UserInfo> {
    override fun invoke(it: UserInfo): UserInfo {
        return it
    }
}
