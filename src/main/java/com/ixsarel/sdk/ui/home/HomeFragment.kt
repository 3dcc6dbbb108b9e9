/*
 * Drives a home screen with a horizontal list of main threads above a vertical list of their
 * conversations, and keeps the two lists in step as either one scrolls. Data from the comments,
 * user and notification view models reaches the two adapters through the observers that
 * setupObservers registers. Scroll listeners from setupScroll request further pages of threads
 * and, on demand, the conversations of threads that come into view. Shared flags such as loading,
 * scrollEventEnabled and shouldAutoScrollNext keep these listeners from fighting programmatic
 * scrolls, while threads and threadsStatus record the known threads and a per-thread fetch flag.
 * Starting or replying to a thread passes a camera and audio permission check, then whenLogin,
 * which either runs the action or opens the login screen.
 */
package com.ixsarel.sdk.ui.home

import android.Manifest
import android.app.AlertDialog
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.halcyonmobile.android.common.extensions.navigation.findSafeNavController
import com.ixsarel.sdk.FlurryAnalytics
import com.ixsarel.sdk.R
import com.ixsarel.sdk.IxsarelConfig
import com.ixsarel.sdk.IxsarelSDK
import com.ixsarel.sdk.business.comments.CommentsViewModel
import com.ixsarel.sdk.business.notifications.NotificationViewModel
import com.ixsarel.sdk.business.user.UserViewModel
import com.ixsarel.sdk.databinding.YappasdkFragmentHomeBinding
import com.ixsarel.sdk.lib.avatarview.AvatarLoader
import com.ixsarel.sdk.lib.avatarview.views.AvatarView
import com.ixsarel.sdk.model.MainComment
import com.ixsarel.sdk.model.NewCommentConversation
import com.ixsarel.sdk.model.SmallUser
import com.ixsarel.sdk.model.User
import com.ixsarel.sdk.ui.MainNavigationActivity
import com.ixsarel.sdk.ui.home.conversations.ConversationsAdapter
import com.ixsarel.sdk.ui.home.conversations.NewConversationViewHolder
import com.ixsarel.sdk.ui.home.maincomments.MainCommentAdapter
import com.ixsarel.sdk.utils.IntervalCaller
import com.ixsarel.sdk.utils.base.DataBindingFragment
import com.ixsarel.sdk.utils.extensions.loadUser
import com.ixsarel.sdk.utils.extensions.convertDpToPixel
import com.ixsarel.sdk.utils.extensions.hide
import com.ixsarel.sdk.utils.extensions.invisible
import com.ixsarel.sdk.utils.extensions.jumpThenSmoothScroll
import com.ixsarel.sdk.utils.extensions.observe
import com.ixsarel.sdk.utils.extensions.runDelayed
import com.ixsarel.sdk.utils.extensions.show
import com.ixsarel.sdk.utils.extensions.showGlobalToast

class HomeFragment : DataBindingFragment<YappasdkFragmentHomeBinding>() {

    override fun layoutId(): Int = R.layout.yappasdk_fragment_home

    /**
     * Each dependency is resolved on first access through the lazy initializer it is given, so
     * none of them is touched before the fragment first reads it.
     */
    private val preferences: SharedPreferences by lazy(HomeFragmentSpecialInlinedInjectClosure(this, null, null))
    internal val commentsViewModel: CommentsViewModel by lazy(HomeFragmentSpecialInlinedInjectClosure2(this, null, null))
    private val userViewModel: UserViewModel by lazy(
        HomeFragmentSpecialInlinedSharedViewModelClosure2(this, null, HomeFragmentSpecialInlinedSharedViewModelClosure(this), null)
    )
    private val notificationsViewModel: NotificationViewModel by lazy(
        HomeFragmentSpecialInlinedSharedViewModelClosure4(this, null, HomeFragmentSpecialInlinedSharedViewModelClosure3(this), null)
    )

    /**
     * Distance in pixels the threads bar may slide up. It is computed in the doOnLayout block of
     * onViewCreated, and slideMainThreads does nothing while it is still 0.
     */
    internal var mainThreadsMaxHeight: Int = 0

    private fun getMainThreadsOffset() = convertDpToPixel(88f, requireContext()).toInt()

    private fun getNewYapsMessageOffset() = convertDpToPixel(50f, requireContext()).toInt()

    /**
     * Both adapters are replaced as a whole by reloadNew, so other code must read these properties
     * each time rather than keep its own reference.
     */
    internal var conversationsAdapter: ConversationsAdapter = ConversationsAdapter(arrayListOf(), this)
    var commentsAdapter: MainCommentAdapter = MainCommentAdapter(arrayListOf(), onCommentSelected())
        internal set

    /**
     * A single instance is kept so that the observer for the new-yaps popup can remove exactly the
     * decoration it added.
     */
    private val newYapsItemDecorator = newYapsItemDecorator()

