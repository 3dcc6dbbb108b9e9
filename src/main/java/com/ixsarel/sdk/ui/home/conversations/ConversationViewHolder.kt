/*
 * Binds one conversation entry in a list: it resets and loads a video player, paints the vote
 * buttons, sets up follow buttons and an overflow menu whose items depend on the viewer's role,
 * and reacts to view model results. bind runs each time the holder is reused, and rewrites the
 * observer and click handler fields for the new item. The LiveData subscriptions are made only
 * once per holder and forward to whatever those fields currently hold. Votes are applied to the
 * screen first: upVote and downVote change counters and tint, then call the view model, and they
 * decide whether to toggle by comparing displayed counts with the item's stored counts and
 * currentVoteType.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.google.android.material.button.MaterialButton
import com.ixsarel.sdk.FlurryAnalytics
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.comments.ConversationViewModel
import com.ixsarel.sdk.common.RealTimeUI
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.model.NextCommentConversation
import com.ixsarel.sdk.model.PlayCount
import com.ixsarel.sdk.ui.home.maincomments.MainCommentAdapter
import com.ixsarel.sdk.utils.extensions.checkFollowStatus
import com.ixsarel.sdk.utils.extensions.convertDpToPixel
import com.ixsarel.sdk.utils.extensions.hide
import com.ixsarel.sdk.utils.extensions.invisible
import com.ixsarel.sdk.utils.extensions.show
import com.ixsarel.sdk.utils.extensions.subOne
import com.ixsarel.sdk.utils.extensions.sumOne
import com.ixsarel.sdk.utils.extensions.ui.FullScreenExoPlayer
import com.ixsarel.sdk.utils.extensions.ui.IxsarelPopupMenu

import org.koin.core.inject

/**
 * Holder for a CommentConversation row; it reads viewer identity and roles from adapter.user() and
 * sends vote, follow, report and delete requests through the injected ConversationViewModel.
 */
