/*
 * Identity function for PlayCount, returning exactly the instance it receives.
 */
package com.ixsarel.sdk.business.comments

import com.ixsarel.sdk.model.PlayCount

internal object CommentsRepositoryUpdatePlaysClosure3 : Function1<PlayCount, PlayCount> {
    override fun invoke(it: PlayCount): PlayCount {
        return it
    }
}