    /**
     * Running sum of horizontal dx from the threads list. It is set to 0 whenever that list jumps
     * to position 0, and scrollMainThreads subtracts it to find how far to move.
     */
    private var currentCommentScrollX = 0

    private var currentConversationScrollY = 0

    /**
     * Guard against overlapping requests. It is set true before each page or conversations request
     * and false when the main comments or posted comment observers fire. Both the pagination check
     * and the conversation-fetch listener skip their work while it is true.
     */
    internal var loading = false

    /**
     * One-shot permit for scrollToConversation, which does nothing unless this is true and then
     * clears it. resetToTop sets it just before its own call.
     */
    internal var shouldAutoScrollNext = false

    /**
     * While false, the conversation scroll listeners neither fetch nor re-select threads, so a
     * programmatic scroll does not trigger them. It returns to true once the list goes idle.
     */
    internal var scrollEventEnabled = true

    /**
     * When false, the touch listener consumes move events and the item touch listener intercepts
     * drags, which locks the conversations list in place.
     */
    internal var isAbleToScroll = true

    /**
     * Page of main threads last requested. It starts at 1 and is pre-incremented before each
     * further request, so the second request asks for page 2.
     */
    internal var currentCommentsPage = 1

    internal var currentVisibleConversation = 0

    /**
     * Second gate for scrollToConversation: it must be true together with shouldAutoScrollNext for
     * any scroll to happen.
     */
    internal var canScrollManually = true

    /**
     * Remembered across the permission request, so that onRequestPermissionsResult knows whether
     * to start a new thread or reply to one.
     */
    internal var isCreatingNewThread = false

    internal var lastUpdateTimestamp = 0L

    /**
     * Action waiting on login. whenLogin stores the callback here, and if the user is already
     * logged in it runs the callback and then puts back the default closure.
     */
    internal var loginCallback: () -> Unit = HomeFragmentLoginCallbackClosure

    /**
     * Thread id to main comment. It is filled from each page and each newly posted thread, and
     * passed to getCommentFromConversation to map a conversation row back to its thread.
     */
    internal var threads = hashMapOf<Int, MainComment>()

    /**
     * Thread id to flag. A thread from a page starts as false, and a thread posted from here
     * starts as true. The conversation scroll listener fetches only for ids that are present and
     * still false.
     */
    internal var threadsStatus = hashMapOf<Int, Boolean>()

    /**
     * Gates slideMainThreads, collapseThreads and restoreThreads. While it is false, the bar's
     * translationY is left untouched.
     */
    internal var isMainThreadsBarResizable = true

    var userNotifToSearch: SmallUser? = null

    companion object {
        /**
         * Set in onViewCreated and cleared in onDestroy, so reload() does nothing while no view of
         * this fragment exists.
         */
        var instance: HomeFragment? = null
        var justLoggedIn: Boolean = false
        var loggedBySocial = false
        var reloadOnBack: Boolean = false

        fun reload() {
            instance?.reloadNew()
        }
    }

    /**
     * A value of -1 means none. selectComment prefers commentToSearch over
     * preSelectedMainCommentId, and onDestroy resets all three.
     */
    var preSelectedMainCommentId = -1

    var preSelectedCommentId: Int = -1

    var commentToSearch = -1

    /**
     * Set by selectComment when commentToSearch is not among the loaded threads and the first
     * thread is used in its place.
     */
    internal var commentNotInList = false

    /**
     * Runs when the fragment object is constructed, before any view exists, so the SDK start hook
     * cannot rely on requireView.
     */
    init {
        IxsarelSDK.onSDKStart(this)
    }

