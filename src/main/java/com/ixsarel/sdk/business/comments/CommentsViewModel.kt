/*
 * Holds the state of the comment screen. It fetches paged main comments and reply threads from
 * CommentsRepository and turns each NetResult it collects into values on its LiveData streams.
 * Main comment paging keeps the server hash in currentHash: the hash is cleared on page 1 and
 * replaced on each success. lastUpdate only moves forward, and liveUpdate does nothing until a
 * fetch has stored a positive value in it. Reply fetches pad the returned list with placeholder
 * conversations up to the expected reply count and publish it with the caller's comment index.
 */
package com.ixsarel.sdk.business.comments

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.model.ListResult
import com.ixsarel.sdk.model.LiveUpdate
import com.ixsarel.sdk.model.MainComment
import com.ixsarel.sdk.model.NewCommentConversation
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.utils.extensions.onLaunch
import com.ixsarel.sdk.utils.livedata.SingleLiveEvent
import kotlinx.coroutines.flow.collect

/**
 * Fields are internal so that helper classes in this package, such as the live update collector,
 * can post to these streams and call setLastUpdate.
 */
internal class CommentsViewModel(internal val commentsRepository: CommentsRepository) : ViewModel() {

    /**
     * Newest update timestamp seen so far. Zero means none has been seen yet and keeps liveUpdate
     * from starting.
     */
    internal var lastUpdate: Long = 0
    internal val _mainComments = SingleLiveEvent(listOf<MainComment>())
    /**
     * Starts as an empty list with index 0. Each later value pairs a reply thread with the
     * commentIndex passed by the caller.
     */
    internal val _conversations = SingleLiveEvent(ListResult(listOf<CommentConversation>(), 0))
    internal val _postedComment = SingleLiveEvent<CommentConversation>()
    internal val _liveUpdate = SingleLiveEvent<LiveUpdate>()
    internal val _loading = SingleLiveEvent<Boolean>()
    internal val _error = SingleLiveEvent<String>()
    /**
     * This is a plain MutableLiveData, unlike the SingleLiveEvent streams above, and it is written
     * only through toggleNewYapsPopup.
     */
    private val _showNewYapsPopup = MutableLiveData<Boolean>()

    /**
     * Sent with every main comment request. setNewUpdates sets it back to "default".
     */
    internal var currentViewAction: String = "default"
    /**
     * Paging hash from the last successful main comment fetch, sent with the next page request. It
     * is empty before the first page.
     */
    internal var currentHash: String = ""
    fun conversations(): LiveData<ListResult<CommentConversation>> = _conversations
    fun mainComments(): LiveData<List<MainComment>> = _mainComments
    fun postedComment(): LiveData<CommentConversation> = _postedComment
    fun onLiveUpdate(): LiveData<LiveUpdate> = _liveUpdate
    fun onError(): LiveData<String> = _error
    fun isLoading(): LiveData<Boolean> = _loading
    fun showNewYapsPopup(): LiveData<Boolean> = _showNewYapsPopup
    fun toggleNewYapsPopup(visible: Boolean) {
        // postValue allows this to be called from any thread.
        _showNewYapsPopup.postValue(visible)
    }

    /**
     * The loading branches set the value directly, so this collection must run on the main thread.
     * Success posts the comments, while errors are only printed and leave _error untouched.
     */
    fun getMainComments(page: Int, fetchMetadata: Boolean = false) {

        // Page 1 starts a fresh listing, so the hash left by earlier pages is dropped before the
        // request.
        if (page == 1) {
            currentHash = ""
        }

        onLaunch {
            commentsRepository.fetchMainComments(
                page,
                currentHash,
                currentViewAction,
                fetchMetadata
            ).collect { comments ->
                if (comments is NetResult.StartLoading) {
                    println("Starting to load")
                    _loading.value = true
                } else if (comments is NetResult.StopLoading) {
                    println("Finished loading..")
                    _loading.value = false
                } else if (comments is NetResult.Success) {
                    // Stores the hash for the next page. lastUpdate changes only if the new value
                    // is newer: a stored 500 with 450 received keeps 500.
                    currentHash = comments.data.hash
                    setLastUpdate(comments.data.lastUpdate)
                    _mainComments.postValue(comments.data.comments)
                } else if (comments is NetResult.Error) {
                    println("Error fetching comments.")
                }
            }
        }
    }

    /**
     * Only resets the view action; it does not refetch anything.
     */
    fun setNewUpdates() {
        currentViewAction = "default"

    }

    /**
     * The property lastUpdate already generates a JVM setter setLastUpdate(long), so this method
     * needs a different JVM name to avoid a signature clash.
     */
    @JvmName("setLastUpdateIfNewer")
    internal fun setLastUpdate(update: Long) {
        // Keeps lastUpdate monotonic: equal or older values are ignored.
        if (update > lastUpdate) {
            lastUpdate = update
        }

    }

    fun liveUpdate() {
        if (lastUpdate > 0) onLaunch(CommentsViewModelLiveUpdateClosure(this))
    }