class ConversationViewHolder(
    private val binding: ViewDataBinding,
    internal val adapter: ConversationsAdapter,
    private val commentAdapter: MainCommentAdapter
) : NextConversationViewHolder(binding, adapter) {

    // Vote types: 0 = none, 1 = up vote, 2 = down vote
    private var currentVoteType: Int = 0
    /**
     * Resolved lazily through Koin on first access.
     */
    internal val conversationViewModel: ConversationViewModel by inject()
    /**
     * Guards the one-time LiveData registration in bind; it stays false while
     * binding.lifecycleOwner is null, so registration is retried on the next bind.
     */
    private var observersAdded = false
    /**
     * These nullable observers are replaced on every bind so the single registered forwarder acts
     * on the currently bound item and position, not the first one bound.
     */
    private var voteErrorObserver: Observer<String>? = null
    private var followErrorObserver: Observer<String>? = null
    private var unFollowErrorObserver: Observer<String>? = null
    private var reportErrorObserver: Observer<String>? = null
    private var deleteErrorObserver: Observer<String>? = null
    private var actionCompletedObserver: Observer<String>? = null
    private var deleteCompletedObserver: Observer<String>? = null
    private var playCountObserver: Observer<PlayCount>? = null

    /**
     * Replays a queued vote: actionType 1 runs upVote and 2 runs downVote, matching the vote type
     * numbering, and any other type is ignored; the item must be a CommentConversation or the cast
     * throws.
     */
    override fun executePendingActions(
        item: NextCommentConversation,
        pendingAction: ConversationsAdapter.PendingAction
    ) {
        if (pendingAction.actionType == 1) {
            upVote(item as CommentConversation, pendingAction.index)
        } else if (pendingAction.actionType == 2) {
            downVote(item as CommentConversation, pendingAction.index)
        }
    }


    /**
     * Rebuilds the whole row for item; every visual state set here must be set on both branches,
     * because a recycled holder still shows the previous item's state.
     */
    override fun bind(item: NextCommentConversation, position: Int) = with(itemView) {
        val conversationItem: CommentConversation = item as CommentConversation
        RealTimeUI.updateData(item.user)
        // Reset before loadDefaultState so a vote type left from the previously bound item cannot
        // make the vote checks report a vote on this one.
        currentVoteType = 0
        // Releasing and clearing the player before setUri stops playback and media from the
        // previous item carrying into this row.
        findViewById<FullScreenExoPlayer>(R.id.yappasdk_videoplayer).release()
        findViewById<FullScreenExoPlayer>(R.id.yappasdk_videoplayer).clear()
        setupFollowListeners(conversationItem)
        voteErrorObserver = ConversationViewHolderBindInlinedWithLambda1(
            this@with, conversationItem, this@ConversationViewHolder, item, position
        )
        followErrorObserver = ConversationViewHolderBindInlinedWithLambda2(
            this@with, conversationItem, this@ConversationViewHolder, item, position
        )
        unFollowErrorObserver = ConversationViewHolderBindInlinedWithLambda3(
            this@with, conversationItem, this@ConversationViewHolder, item, position
        )
        reportErrorObserver = ConversationViewHolderBindInlinedWithLambda4(
            this@with, conversationItem, this@ConversationViewHolder, item, position
        )
        deleteErrorObserver = ConversationViewHolderBindInlinedWithLambda5(
            this@with, conversationItem, this@ConversationViewHolder, item, position
        )
        actionCompletedObserver = ConversationViewHolderBindInlinedWithLambda6(
            this@with, conversationItem, this@ConversationViewHolder, item, position
        )
        deleteCompletedObserver = ConversationViewHolderBindInlinedWithLambda7(
            this@with, conversationItem, this@ConversationViewHolder, item, position
        )
        playCountObserver = ConversationViewHolderBindInlinedWithLambda8(
            this@with, conversationItem, this@ConversationViewHolder, item, position
        )
        // The wrappers call the field at event time via ?.onChanged, so each LiveData gets exactly
        // one observer per holder no matter how many times bind runs.
        if (!observersAdded) binding.lifecycleOwner?.apply {
            observersAdded = true
            conversationViewModel.onVoteError().observe(this, Observer { voteErrorObserver?.onChanged(it) })
            conversationViewModel.onFollowError().observe(this, Observer { followErrorObserver?.onChanged(it) })
            conversationViewModel.onUnFollowError().observe(this, Observer { unFollowErrorObserver?.onChanged(it) })
            conversationViewModel.onReportError().observe(this, Observer { reportErrorObserver?.onChanged(it) })
            conversationViewModel.onDeleteError().observe(this, Observer { deleteErrorObserver?.onChanged(it) })
            conversationViewModel.onActionCompleted().observe(this, Observer { actionCompletedObserver?.onChanged(it) })
            conversationViewModel.onDeleteCompleted().observe(this, Observer { deleteCompletedObserver?.onChanged(it) })
            conversationViewModel.onPlayCount().observe(this, Observer { playCountObserver?.onChanged(it) })
        }
        findViewById<FullScreenExoPlayer>(R.id.yappasdk_videoplayer).setUri(
            conversationItem.fileToUriFormat(),
            conversationItem.type,
            ConversationViewHolderBindInlinedWithLambda9(
                conversationItem, this@ConversationViewHolder, item, position
            )
        )
        // For the item the adapter just posted, the thumbnail comes from the local file path
        // instead of the remote URL, with true passed as the extra argument.
        if (adapter.lastPostedId == conversationItem.id && adapter.localFile != null) {
            findViewById<FullScreenExoPlayer>(R.id.yappasdk_videoplayer).setThumbnail(adapter.localFile?.path, true)
        } else {
            findViewById<FullScreenExoPlayer>(R.id.yappasdk_videoplayer).setThumbnail(conversationItem.getThumbnailUrl())
        }
        loadDefaultState(conversationItem)
        findViewById<MaterialButton>(R.id.yappasdk_thumbs_up).setOnClickListener(
            ConversationViewHolderBindInlinedWithLambda10(
                conversationItem, this@ConversationViewHolder, item, position
            )
        )
        findViewById<MaterialButton>(R.id.yappasdk_thumbs_down).setOnClickListener(
            ConversationViewHolderBindInlinedWithLambda11(
                conversationItem, this@ConversationViewHolder, item, position
            )
        )
        // A new menu is built on every bind so item visibility reflects the current item and
        // viewer; the show-more click handler receives that instance.
        val menu = setupThreeDots(conversationItem, position)
        findViewById<MaterialButton>(R.id.yappasdk_show_more).setOnClickListener(ConversationViewHolderBindClosure1x5(menu))

        val user = adapter.user()
        // The show-more button shows only for items neither deleted nor banned, except that a
        // viewer who is both publisher and admin still gets it for a banned item.
        if (!conversationItem.isDeleted && !conversationItem.isBanned) {
            findViewById<MaterialButton>(R.id.yappasdk_show_more).show()
        } else {
            findViewById<MaterialButton>(R.id.yappasdk_show_more).hide()
            if (user?.isPublisher == true && user.isAdmin && conversationItem.isBanned) {
                findViewById<MaterialButton>(R.id.yappasdk_show_more).show()
            }
        }
        findViewById<FullScreenExoPlayer>(R.id.yappasdk_videoplayer).onPlay(
            ConversationViewHolderBindInlinedWithLambda12(
                conversationItem, this@ConversationViewHolder, item, position
            )
        )
        // Runs on every bind, passing the bound conversation to the comment adapter.
        commentAdapter.notifyDeletion(conversationItem)
        // A formatted creation text containing "/" hides the clock icon and clears the duration
        // text margins; otherwise the icon shows and the text gets 4dp margins on left and right.
        with(findViewById<TextView>(R.id.yappasdk_duration_txt).layoutParams as ViewGroup.MarginLayoutParams) {
            val created = conversationItem.formatCreated()
            if (created.contains("/")) {
                findViewById<ImageView>(R.id.yappasdk_ic_clock).hide()
                setMargins(0, 0, 0, 0)
            } else {
                findViewById<ImageView>(R.id.yappasdk_ic_clock).show()
                val marginSides = convertDpToPixel(4f, context).toInt()
                setMargins(marginSides, 0, marginSides, 0)
            }
            // Assigning the params back is what applies the changed margins to the view.
            findViewById<TextView>(R.id.yappasdk_duration_txt).layoutParams = this
        }
    }

    /**
     * Sets follow/unfollow button state and click handlers; the steps run in order so later checks
     * override earlier ones.
     */
    private fun setupFollowListeners(conversationItem: CommentConversation) {
        with(itemView) {
            conversationItem.user.checkFollowStatus(
                findViewById<MaterialButton>(R.id.yappasdk_followbtn),
                findViewById<MaterialButton>(R.id.yappasdk_unfollowbtn)
            )
            val user = adapter.user()
            // With a signed-in viewer, the follow button is enabled for other users' items and
            // made invisible on the viewer's own item; with no viewer this step is skipped.
            user?.let {
                if (conversationItem.user.authId != it.authId) {
                    findViewById<MaterialButton>(R.id.yappasdk_followbtn).isEnabled = true
                } else {
                    findViewById<MaterialButton>(R.id.yappasdk_followbtn).invisible()
                }
            }
            // An authId of 0 or a deleted author makes both buttons invisible, overriding the
            // earlier steps.
            if (conversationItem.user.authId == 0 || conversationItem.user.isDeleted) {
                findViewById<MaterialButton>(R.id.yappasdk_followbtn).invisible()
                findViewById<MaterialButton>(R.id.yappasdk_unfollowbtn).invisible()
            }
            findViewById<MaterialButton>(R.id.yappasdk_followbtn).setOnClickListener(
                ConversationViewHolderSetupFollowListenersInlinedWithLambda1(
                    this,
                    this@ConversationViewHolder,
                    conversationItem
                )
            )
            findViewById<MaterialButton>(R.id.yappasdk_unfollowbtn).setOnClickListener(
                ConversationViewHolderSetupFollowListenersInlinedWithLambda2(
                    this,
                    this@ConversationViewHolder,
                    conversationItem
                )
            )
        }
    }

    /**
     * Builds the overflow menu for this item; items are looked up by their label text, so each
     * lookup may return null and is used with ?. where it can be absent.
     */
    private fun setupThreeDots(
        conversationItem: CommentConversation,
        position: Int
    ): IxsarelPopupMenu = with(itemView) {
        val menuItems = listOf(
            context.getString(R.string.yappasdk_yap_reported),
            context.getString(R.string.yappasdk_report_yap),
            context.getString(R.string.yappasdk_delete_yap),
            context.getString(R.string.yappasdk_download_yapp)
        )
        val menu = IxsarelPopupMenu(findViewById<MaterialButton>(R.id.yappasdk_show_more), menuItems)
        val user = adapter.user()
        val reportYapMI = menu[context.getString(R.string.yappasdk_report_yap)]
        val deleteYapMI = menu[context.getString(R.string.yappasdk_delete_yap)]
        val reportedMI = menu[context.getString(R.string.yappasdk_yap_reported)]
        val downloadYappMI = menu[context.getString(R.string.yappasdk_download_yapp)]
        // Defaults before role checks: only "report" is visible and the "reported" entry is
        // disabled.
        reportYapMI?.show()
        deleteYapMI?.hide()
        reportedMI?.hide()
        (reportedMI as Button).isEnabled = false
        downloadYappMI?.hide()
        user?.apply {
            // Own item: delete instead of report. Already flagged by this viewer: the disabled
            // "reported" entry replaces report. Otherwise report stays.
            if (conversationItem.user.authId == authId) {
                reportYapMI?.hide()
                deleteYapMI?.show()
            } else if (conversationItem.haveIFlagged) {
                reportYapMI?.hide()
                reportedMI.show()
                deleteYapMI?.hide()
            } else {
                reportedMI.hide()
                reportYapMI?.show()
                deleteYapMI?.hide()
            }
            // Admins and publishers get delete and download on any item, including ones they did
            // not write.
            if (this.isAdmin || this.isPublisher) {
                deleteYapMI?.show()
                downloadYappMI?.show()
                if (conversationItem.isBanned) {
                    deleteYapMI?.show()
                }
            }
            // The domain role must match one of these two strings exactly to enable download.
            if (domainRole == "Community Mod" || domainRole == "Moderator") {
                downloadYappMI?.show()
            }
        }
        // Applied last, so deleted or banned items never offer report or download, whatever the
        // role checks showed.
        if (conversationItem.isDeleted || conversationItem.isBanned) {
            reportYapMI?.hide()
            downloadYappMI?.hide()
        }
        reportYapMI?.setOnClickListener(
            ConversationViewHolderSetupThreeDotsInlinedWithLambda1(
                menu,
                this@ConversationViewHolder,
                conversationItem
            )
        )
        reportedMI.setOnClickListener(
            ConversationViewHolderSetupThreeDotsInlinedWithLambda2(
                menu,
                this@ConversationViewHolder,
                conversationItem
            )
        )
        deleteYapMI?.setOnClickListener(
            ConversationViewHolderSetupThreeDotsInlinedWithLambda3(
                menu,
                this@ConversationViewHolder,
                conversationItem
            )
        )
        downloadYappMI?.setOnClickListener(
            ConversationViewHolderSetupThreeDotsInlinedWithLambda4(
                menu,
                this@ConversationViewHolder,
                conversationItem
            )
        )
        menu
    }

    /**
     * Tints this button blue and records voteType in currentVoteType when the viewer has that vote
     * on the conversation, otherwise uses the normal text tint; with no signed-in viewer the tint
     * is left as it was.
     */
    private fun MaterialButton.setDefaultVote(conversation: CommentConversation, voteType: Int) {
        adapter.user()?.let {
            if (it.hasVote(conversation, voteType)) {
                currentVoteType = voteType
                setIconTintResource(R.color.yappasdk_dodger_blue)
            } else {
                setIconTintResource(R.color.yappasdk_primaryText)
            }
        }
    }

    /**
     * Thumbs up is checked before thumbs down, so if hasVote were true for both, currentVoteType
     * would end as 2.
     */
    private fun loadDefaultState(conversation: CommentConversation) {
        with(itemView) {
            findViewById<MaterialButton>(R.id.yappasdk_thumbs_up).setDefaultVote(conversation, 1)
            findViewById<MaterialButton>(R.id.yappasdk_thumbs_down).setDefaultVote(conversation, 2)
        }
    }

    /**
     * Same toggle as upVote with the roles swapped: an existing up vote is undone on screen first,
     * then the down vote is either removed (when already set) or added, and the view model gets
     * removeVote or downVote to match.
     */
    internal fun downVote(conversation: CommentConversation, position: Int) {
        with(itemView) {
            // Logged on every tap, including taps that remove a vote.
            FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.yapps_down_vote_user)
            if (isThumbUpVoted(findViewById<TextView>(R.id.yappasdk_thumbs_up_count_txt), conversation)) {
                findViewById<MaterialButton>(R.id.yappasdk_thumbs_up).setIconTintResource(R.color.yappasdk_primaryText)
                findViewById<TextView>(R.id.yappasdk_thumbs_up_count_txt).subOne()
            }
            if (isThumbDownVoted(findViewById<TextView>(R.id.yappasdk_thumbs_down_count_txt), conversation)) {
                findViewById<MaterialButton>(R.id.yappasdk_thumbs_down).setIconTintResource(R.color.yappasdk_primaryText)
                findViewById<TextView>(R.id.yappasdk_thumbs_down_count_txt).subOne()
                currentVoteType = 0
                conversationViewModel.removeVote(conversation.id)
            } else {
                findViewById<MaterialButton>(R.id.yappasdk_thumbs_down).setIconTintResource(R.color.yappasdk_dodger_blue)
                findViewById<TextView>(R.id.yappasdk_thumbs_down_count_txt).sumOne()
                currentVoteType = 2
                conversationViewModel.downVote(conversation.id)
            }
        }
    }

    /**
     * Example: up counter shows 5, upVotes is 5, currentVoteType 0, so neither check is true; the
     * counter becomes 6, the tint blue, type 1, and upVote is sent. A second tap sees 6 > 5,
     * brings the counter back to 5, sets type 0 and sends removeVote.
     */
    internal fun upVote(conversation: CommentConversation, position: Int) {
        with(itemView) {
            FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.yapps_up_vote_user)
            // Switching from a down vote: the down counter is reduced and its tint reset before
            // the up vote is applied; only one view model call is made per tap.
            if (isThumbDownVoted(findViewById<TextView>(R.id.yappasdk_thumbs_down_count_txt), conversation)) {
                findViewById<MaterialButton>(R.id.yappasdk_thumbs_down).setIconTintResource(R.color.yappasdk_primaryText)
                findViewById<TextView>(R.id.yappasdk_thumbs_down_count_txt).subOne()
            }
            if (isThumbUpVoted(findViewById<TextView>(R.id.yappasdk_thumbs_up_count_txt), conversation)) {
                findViewById<MaterialButton>(R.id.yappasdk_thumbs_up).setIconTintResource(R.color.yappasdk_primaryText)
                findViewById<TextView>(R.id.yappasdk_thumbs_up_count_txt).subOne()
                currentVoteType = 0
                conversationViewModel.removeVote(conversation.id)
            } else {
                findViewById<MaterialButton>(R.id.yappasdk_thumbs_up).setIconTintResource(R.color.yappasdk_dodger_blue)
                findViewById<TextView>(R.id.yappasdk_thumbs_up_count_txt).sumOne()
                currentVoteType = 1
                conversationViewModel.upVote(conversation.id)
            }
        }
    }

    /**
     * True when the displayed count is above the item's stored upVotes (a vote added on screen
     * this session) or currentVoteType is 1 (a vote known from the server or set earlier); the
     * text must parse as an integer.
     */
    private fun isThumbUpVoted(
        yappasdk_thumbs_up_count_txt: TextView,
        conversation: CommentConversation
    ): Boolean {
        return yappasdk_thumbs_up_count_txt.text.toString().toInt() > conversation.upVotes
                || currentVoteType == 1
    }

    /**
     * Mirror of isThumbUpVoted, using downVotes and vote type 2.
     */
    private fun isThumbDownVoted(
        yappasdk_thumbs_down_count_txt: TextView,
        conversation: CommentConversation
    ): Boolean {
        return yappasdk_thumbs_down_count_txt.text.toString().toInt() > conversation.downVotes
                || currentVoteType == 2
    }
}