    /**
     * The view models are bound before super.onViewCreated, and setupRecyclerViews runs before
     * setupScroll because setupScroll returns early when a list has no layout manager yet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        instance = this

        vb.commentsViewModel = commentsViewModel
        vb.userViewModel = userViewModel
        vb.notificationsViewModel = notificationsViewModel

        loading = false

        setupRecyclerViews()

        super.onViewCreated(view, savedInstanceState)

        setupObservers()

        setupScroll()

        setupClickListeners()

        // The first page is requested here only when the adapter is empty and nobody is logged in.
        // If the adapter already holds threads, for example when the view is rebuilt but the
        // fragment is kept, the loader is simply hidden.
        if (commentsAdapter.itemCount == 0) {
            if (IxsarelConfig.isLoggedIn().not()) {
                loading = true
                commentsViewModel.getMainComments(currentCommentsPage, true)
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.yappasdk_loader).visibility = View.GONE
        }

        checkDefaultYap()

        fetchUser()

        // Polls live updates through IntervalCaller with 15000 as its interval argument.
        IntervalCaller(this, 15000) { setupLiveUpdates() }

        // Deferred by 100 so that the SDK created hook and the pending recorder check run after
        // the current setup pass.
        runDelayed(100) {
            IxsarelSDK.onSDKCreated()
            if (conversationsAdapter.needToShowRecorder) {
                onStartNewThread(true)
            }
        }

        // Runs once the threads container has a measured layout. A pending reloadOnBack is
        // consumed here, and otherwise a view that already has threads returns to the top unless a
        // login has just happened.
        requireView().findViewById<ConstraintLayout>(R.id.yappasdk_threads_container).doOnLayout {
            if (reloadOnBack) {
                reloadNew()
                reloadOnBack = false
            } else {
                if (commentsAdapter.itemCount > 0 && justLoggedIn.not())
                    resetToTop(enableEvents = true, instant = true)
            }

            // For example, a container height of 600 px minus 50dp at density 2 (100 px) gives a
            // slide range of 500 px.
            mainThreadsMaxHeight = requireView().findViewById<ConstraintLayout>(R.id.yappasdk_threads_container).layoutParams.height -
                convertDpToPixel(50f, requireContext()).toInt()
        }
    }

    private fun fetchUser() {
        // loggedBySocial is a one-shot flag and is cleared before the fetch so that later views do
        // not fetch again because of it.
        if (IxsarelConfig.isLoggedIn() || loggedBySocial) {
            loggedBySocial = false
            userViewModel.fetchUser()
        }
    }

    private fun setupLiveUpdates() {
        commentsViewModel.liveUpdate()
    }

    internal fun setupNotificationCount() {
        notificationsViewModel.getNotificationCount()
    }

    /**
     * Returns true as soon as any newly created comment has an authId different from the user's.
     * For example, two new comments that are both by the user return false, so the user's own
     * posts do not raise the popup.
     */
    private fun shouldNotifyLiveUpdate(user: User, newComments: List<MainComment>, updatedComments: List<MainComment>): Boolean {
        newComments.forEach {
            if (it.user.authId != user.authId)
                return@shouldNotifyLiveUpdate true
        }
        return false
    }

    /**
     * The popup is never shown while a thread is being created, whatever the caller asks.
     */
    internal fun toggleNewYapsPopup(show: Boolean) {
        commentsViewModel.toggleNewYapsPopup(show && conversationsAdapter.creatingThread.not())
    }