    /**
     * Works like getConversations, but first checks whether commentId is among the fetched
     * replies. If it is missing, one placeholder carrying commentId is appended instead of the
     * padding.
     */
    fun getNotListedConversations(
        id: Int,
        replyCount: Int,
        user: User,
        commentIndex: Int,
        commentId: Int
    ) {
        onLaunch {
            commentsRepository.fetchConversationComments(
                id
            ).collect { comments ->
                if (comments is NetResult.Success) {

                    val comments = comments.data

                    val list = mutableListOf<CommentConversation>()
                    val realTotal = comments.size

                    Log.d("SDK", "comments.size: ${realTotal}")
                    Log.d("SDK", "replyCount: ${replyCount}")

                    var exist = false
                    comments.forEach {
                        // Scans all replies. A match sets exist, and repeated ids change nothing.
                        if (commentId == it.id) exist = true

                    }

                    if (exist) {
                        // Pads with i running from realTotal - 1 up to replyCount - 1. For
                        // example, 3 fetched replies and replyCount 5 give i = 2, 3, 4, which adds
                        // three placeholders with ids id + 2 to id + 4. When realTotal is larger
                        // than replyCount, the range is empty.
                        for (i in realTotal - 1 until replyCount) {

                            // With exactly one fetched reply, the placeholders copy that reply's
                            // user instead of the user argument.
                            if (realTotal == 1) {
                                list.add(
                                    CommentConversation(
                                        id + i,
                                        "video",
                                        null,
                                        0,
                                        0,
                                        0,
                                        false,
                                        comments[0].user,
                                        id,
                                        true,
                                        true
                                    )
                                )
                            } else {
                                list.add(
                                    CommentConversation(
                                        id + i,
                                        "video",
                                        null,
                                        0,
                                        0,
                                        0,
                                        false,
                                        user,
                                        id,
                                        true,
                                        true
                                    )
                                )
                            }
                        }
                        // Fetched replies come first and the placeholders follow them.
                        _conversations.postValue(ListResult(comments + list, commentIndex))
                    } else {
                        Log.d("SDK", "comment deleted")
                        list.add(
                            CommentConversation(
                                commentId,
                                "video",
                                null,
                                0,
                                0,
                                0,
                                false,
                                user,
                                id,
                                true,
                                true
                            )
                        )
                        _conversations.postValue(ListResult(comments + list, commentIndex))
                    }

                } else if (comments is NetResult.Error) {
                    // A 404 is handled as a thread with nothing fetched, so the published list
                    // consists only of placeholders.
                    if (comments.code == 404) {
                        val list = mutableListOf<CommentConversation>()
                        // 0..replyCount is inclusive, so replyCount 2 yields three placeholders
                        // with ids id to id + 2.
                        for (i in 0..replyCount) {
                            list.add(
                                CommentConversation(
                                    id + i,
                                    "video",
                                    null,
                                    0,
                                    0,
                                    0,
                                    false,
                                    user,
                                    id,
                                    true,
                                    true
                                )
                            )
                        }
                        _conversations.postValue(ListResult(list, commentIndex))
                    } else {
                        // Other errors publish nothing to _conversations or _error.
                        println("Error fetching conversations. $comments")
                    }
                }
            }
        }
    }

    /**
     * Fetches the replies of comment id and publishes them padded with placeholders. Unlike
     * getNotListedConversations, it does not look for any particular reply id.
     */
    fun getConversations(
        id: Int,
        replyCount: Int,
        user: User,
        commentIndex: Int,
    ) {
        onLaunch {
            commentsRepository.fetchConversationComments(id).collect { comments ->
                if (comments is NetResult.Success) {

                    val comments = comments.data

                    val list = mutableListOf<CommentConversation>()
                    val realTotal = comments.size

                    // Same padding rule as above. For example, 1 fetched reply and replyCount 3
                    // give i = 0, 1, 2, so three placeholders follow the single reply.
                    for (i in realTotal - 1 until replyCount) {

                        if (realTotal == 1) {
                            list.add(
                                CommentConversation(
                                    id + i,
                                    "video",
                                    null,
                                    0,
                                    0,
                                    0,
                                    false,
                                    comments[0].user,
                                    id,
                                    true,
                                    true
                                )
                            )
                        } else {
                            list.add(
                                CommentConversation(
                                    id + i,
                                    "video",
                                    null,
                                    0,
                                    0,
                                    0,
                                    false,
                                    user,
                                    id,
                                    true,
                                    true
                                )
                            )
                        }
                    }
                    _conversations.postValue(ListResult(comments + list, commentIndex))

                } else if (comments is NetResult.Error) {
                    // As with the listed variant, a 404 yields replyCount + 1 placeholders and no
                    // fetched replies.
                    if (comments.code == 404) {
                        val list = mutableListOf<CommentConversation>()
                        for (i in 0..replyCount) {
                            list.add(
                                CommentConversation(
                                    id + i,
                                    "video",
                                    null,
                                    0,
                                    0,
                                    0,
                                    false,
                                    user,
                                    id,
                                    true,
                                    true
                                )
                            )
                        }
                        _conversations.postValue(ListResult(list, commentIndex))
                    } else {
                        println("Error fetching conversations. $comments")
                    }
                }
            }
        }
    }

    /**
     * A conversation without a file is dropped silently: no loading or error value is set.
     */
    fun postComment(conversation: NewCommentConversation) {
        if (conversation.file != null) {
            onLaunch(CommentsViewModelPostCommentInlinedLetLambda1(this, conversation))
        }
    }
}
