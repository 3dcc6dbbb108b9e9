/*
 * Shows a flat list of conversation rows in which each loaded main comment becomes a "nextThread"
 * header followed by placeholder rows that are later overwritten with real conversations. Two
 * index maps translate between adapter positions and loaded comment numbers, and every insertion
 * of a temporary reply row shifts them. The usual order is startNewThread or replyThread to add a
 * temporary type "4" row, then postComment, then onCommentPosted, or onThreadCreationCancelled to
 * remove the row. Votes and similar actions are queued by position and run on the next bind of
 * that row. The item type string picks the view holder through getItemViewType.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.content.SharedPreferences
import android.view.ViewGroup

import com.ixsarel.sdk.FlurryAnalytics
import com.ixsarel.sdk.R
import com.ixsarel.sdk.common.RealTimeUI
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.model.MainComment
import com.ixsarel.sdk.model.NewCommentConversation
import com.ixsarel.sdk.model.NextCommentConversation
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.ui.home.HomeFragment
import com.ixsarel.sdk.utils.adapter.BaseAdapter
import com.ixsarel.sdk.utils.extensions.loadUser

import java.io.File

import org.koin.core.inject

/**
 * The items list is mutated in place by most methods, so a caller's reference sees every insertion
 * and removal.
 */
class ConversationsAdapter(
    private val items: MutableList<NextCommentConversation>,
    private val homeFragment: HomeFragment
) : BaseAdapter<NextConversationViewHolder>() {
    private val preferences: SharedPreferences by inject()

    /**
     * Set while the item added by setInitialYap is present; clearDefaultYap removes position 0
     * only when this is true.
     */
    private var defaultYap = false
    /**
     * Number of main comments laid out so far; used as the offset for the comment numbers of the
     * next batch.
     */
    private var loadedCommentCount = 0
    /**
     * Maps a comment number to the position of its first row after the header; the header itself
     * sits one position earlier.
     */
    private var commentsIndexMapping = mutableMapOf<Int, Int>()
    /**
     * Maps each adapter position, headers and placeholders alike, to the comment number it belongs
     * to.
     */
    private var conversationsIndexMapping = mutableMapOf<Int, Int>()
    var creatingThread = false
    /**
     * Position of the temporary reply row, or -1 when no reply row is inserted, which includes a
     * new thread appended at the end.
     */
    private var creatingReplyIndex = -1
    private var creatingReplyCommentIndex = -1
    /**
     * Set by postComment; onCommentPosted uses its mainCommentId to tell a reply from a new
     * thread.
     */
    private var creatingConversation: NewCommentConversation? = null
    /**
     * Actions wait here until the row at their position is bound, because they need that row's
     * view holder.
     */
    private var pendingActions = mutableListOf<PendingAction>()

    var lastPostedId = -1
    var needToShowRecorder = false
    /**
     * While true, onThreadCreationCancelled does nothing at all.
     */
    var isManualUpload = false
    var hasConversations = false

    var localFile: File? = null

    /**
     * actionType carries values such as ACTION_UP_VOTE or ACTION_DOWN_VOTE.
     */
    data class PendingAction(val index: Int, val actionType: Int)

    companion object {
        const val ACTION_UP_VOTE = 1
        const val ACTION_DOWN_VOTE = 2
    }

    fun user() = preferences.loadUser()

    fun whenLogin(callback: () -> Unit) {
        homeFragment.whenLogin(callback)
    }

    /**
     * Passes a non-null payload with the change notification, unlike the plain notifyItemChanged
     * calls elsewhere.
     */
    fun refreshItem(index: Int) {
        notifyItemChanged(index, Unit)
    }

    /**
     * Marks the comments with the given ids as deleted.
     */
    fun setAsDeleted(ids: List<Int>) {
        // get the index for the modified items
        items.forEachIndexed { index, item ->
            if (item.type != "nextThread" && ids.contains(item.id)) {
                item as CommentConversation
                // Only rows whose flag actually flips are refreshed, so repeated ids cause no
                // extra redraws.
                if (!item.isDeleted) {
                    item.isDeleted = true
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Applies [action] to the given user's audio, video, deleted or banned Yaps and refreshes
     * all of those items.
     */
    fun toggleItem(
        user: User,
        action: (CommentConversation) -> Unit
    ) {
        // Every audio, video, deleted or banned row is refreshed, even when it belongs to another
        // user and the action was not applied to it.
        val indexes = mutableListOf<Int>()
        items.forEachIndexed { index, item ->
            if (item.type == "audio" || item.type == "video" ||
                (item is CommentConversation && (item.isDeleted || item.isBanned))
            ) {
                item as CommentConversation
                if (item.user.authId == user.authId) {
                    action.invoke(item)
                    RealTimeUI.setData(item.user)
                }
                indexes.add(index)
            }
        }
        indexes.forEach {
            notifyItemChanged(it, Unit)
        }
    }

    /**
     * View type 1 is a posted conversation, 2 the recorder, 3 the default item, 4 the temporary
     * row, and anything else, in practice 0, a thread header.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NextConversationViewHolder = when (viewType) {
        1 -> ConversationViewHolder(
            bindViewHolder(parent, R.layout.yappasdk_item_conversation),
            this,
            homeFragment.commentsAdapter
        )
        2 -> NewConversationViewHolder(
            bindViewHolder(parent, R.layout.yappasdk_item_new_thread),
            this
        )
        3 -> DefaultYapViewHolder(
            bindViewHolder(parent, R.layout.yappasdk_item_default_yap),
            this
        )
        4 -> NewConversationTempViewHolder(
            bindViewHolder(parent, R.layout.yappasdk_item_new_thread_temp),
            this
        )
        else -> NextConversationViewHolder(bindViewHolder(parent, R.layout.yappasdk_item_next_conversation), this)
    }

    /**
     * Looks the thread up by the row's commentId and returns null when the map has no entry.
     */
    fun getCommentFromConversation(index: Int, threads: HashMap<Int, MainComment>): MainComment? {
        val comment = items[index]
        return threads[comment.commentId]
    }

    /**
     * Appends a type "3" row and sets the flag that makes the first later post or data load remove
     * position 0.
     */
    fun setInitialYap() {
        defaultYap = true
        items.add(NextCommentConversation(0, 3.toString(), User.emptyUser(), null))
        notifyDataSetChanged()
    }

    private fun clearDefaultYap() {
        if (defaultYap) {
            defaultYap = false
            items.removeAt(0)
        }
    }

    /**
     * Example: with nothing loaded, comments A (2 replies) and B (1 reply) give header A at 0,
     * rows 1 to 3, header B at 4 and rows 5 and 6. The maps become commentsIndexMapping {0→1, 1→5}
     * and positions 0..3→0, 4..6→1.
     */
    fun setInitialEmptyData(comments: List<MainComment>) {
        clearDefaultYap()
        val emptyUser = User.emptyUser()
        comments.forEachIndexed { commentIndex, mainComment ->
            val comment = commentIndex + loadedCommentCount
            // Registers the header position before the header is added, so the header maps to its
            // own comment.
            conversationsIndexMapping[items.size] = comment
            val commentConversation = CommentConversation.emptyConversation(mainComment.id, emptyUser)
            items.add(
                NextCommentConversation(
                    mainComment.id,
                    "nextThread",
                    mainComment.user,
                    mainComment.id
                )
            )
            commentsIndexMapping[comment] = items.size
            // One row for the main comment plus one per reply; all of them share the same empty
            // conversation object until setConversation replaces them.
            val repeatTimes = mainComment.repliesCounter + 1
            repeat(repeatTimes) {
                items.add(commentConversation)
                conversationsIndexMapping[items.size - 1] = comment
            }
        }
        // Advanced after the loop, so the next call numbers its comments from here.
        loadedCommentCount += comments.size
        notifyDataSetChanged()
    }

    /**
     * Turns the temporary row, the last one by default, into a recorder row of type "2".
     */
    fun replaceRecorderPlaceholder(index: Int = -1) {
        val position = if (index == -1) itemCount - 1 else index
        items[position].type = 2.toString()
        notifyItemChanged(position)
    }

    /**
     * Does nothing when no user is stored; otherwise appends the temporary row at the end and
     * leaves creatingReplyIndex at -1.
     */
    fun startNewThread() {
        lastPostedId = -1
        localFile = null
        user()?.let {
            creatingThread = true
            // add temp view
            items.add(
                NewCommentConversation(
                    0,
                    4.toString(),
                    it,
                    null
                )
            )
            notifyItemInserted(itemCount - 1)
        }
    }

    fun onStartNewThread() {
        homeFragment.onStartNewThread(true)
    }

    /**
     * Example with the layout above: replyThread(1) reads comment 0, walks from position 1 to 3
     * because position 4 is a header, inserts the temporary row at 4 and returns 4. When no user
     * is stored it returns 0.
     */
    fun replyThread(visibleConversationIndex: Int): Int {
        lastPostedId = -1
        localFile = null
        var start = 0
        user()?.let {
            creatingThread = true
            // we need to determine which is the comment index based on the
            // current conversation index
            creatingReplyCommentIndex = getCommentIndex(visibleConversationIndex)
            creatingReplyIndex = visibleConversationIndex
            // find the last message for the conversation
            while (creatingReplyIndex + 1 < itemCount && items[creatingReplyIndex + 1].type != "nextThread") {
                creatingReplyIndex++
            }
            // we add one to the above position
            creatingReplyIndex++
            items.add(
                creatingReplyIndex,
                NewCommentConversation(
                    0,
                    4.toString(),
                    it,
                    items[visibleConversationIndex].commentId
                )
            )
            notifyItemInserted(creatingReplyIndex)
            FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.yapps_reply_yapp_btn)
            start = creatingReplyIndex
        }
        return start
    }

    /**
     * The temporary row is removed from the end or from creatingReplyIndex, matching where
     * startNewThread or replyThread put it.
     */
    fun onThreadCreationCancelled(clearLocalFile: Boolean = true, fromNavigation: Boolean = false) {
        if (!isManualUpload) {
            if (clearLocalFile) {
                localFile = null
            }
            if (creatingThread) {
                needToShowRecorder = fromNavigation
                creatingThread = false
                homeFragment.resetToTop()
                // remove the temporary item that was being created
                when (creatingReplyIndex) {
                    -1 -> {
                        items.removeAt(itemCount - 1)
                        // After the removal itemCount equals the old last position, which is the
                        // row that was removed.
                        notifyItemRemoved(itemCount)
                    }
                    else -> {
                        items.removeAt(creatingReplyIndex)
                        notifyItemRemoved(creatingReplyIndex)
                    }
                }
                creatingReplyCommentIndex = -1
                creatingReplyIndex = -1
                creatingConversation = null
            }
            // Runs even when no thread was being created, as long as the upload is not manual.
            NewConversationViewHolder.onCancel()
        }
    }

    /**
     * A main comment, one with a null mainCommentId, also marks each following row whose
     * mainCommentId equals its id as deleted; a reply marks only itself.
     */
    fun deleteCompleteYap(
        commentConversation: CommentConversation,
        position: Int
    ) {
        FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.yapps_delete_yapp)
        if (commentConversation.mainCommentId == null) {
            commentConversation.isDeleted = true
            // propagate the effect to all related comments
            var i = position + 1
            while (i < items.size) {
                // Stops at the first row that does not belong to this main comment, so replies
                // must directly follow it.
                if (items[i].mainCommentId == null || items[i].mainCommentId != (commentConversation.id)) break
                (items[i] as CommentConversation).isDeleted = true
                refreshItem(i)
                i++
            }
        } else {
            commentConversation.isDeleted = true
        }
        refreshItem(position)
    }

    /**
     * For a reply, the posted comment takes the temporary row's place and the maps are shifted.
     * For a new thread, the temporary last row is removed and the next comment number is mapped.
     */
    fun onCommentPosted(commentConversation: CommentConversation) {
        clearDefaultYap()
        lastPostedId = commentConversation.id
        creatingConversation?.let {
            if (it.mainCommentId != null) {
                // if the main comment existed, reuse its place, but recalculate the indices
                conversationsIndexMapping[creatingReplyIndex] = creatingReplyCommentIndex
                items[creatingReplyIndex] = commentConversation
                recalculateIndices()
                notifyItemChanged(creatingReplyIndex)
            } else {
                // remove the creating comment
                conversationsIndexMapping[items.size] = loadedCommentCount
                // Both entries use items.size taken while the temporary row is still present, and
                // loadedCommentCount is not advanced here.
                commentsIndexMapping[loadedCommentCount] = items.size
                items.removeAt(itemCount - 1)
                notifyItemRemoved(itemCount)
            }
            // reset everything
            creatingReplyIndex = -1
            creatingReplyCommentIndex = -1
            creatingConversation = null
        }
        // Cleared even when no creatingConversation was set.
        creatingThread = false
    }

    /**
     * Shifts both maps by one at or after creatingReplyIndex to account for the inserted reply
     * row. The first loop needs keys for every position from creatingReplyIndex-1 to itemCount-2,
     * or the !! throws.
     */
    private fun recalculateIndices() {
        val newConversationsMapping = mutableMapOf<Int, Int>()
        val newCommentsMapping = mutableMapOf<Int, Int>()
        // reassign all the conversations indices
        val conversationsSize = itemCount
        for (i in creatingReplyIndex until conversationsSize) {
            newConversationsMapping[i] = conversationsIndexMapping[i - 1]!!
        }
        // For positions past creatingReplyIndex this writes the same values the loop above
        // produced, so the net effect is that position creatingReplyIndex copies the comment of
        // the row before it.
        conversationsIndexMapping.forEach { (i, j) ->
            if (i < creatingReplyIndex) {
                newConversationsMapping[i] = j
            } else {
                newConversationsMapping[i + 1] = j
            }
        }
        // reassign the comments indices
        commentsIndexMapping.forEach { (i, j) ->
            newCommentsMapping[i] = if (j >= creatingReplyIndex) j + 1 else j
        }
        conversationsIndexMapping = newConversationsMapping
        commentsIndexMapping = newCommentsMapping
    }

    /**
     * Must be stored before posting so that onCommentPosted can find it when the result comes
     * back.
     */
    fun postComment(conversation: NewCommentConversation) {
        creatingConversation = conversation
        homeFragment.postComment(conversation)
    }

    /**
     * Overwrites consecutive rows starting at the comment's first row and returns the header
     * position. The list must have at least as many placeholders as conversations, or later rows
     * are overwritten or the index runs out of range.
     */
    fun setConversation(conversations: List<CommentConversation>, index: Int): Int {
        val rawIndex = getRawConversationIndex(index)
        hasConversations = true
        for (i in rawIndex until (rawIndex + conversations.size)) {
            items[i] = conversations[i - rawIndex]
        }
        notifyItemRangeChanged(rawIndex, conversations.size)
        return getConversationIndex(index)
    }

    /**
     * While a reply row is inserted, the incoming index is treated as one less than the adapter
     * position. Only rows of view type 1 are returned.
     */
    fun conversationAt(index: Int): CommentConversation? {
        var target = index
        if (creatingReplyIndex != -1) { // we need to offset the adapter position in order to get the correct conversation
            target += 1
        }
        if (target < itemCount) { // only return if exists
            val itemType = getItemViewType(target)
            // For index -1 with no reply row, getItemViewType(-1) returns 1 without reading items,
            // and this check then returns null.
            if (target != -1 && itemType == 1) {
                return items[target] as CommentConversation
            }
        }
        return null
    }

    /**
     * Throws a NullPointerException when the position was never mapped.
     */
    fun getCommentIndex(conversationIndex: Int): Int {
        val target = if (creatingReplyIndex != -1) { // we need to offset the adapter position in order to get the correct conversation
            conversationIndex + 1
        } else conversationIndex
        return conversationsIndexMapping[target]!!
    }

    /**
     * One before the first row, which is the header position.
     */
    fun getConversationIndex(commentIndex: Int): Int = getRawConversationIndex(commentIndex) - 1

    private fun getRawConversationIndex(commentIndex: Int): Int =
        commentsIndexMapping[commentIndex]!! + if (creatingReplyIndex != -1) 1 else 0

    /**
     * At most one queued action for this position runs per bind; any further ones wait for the
     * next bind.
     */
    override fun onBindViewHolder(holder: NextConversationViewHolder, position: Int) {
        holder.setupBindings(items[position])
        holder.bind(items[position], position)
        val pendingActionIndex = pendingActions.indexOfFirst { it.index == position }
        if (pendingActionIndex != -1) {
            holder.executePendingActions(items[position], pendingActions[pendingActionIndex])
            pendingActions.removeAt(pendingActionIndex)
        }
    }

    /**
     * Queues the action, then requests a rebind so onBindViewHolder can run it on the row's
     * holder.
     */
    fun onActionCallback(actionType: Int, position: Int) {
        pendingActions.add(PendingAction(position, actionType))
        notifyItemChanged(position)
    }

    /**
     * -1 is answered without touching items; unknown type strings such as "audio" or "video" fall
     * into view type 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == -1) {
            return 1
        }
        val item = items[position]
        return when (item.type) {
            "nextThread" -> 0
            2.toString() -> 2
            3.toString() -> 3
            4.toString() -> 4
            else -> 1
        }
    }

    override fun getItemCount(): Int = items.size
}