    private fun setupObservers() {
        observe(notificationsViewModel.notificationCount) { notifCount ->
            if (notifCount == "0") {
                this.requireView().findViewById<View>(R.id.yappasdk_notification_circle).hide()
            } else {
                this.requireView().findViewById<View>(R.id.yappasdk_notification_circle).show()
            }
            requireView().findViewById<TextView>(R.id.yappasdk_notification_count).text = notifCount
        }

        observe(commentsViewModel.showNewYapsPopup()) {
            // While the popup is visible, the first conversation row is pushed down by the 50dp
            // decoration. The decoration is removed again when the popup hides.
            if (it) {
                requireView().findViewById<RecyclerView>(R.id.yappasdk_conversationRecyclerView)
                    .addItemDecoration(newYapsItemDecorator)
                requireView().findViewById<MaterialButton>(R.id.yappasdk_new_yapps_available).show()
                requireView().findViewById<MaterialButton>(R.id.yappasdk_cancel_new_yaps).show()
            } else {
                requireView().findViewById<MaterialButton>(R.id.yappasdk_new_yapps_available).invisible()
                requireView().findViewById<MaterialButton>(R.id.yappasdk_cancel_new_yaps).invisible()
                requireView().findViewById<RecyclerView>(R.id.yappasdk_conversationRecyclerView)
                    .removeItemDecoration(newYapsItemDecorator)
            }
        }

        observe(commentsViewModel.onLiveUpdate()) { liveUpdate ->
            lastUpdateTimestamp = liveUpdate.lastUpdate
            val comments = liveUpdate.comments
            val user = preferences.loadUser()
            // With a saved user, only new comments by someone else raise the popup. Without one,
            // any created or updated comment does. Deleted ids from both the comments and the
            // conversation are always marked in the adapter.
            val showNewYapsPopup = user?.let { shouldNotifyLiveUpdate(it, comments.created, comments.updated) }
                    ?: (comments.created.isNotEmpty() || comments.updated.isNotEmpty())
            conversationsAdapter.setAsDeleted(liveUpdate.comments.deleted)
            conversationsAdapter.setAsDeleted(liveUpdate.conversation?.deleted ?: listOf())
            if (showNewYapsPopup)
                toggleNewYapsPopup(true)
        }

        observe(commentsViewModel.mainComments()) { data ->
            loading = false
            // A non-empty page is appended, and each thread is registered with status false so
            // that scrolling to it fetches its conversations.
            if (data.isNotEmpty()) {
                commentsAdapter.addToList(data)
                data.forEach {
                    threads[it.id] = it
                    threadsStatus[it.id] = false
                }
                // True when the conversations adapter already held rows before this page.
                // selectComment then returns -1 rather than falling back to the first thread.
                val emptyConversations = conversationsAdapter.itemCount != 0
                conversationsAdapter.setInitialEmptyData(data)
                selectComment(emptyConversations = emptyConversations)
                val replyButton = requireView().findViewById<MaterialButton>(R.id.yappasdk_reply_thread)
                replyButton.isVisible = true
            } else if (commentsAdapter.itemCount == 0) {
                requireView().findViewById<ConstraintLayout>(R.id.yappasdk_loader).visibility = View.GONE
                val replyButton = requireView().findViewById<MaterialButton>(R.id.yappasdk_reply_thread)
                replyButton.isVisible = false
                commentsAdapter.addInitialYap()
                conversationsAdapter.setInitialYap()
            }
        }

        observe(commentsViewModel.conversations(), HomeFragmentSetupObserversClosure5(this))

        observe(commentsViewModel.postedComment()) { newConversation ->
            if (conversationsAdapter.creatingThread) {
                conversationsAdapter.onCommentPosted(newConversation)
                if (newConversation.mainCommentId == null) {
                    // The new thread starts with zero counters and is appended last. Its index is
                    // itemCount - 1 after the add, for example 7 when 7 threads already existed.
                    val newMainComment = MainComment(newConversation.id, 0, 0, newConversation.user, 0)
                    commentsAdapter.addNewComment(newMainComment)
                    threads[newConversation.id] = newMainComment
                    conversationsAdapter.setInitialEmptyData(listOf(newMainComment))
                    val newItemPosition = commentsAdapter.itemCount - 1
                    // The useExtent path jumps straight to the new position and records the
                    // matching scroll offset instead of animating.
                    scrollMainThreads(newItemPosition, useExtent = true)

                    conversationsAdapter.setConversation(listOf(newConversation), newItemPosition)

                    onCommentSelected().invoke(newMainComment, newItemPosition)
                } else {
                    // A reply only updates the reply count of its parent thread.
                    commentsAdapter.updateReplies(newConversation.mainCommentId)
                }
                isAbleToScroll = true

                // The thread's own conversation is already present, so it is marked as fetched to
                // stop the scroll listener from requesting it again.
                threadsStatus[newConversation.id] = true

                val replyButton = requireView().findViewById<MaterialButton>(R.id.yappasdk_reply_thread)
                replyButton.show()
            }
            loading = false
        }

        observe(userViewModel.loggedUser(), HomeFragmentSetupObserversClosure7(this))

        observe(commentsViewModel.onError()) {
            // Messages containing the restricted string are shown as a warning toast. Any error
            // also cancels a thread creation that is in progress.
            if (it.contains(getString(R.string.yappasdk_restricted))) {
                context?.run { this.showGlobalToast(it, "warning") }
            } else context?.run { this.showGlobalToast(it) }
            conversationsAdapter.onThreadCreationCancelled()
        }

        observe(commentsViewModel.isLoading()) { isLoading ->
            if (isLoading.not()) requireView().findViewById<ConstraintLayout>(R.id.yappasdk_loader).visibility = View.GONE
        }

        // Issued after all observers are registered so that the loaded user reaches the
        // logged-user observer.
        userViewModel.loadUser()
    }

    private fun setupRecyclerViews() {
        requireView().findViewById<RecyclerView>(R.id.yappasdk_commentsRecyclerView)
            .apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = commentsAdapter
                // A change duration of 0 stops selection updates on the threads row from
                // animating.
                itemAnimator?.changeDuration = 0
            }

