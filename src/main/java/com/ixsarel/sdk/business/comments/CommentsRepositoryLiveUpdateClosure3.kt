/*
 * Identity function for LiveUpdate, returning the very instance it receives, unchanged.
 */
package com.ixsarel.sdk.business.comments

import com.ixsarel.sdk.model.LiveUpdate

internal object CommentsRepositoryLiveUpdateClosure3 : Function1<LiveUpdate, LiveUpdate> {
    override fun invoke(it: LiveUpdate): LiveUpdate {
        return it
    }
}
