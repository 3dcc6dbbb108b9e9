/*
 * View model for a conversation screen that runs report, delete, follow, unfollow, vote and
 * play-count actions on comments and users. Each action is started through onLaunch, and each
 * result from the repository flow is turned into a value posted to LiveData that the UI reads
 * through its read-only getter. The backing fields are internal, so collectors in the same module
 * can post to them, as the unfollow collector does. Any result that is neither Success nor Error
 * is dropped.
 */
package com.ixsarel.sdk.business.comments

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData

import com.ixsarel.sdk.FlurryAnalytics
import com.ixsarel.sdk.R
import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.PlayCount
import com.ixsarel.sdk.ui.MainNavigationActivity
import com.ixsarel.sdk.utils.base.BaseViewModel
import com.ixsarel.sdk.utils.extensions.CustomLiveData
import com.ixsarel.sdk.utils.extensions.onLaunch
import com.ixsarel.sdk.utils.livedata.SingleLiveEvent

import kotlinx.coroutines.flow.collect

class ConversationViewModel(internal val commentsRepository: CommentsRepository) :
    BaseViewModel(), LifecycleObserver {

    /**
     * Each error channel belongs to one action, except that the vote actions here share
     * _voteError.
     */
    internal val _followError = CustomLiveData<String>()
    fun onFollowError(): LiveData<String> = _followError

    internal val _unFollowError = CustomLiveData<String>()
    fun onUnFollowError(): LiveData<String> = _unFollowError

    internal val _voteError = CustomLiveData<String>()
    fun onVoteError(): LiveData<String> = _voteError

    internal val _reportError = CustomLiveData<String>()
    fun onReportError(): LiveData<String> = _reportError

    internal val _deleteError = CustomLiveData<String>()
    fun onDeleteError(): LiveData<String> = _deleteError

    /**
     * This channel is shared: report, follow and unfollow all post their successes here, and
     * observers can tell them apart only by the text.
     */
    internal val _actionCompleted = CustomLiveData<String>()
    fun onActionCompleted(): LiveData<String> = _actionCompleted

    internal val _deleteCompleted = CustomLiveData<String>()
    fun onDeleteCompleted(): LiveData<String> = _deleteCompleted

    internal val _playCount = CustomLiveData<PlayCount>()
    fun onPlayCount(): LiveData<PlayCount> = _playCount

    private val _loading = SingleLiveEvent<Boolean>()
    fun loading(): LiveData<Boolean> = _loading

    fun updatePlays(commentId: Int) {
        // The work goes to a separate object that holds this view model and the id, so its effect
        // is defined in that class and not here.
        onLaunch(ConversationViewModelUpdatePlaysClosure(this, commentId))
    }

    fun report(commentId: Int) {
        onLaunch {
            commentsRepository.report(commentId).collect { result ->
                if (result is NetResult.Success) {
                    // The safe call gives null when appContext is null, so the posted value can be
                    // null.
                    _actionCompleted.postValue(
                        MainNavigationActivity.appContext?.getString(R.string.yappasdk_reported_yap)
                    )
                } else if (result is NetResult.Error) {
                    _reportError.postValue(result.message)
                }
            }
        }
    }

    fun deleteYap(commentId: Int) {
        onLaunch {
            commentsRepository.deleteYap(commentId).collect { result ->
                if (result is NetResult.Success) {
                    // The posted text carries nothing; the event itself signals that the delete
                    // finished.
                    _deleteCompleted.postValue("")
                } else if (result is NetResult.Error) {
                    _deleteError.postValue(result.message)
                }
            }
        }
    }

    fun follow(userId: Int) {
        // The event is logged before the request starts, so it is recorded even when the follow
        // fails.
        FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.yapps_follow_user)
        onLaunch {
            commentsRepository.follow(userId).collect { result ->
                if (result is NetResult.Success) {
                    _actionCompleted.postValue("")
                } else if (result is NetResult.Error) {
                    _followError.postValue(result.message)
                }
            }
        }
    }

    fun unFollow(userId: Int) {
        FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.yapps_unfollow_user)
        // The unfollow collector in this package reads the view model from this object and posts
        // its outcomes.
        onLaunch(ConversationViewModelUnFollowClosure(this, userId))
    }

    fun upVote(commentId: Int) {
        onLaunch(ConversationViewModelUpVoteClosure(this, commentId))
    }

    fun downVote(commentId: Int) {
        onLaunch {
            // A successful down-vote posts nothing; only failures reach observers.
            commentsRepository.vote("down", commentId).collect { result ->
                if (result is NetResult.Error) {
                    _voteError.postValue(result.message)
                }
            }
        }
    }

    fun removeVote(commentId: Int) {
        onLaunch {
            // Like downVote, this reports only errors, using the same "remove" string sent to the
            // vote call.
            commentsRepository.vote("remove", commentId).collect { result ->
                if (result is NetResult.Error) {
                    _voteError.postValue(result.message)
                }
            }
        }
    }
}