        requireView().findViewById<RecyclerView>(R.id.yappasdk_conversationRecyclerView)
            .apply {
                layoutManager = LinearLayoutManager(context)
                adapter = conversationsAdapter
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // The last conversation gets 600 px of bottom inset. The first gets a top
                        // inset of 88dp, the same offset scrollToConversation uses, so the first
                        // row lines up when scrolled to.
                        if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1) {
                            outRect.bottom = 600
                        }
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.top = getMainThreadsOffset()
                        }
                    }
                })
            }
    }

    private fun newYapsItemDecorator(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the first adapter position is offset, whatever rows are currently on
                // screen.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getNewYapsMessageOffset()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, so a manual-upload state does not survive leaving and returning
        // to the screen.
        conversationsAdapter.isManualUpload = false
    }

    /**
     * Shows the reply button, unlocks scrolling and arms shouldAutoScrollNext so that the
     * scrollToConversation call below actually scrolls. checkDefaultYap runs last so it can hide
     * the reply button again when only the placeholder is shown.
     */
    fun resetToTop(enableEvents: Boolean = false, instant: Boolean = false) {
        requireView().findViewById<MaterialButton>(R.id.yappasdk_reply_thread).show()
        isAbleToScroll = true
        shouldAutoScrollNext = true
        isMainThreadsBarResizable = true
        requireView().findViewById<RecyclerView>(R.id.yappasdk_commentsRecyclerView).scrollToPosition(0)
        currentCommentScrollX = 0
        restoreThreads()
        scrollToConversation(0, enableEvents = enableEvents, instant = instant)
        checkDefaultYap()
    }

    private fun checkDefaultYap() {
        // The reply button is hidden only when the placeholder yap is showing and the loader is
        // already gone.
        if (commentsAdapter.defaultYap) {
            if (requireView().findViewById<ConstraintLayout>(R.id.yappasdk_loader).visibility == View.GONE) {
                requireView().findViewById<MaterialButton>(R.id.yappasdk_reply_thread).visibility = View.GONE
            }
        }
    }

    internal fun scrollToConversation(index: Int, enableEvents: Boolean = false, instant: Boolean = false, doAfterScrolled: (() -> Unit)? = null) {
        // Consumes the one-shot permit. scrollEventEnabled takes the caller's value and, if false,
        // stays false until the list goes idle.
        if (shouldAutoScrollNext && canScrollManually) {
            shouldAutoScrollNext = false
            scrollEventEnabled = enableEvents

            // An instant scroll places the row 88dp from the top. Otherwise the list jumps near
            // the target and then smooth-scrolls it to the top edge, running doAfterScrolled
            // afterwards if one is given.
            if (instant)
                (requireView().findViewById<RecyclerView>(R.id.yappasdk_conversationRecyclerView)
                    .layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(index, getMainThreadsOffset())
            else {
                requireView().findViewById<RecyclerView>(R.id.yappasdk_conversationRecyclerView).jumpThenSmoothScroll(
                    object : LinearSmoothScroller(context) {
                        override fun getVerticalSnapPreference(): Int {
                            return LinearSmoothScroller.SNAP_TO_START
                        }
                    },
                    index,
                    doAfterScrolled
                )
            }
        }
    }

    private fun slideMainThreads(dy: Int) {
        val maxHeight = mainThreadsMaxHeight
        if (maxHeight != 0 && dy != 0 && isMainThreadsBarResizable) {
            // Moves the bar opposite to the list's scroll and clamps it to the range from
            // -maxHeight to 0. For example, with maxHeight 500, translationY -100 and dy 50, the
            // result is -150. With dy -200, the raw value of 100 is clamped to 0.
            var newY: Float = requireView().findViewById<ConstraintLayout>(R.id.yappasdk_threads_container).translationY - dy
            if (newY < -maxHeight) newY = -maxHeight.toFloat()
            if (newY > 0) newY = 0f

            requireView().findViewById<ConstraintLayout>(R.id.yappasdk_threads_container).translationY = newY
        }
    }

    private fun setupInfiniteScroll(commentsLayoutManager: LinearLayoutManager) {
        if (!loading) {
            val visibleItemCount = commentsLayoutManager.childCount
            val totalItemCount = commentsLayoutManager.itemCount
            val pastVisibleItem = commentsLayoutManager.findFirstVisibleItemPosition()

            // Fires when the visible rows reach the end. For example, 3 visible rows from position
            // 7 in 10 items gives 10 >= 10, and the next page is requested.
            if (visibleItemCount + pastVisibleItem >= totalItemCount) {
                loading = true
                commentsViewModel.getMainComments(++currentCommentsPage)
            }
        }
    }

    private fun setupScroll() {
        // Each layout manager is read once and captured by the listeners below. The method returns
        // without adding any listener when either list has no layout manager.
        val conversationsLayoutManager = (requireView().findViewById<RecyclerView>(R.id.yappasdk_conversationRecyclerView).layoutManager
            ?: return) as LinearLayoutManager
        val commentsLayoutManager = (requireView().findViewById<RecyclerView>(R.id.yappasdk_commentsRecyclerView).layoutManager
            ?: return) as LinearLayoutManager

        requireView().findViewById<RecyclerView>(R.id.yappasdk_conversationRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0)
                    slideMainThreads(dy)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.yappasdk_commentsRecyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The running sum is kept for every scroll, but new pages are only requested
                    // on a scroll to the right.
                    currentCommentScrollX += dx

                    /**
                     * if user scrolls right
                     */
                    if (dx > 0) {
                        setupInfiniteScroll(commentsLayoutManager)
                    }
                }
            })

        requireView().findViewById<RecyclerView>(R.id.yappasdk_conversationRecyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    currentConversationScrollY += dy
                    if (loading.not() && scrollEventEnabled) {
                        // The set removes the duplicate when the first and last visible positions
                        // are the same row, so that row is handled once.
                        setOf(
                            conversationsLayoutManager.findLastVisibleItemPosition(),
                            conversationsLayoutManager.findFirstVisibleItemPosition()
                        ).forEach { index ->
                            conversationsAdapter.conversationAt(index)
                                ?.let { conversation ->
                                    val currentComment = commentsAdapter.commentAt(conversationsAdapter.getCommentIndex(index))
                                    val repliesCount = currentComment.repliesCounter
                                    val commentId = conversation.commentId
                                    Log.d("SDK", "conver commentId: $commentId")
                                    // Ids that are unknown or already flagged are skipped, and at
                                    // most one request is sent per listener call because loading
                                    // is set right away.
                                    if (threadsStatus.containsKey(commentId).not()) return@forEach
                                    if (threadsStatus[commentId]!!) return@forEach
                                    val visiblePosition = conversationsAdapter.getCommentIndex(index)
                                    loading = true
                                    Log.d("SDK", "ON SCROOLED getConversations")
                                    commentsViewModel.getConversations(commentId, repliesCount, currentComment.user, visiblePosition)
                                }
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollEventEnabled == false) {
                        scrollEventEnabled = true
                    }
                }
            })

        requireView().findViewById<RecyclerView>(R.id.yappasdk_conversationRecyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // a card taller than the list is never whole on screen: then the first one showing counts
                    val firstVisibleItemIndex = conversationsLayoutManager.findFirstCompletelyVisibleItemPosition()
                        .takeIf { it != RecyclerView.NO_POSITION } ?: conversationsLayoutManager.findFirstVisibleItemPosition()
                    // The visible index is always recorded, but thread selection follows only for
                    // user-driven scrolls.
                    if (firstVisibleItemIndex != RecyclerView.NO_POSITION) {
                        currentVisibleConversation = firstVisibleItemIndex
                        if (scrollEventEnabled.not()) return
                        conversationsAdapter.getCommentFromConversation(currentVisibleConversation, threads)?.let {
                            // With fetch set to false, the thread is highlighted without loading
                            // again. The call returns -1 when the thread is not in the adapter.
                            val mainCommentIndex = commentsAdapter.selectComment(it, fetch = false)
                            if (mainCommentIndex != -1) {
                                val firstItem = commentsLayoutManager.findLastVisibleItemPosition()
                                val lastItem = commentsLayoutManager.findLastVisibleItemPosition()
                                if (firstItem <= mainCommentIndex || lastItem >= mainCommentIndex)
                                    scrollMainThreads(mainCommentIndex)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Estimates item width as range / itemCount. For example, a range of 3000 over 10 items is 300
     * per item, so index 4 ends at 1500. With an extent of 900, the offset is 600, and with
     * currentCommentScrollX at 200 the list moves by dx = 400.
     */
    internal fun scrollMainThreads(mainCommentIndex: Int, smooth: Boolean = true, useExtent: Boolean = false) {
        val extent = requireView().findViewById<RecyclerView>(R.id.yappasdk_commentsRecyclerView).computeHorizontalScrollExtent()
        val range = requireView().findViewById<RecyclerView>(R.id.yappasdk_commentsRecyclerView).computeHorizontalScrollRange()
        val newLastPosition = (range / commentsAdapter.itemCount) * (mainCommentIndex + 1)
        val offset = newLastPosition - extent
        val dx = offset - currentCommentScrollX

        // useExtent jumps to the position and records the estimated offset, so the next delta
        // computation starts from there.
        if (useExtent) {
            currentCommentScrollX = offset
            requireView().findViewById<RecyclerView>(R.id.yappasdk_commentsRecyclerView).scrollToPosition(mainCommentIndex)
        } else
            if (smooth)
                requireView().findViewById<RecyclerView>(R.id.yappasdk_commentsRecyclerView).smoothScrollBy(dx, 0)
            else
                requireView().findViewById<RecyclerView>(R.id.yappasdk_commentsRecyclerView).scrollBy(dx, 0)
    }

    fun postComment(conversation: NewCommentConversation) {
        commentsViewModel.postComment(conversation)
    }

    private fun selectComment(commentId: Int = -1, emptyConversations: Boolean, fetch: Boolean = true): Int {
        // An explicit commentId wins. Otherwise commentToSearch is used, then
        // preSelectedMainCommentId, and -1 in each means not set.
        val initialCommentIndex = if (commentId == -1) {
            if (commentToSearch != -1) commentToSearch else preSelectedMainCommentId
        } else commentId
        val currentComment = commentsAdapter.findComment(initialCommentIndex)
            ?: run {
                if (commentToSearch != -1) commentNotInList = true
                commentsAdapter.commentAt(0).also {
                    if (emptyConversations)
                        return -1
                }
            }
        return commentsAdapter.selectComment(currentComment, fetch = fetch)
    }

    override fun onDestroyView() {
        // Removes every scroll listener from both lists, so a rebuilt view starts with only the
        // ones setupScroll adds.
        requireView().findViewById<RecyclerView>(R.id.yappasdk_commentsRecyclerView).clearOnScrollListeners()
        requireView().findViewById<RecyclerView>(R.id.yappasdk_conversationRecyclerView).clearOnScrollListeners()
        NewConversationViewHolder.onDestroy()
        super.onDestroyView()
    }

    /**
     * Each call builds a new callback bound to this fragment. The field initializer and reloadNew
     * both pass a new one to a new adapter.
     */
    private fun onCommentSelected(): (MainComment, Int) -> Unit = HomeFragmentOnCommentSelectedClosure(this)

    fun navigateTo(destination: Int) {
        // Any thread creation in progress is cancelled, marked as caused by navigation, before the
        // destination is opened.
        conversationsAdapter.onThreadCreationCancelled(fromNavigation = true)
        findSafeNavController().navigate(destination)
        onDestroyView()
    }

    private fun itemTouchListener() = object : RecyclerView.OnItemTouchListener {

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            // no-op
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Intercepts, and so swallows, a gesture only while the list is being dragged and
            // scrolling is locked.
            return rv.scrollState == RecyclerView.SCROLL_STATE_DRAGGING && isAbleToScroll.not()
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }
    }

    /**
     * Returns every scroll and paging field to its initial value and replaces both maps, so ids
     * from before a reload are forgotten. isMainThreadsBarResizable is not reset here.
     */
    private fun resetStates() {
        currentCommentScrollX = 0
        currentConversationScrollY = 0
        loading = false
        shouldAutoScrollNext = false
        scrollEventEnabled = true
        isAbleToScroll = true
        currentCommentsPage = 1
        currentVisibleConversation = 0
        canScrollManually = true
        lastUpdateTimestamp = 0L
        threads = hashMapOf()
        threadsStatus = hashMapOf()
    }

    fun reloadNew() {
        // New adapters are attached to both lists and page 1 is requested again with the same flag
        // as the first load. Pending new updates are then handled and the popup is hidden.
        restoreThreads()
        resetStates()
        commentsAdapter = MainCommentAdapter(arrayListOf(), onCommentSelected())
        conversationsAdapter = ConversationsAdapter(arrayListOf(), this)
        requireView().findViewById<RecyclerView>(R.id.yappasdk_commentsRecyclerView).adapter = commentsAdapter
        requireView().findViewById<RecyclerView>(R.id.yappasdk_conversationRecyclerView).adapter = conversationsAdapter
        loading = true
        commentsViewModel.getMainComments(currentCommentsPage, true) // a reload may be the first load, or of another page: its domains too
        commentsViewModel.setNewUpdates()
        toggleNewYapsPopup(false) // Hide the new yaps popup
    }

    private fun setupClickListeners() {
        requireView().findViewById<MaterialButton>(R.id.yappasdk_new_yapps_available).setOnClickListener {
            reloadNew()
        }

        requireView().findViewById<MaterialButton>(R.id.yappasdk_cancel_new_yaps).setOnClickListener {
            toggleNewYapsPopup(false) // Hide the new yaps popup
        }

        requireView().findViewById<ImageView>(R.id.yappasdk_logo).setOnClickListener {
            resetToTop(true)
        }

        requireView().findViewById<ImageView>(R.id.yappasdk_logo_text).setOnClickListener {
            resetToTop(true)
        }

        requireView().findViewById<MaterialButton>(R.id.yappasdk_login).setOnClickListener {
            navigateTo(R.id.action_homeFragment_to_loginFragment)
        }

        requireView().findViewById<MaterialButton>(R.id.yappasdk_search).setOnClickListener {
            navigateTo(R.id.action_homeFragment_to_discoveryTabsFragment)
        }

        requireView().findViewById<MaterialButton>(R.id.yappasdk_settings).setOnClickListener {
            navigateTo(R.id.action_homeFragment_to_settingsFragment)
        }

        requireView().findViewById<MaterialButton>(R.id.yappasdk_notifications_btn).setOnClickListener {
            navigateTo(R.id.action_homeFragment_to_notificationsFragment)
        }

        requireView().findViewById<MaterialButton>(R.id.yappasdk_profile).setOnClickListener {
            navigateTo(R.id.action_homeFragment_to_profileFragment)
        }

        requireView().findViewById<RecyclerView>(R.id.yappasdk_conversationRecyclerView).setOnTouchListener { v, event ->
            v.performClick()
            // Returns true for move events while scrolling is locked, which consumes them before
            // the list can scroll.
            return@setOnTouchListener (event.action == MotionEvent.ACTION_MOVE) && isAbleToScroll.not()
        }

        // Removing and adding each build a new listener from itemTouchListener.
        requireView().findViewById<RecyclerView>(R.id.yappasdk_conversationRecyclerView).removeOnItemTouchListener(itemTouchListener())
        requireView().findViewById<RecyclerView>(R.id.yappasdk_conversationRecyclerView).addOnItemTouchListener(itemTouchListener())

        requireView().findViewById<MaterialButton>(R.id.yappasdk_reply_thread).setOnClickListener {
            onStartNewThread(false)
        }

        requireView().findViewById<MaterialButton>(R.id.yappasdk_new_thread).setOnClickListener {
            onStartNewThread(true)
        }
    }

    private fun replyThread() {
        // A reply is attempted only while internetAvailable is true, and then only through the
        // login check.
        if (MainNavigationActivity.internetAvailable)
            whenLogin(HomeFragmentReplyThreadClosure(this))
    }

    internal fun resetMainThreadsScroll() {
        requireView().findViewById<RecyclerView>(R.id.yappasdk_commentsRecyclerView).scrollToPosition(0)
        val firstComment = commentsAdapter.getFirstComment()
        // Highlights the first thread without fetching, matching the jump of the threads list to
        // position 0.
        commentsAdapter.selectComment(firstComment, fetch = false)
    }

    internal fun collapseThreads() {
        if (isMainThreadsBarResizable) {
            // Moves the bar to the fully collapsed end of the range slideMainThreads allows.
            // restoreThreads below moves it back to the open end at 0.
            requireView().findViewById<ConstraintLayout>(R.id.yappasdk_threads_container).translationY = -mainThreadsMaxHeight.toFloat()
        }
    }

    private fun restoreThreads() {
        if (isMainThreadsBarResizable) {
            requireView().findViewById<ConstraintLayout>(R.id.yappasdk_threads_container).translationY = 0f
        }
    }

    fun onStartNewThread(isCreatingNewThread: Boolean) {
        FlurryAnalytics.logEvent(FlurryAnalytics.IxsarelFlurryEvents.yapps_new_yapp_btn)

        // Keeps the screen on once recording may start. Nothing shown here clears the flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        this.isCreatingNewThread = isCreatingNewThread

        context?.let { safeContext ->
            val permissionCheck = ContextCompat.checkSelfPermission(safeContext, Manifest.permission.CAMERA) +
                ContextCompat.checkSelfPermission(safeContext, Manifest.permission.RECORD_AUDIO)
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                if (isCreatingNewThread) startNewThread()
                else replyThread()
            } else {
                // Request code 2 is the code that onRequestPermissionsResult handles.
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), 2
                )
            }
        }
    }

    private fun startNewThread() {
        // Returns at once while a thread is already being created, so a repeated tap does not
        // start a second one.
        if (conversationsAdapter.creatingThread) return
        whenLogin(HomeFragmentStartNewThreadClosure(this))
    }

    private fun showPermissionsMissingDialog() {
        context?.let { safeContext ->
            AlertDialog.Builder(safeContext, R.style.IxsarelSDK_DialogTheme)
                .setTitle(getString(R.string.yappasdk_no_permission))
                .setMessage(getString(R.string.yappasdk_no_permission_message))
                .setPositiveButton(
                    getString(R.string.yappasdk_open_settings),
                    HomeFragmentShowPermissionsMissingDialogInlinedLetLambda1(safeContext, this)
                )
                .setNegativeButton(getString(R.string.yappasdk_action_cancel), HomeFragmentShowPermissionsMissingDialogClosure1x2)
                .show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // A result array with fewer than two entries returns without acting. Both permissions
            // must be other than denied to continue, and the action then runs after a delay of
            // 100.
            2 -> if (grantResults.size < 2) return else if (grantResults[0] != PackageManager.PERMISSION_DENIED && grantResults[1] != PackageManager.PERMISSION_DENIED) {
                runDelayed(100) {
                    if (isCreatingNewThread) startNewThread()
                    else replyThread()
                }
            } else {
                // On any denial, the dialog offers to open settings or to cancel.
                showPermissionsMissingDialog()
            }
        }
    }

    internal fun setupUser(user: User?) {
        // A null user leaves the header as it is, with the login button still shown.
        if (user == null) {
            return
        }

        val loginBtn = requireView().findViewById<MaterialButton>(R.id.yappasdk_login)
        loginBtn.visibility = View.INVISIBLE
        val headerContainer = requireView().findViewById<ConstraintLayout>(R.id.yappasdk_header_container)
        headerContainer.visibility = View.VISIBLE
        AvatarLoader().loadImage(
            if (user.verified) {
                requireView().findViewById<AvatarView>(R.id.yappasdk_profileAvatar_verified)
            } else {
                requireView().findViewById<AvatarView>(R.id.yappasdk_profileAvatar)
            },
            user.profilePic,
            user.name
        )
    }

    fun whenLogin(callback: () -> Unit) {
        val isLogged = IxsarelConfig.isLoggedIn()
        loginCallback = callback
        // When the user is not logged in, the callback stays stored in loginCallback and the login
        // screen opens. Otherwise the callback runs at once and the stored action goes back to the
        // default.
        if (isLogged.not()) {
            navigateTo(R.id.action_homeFragment_to_loginFragment)
        } else {
            callback.invoke()
            loginCallback = HomeFragmentWhenLoginClosure
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference so that reload() becomes a no-op, and clears the
        // pre-selected ids so that a later instance starts with none.
        instance = null

        preSelectedMainCommentId = -1
        preSelectedCommentId = -1
        commentToSearch = -1
    }
}
