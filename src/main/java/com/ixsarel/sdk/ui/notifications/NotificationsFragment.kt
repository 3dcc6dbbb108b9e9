/*
 * Shows the user's notifications in a RecyclerView and loads them page by page from
 * NotificationViewModel into NotificationsAdapter. onViewCreated builds the list, attaches the
 * scroll listener and the observers, and then requests the first page. The scroll listener and the
 * observers share two values: the startRow offset and the loading flag. A scroll to the end of the
 * list sets loading and requests the page at startRow. The notifications observer then advances
 * startRow by one page and clears loading. A deletion steps startRow back by one and reloads from
 * that offset.
 */
package com.ixsarel.sdk.ui.notifications

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.notifications.NotificationViewModel
import com.ixsarel.sdk.databinding.YappasdkFragmentNotificationsBinding
import com.ixsarel.sdk.lib.stickyheader.StickyHeaderItemDecorator
import com.ixsarel.sdk.model.NotificationItem
import com.ixsarel.sdk.ui.home.HomeFragment
import com.ixsarel.sdk.utils.base.DataBindingFragment
import com.ixsarel.sdk.utils.extensions.invisible
import com.ixsarel.sdk.utils.extensions.observe
import com.ixsarel.sdk.utils.extensions.show
import com.ixsarel.sdk.utils.extensions.showGlobalToast
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NotificationsFragment : DataBindingFragment<YappasdkFragmentNotificationsBinding>() {

    override fun layoutId(): Int {
        return R.layout.yappasdk_fragment_notifications
    }

    companion object {
        /**
         * Page size. Each non-empty result advances startRow by this amount, so after two pages
         * startRow is 20.
         */
        const val ITEMS_PER_PAGE = 10
    }

    private lateinit var notificationsAdapter: NotificationsAdapter
    private val notificationViewModel: NotificationViewModel by lazy {
        getViewModel<NotificationViewModel>()
    }
    /**
     * True while a page request is in flight. While it is set, the scroll listener does not start
     * another request.
     */
    private var loading = false
    /**
     * Offset passed to getNotifications. It is changed only by the observers in setupObservers.
     */
    private var startRow: Int = 0
    /**
     * Makes sure the sticky header decorator is attached once, on the first non-empty result.
     */
    private var decoratorAttached : Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        setupInfiniteScroll()
        setupObservers()
        requireView().findViewById<MaterialButton>(R.id.yappasdk_back_button).setOnClickListener {
            findNavController().popBackStack()
        }

        requireView().findViewById<MaterialButton>(R.id.yappasdk_go_home_no_results)
            .setOnClickListener {
                findNavController().popBackStack()
            }
        // The first request uses offset 0, so an empty result here shows the no-results view.
        notificationViewModel.getNotifications(startRow)
    }

    fun deleteNotification(notificationId: Int) {
        notificationViewModel.deleteNotification(notificationId)
    }

    private fun setupObservers() {
        // For example, after two pages startRow is 20; a deletion sets it to 19 and requests
        // records from offset 19.
        observe(notificationViewModel.notificationDeleted) { deleted ->
            if (deleted) {
                // One item fewer on the server, so step the paging offset back before reloading
                startRow--
                notificationViewModel.getNotifications(startRow)
            }
        }
        observe(notificationViewModel.error) { error ->
            if (error.isNotEmpty()) {
                context?.showGlobalToast(error, "error")
            }
        }
        // Only an empty result at offset 0 counts as "no results". An empty later page still
        // clears the loading state and leaves startRow unchanged.
        observe(notificationViewModel.notifications) { result ->
            if (startRow == 0 && result.records.isEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.yappasdk_txt_no_results).show()
            } else {
                val notifications = result.records
                if(!decoratorAttached){
                    decoratorAttached = true
                    val sectionItemDecoration = StickyHeaderItemDecorator(notificationsAdapter)
                    sectionItemDecoration.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.yappasdk_notificationsRecyclerView))
                }

                // The offset moves by a full page however many records came back, so a short page
                // of 4 still takes startRow from 10 to 20.
                startRow += ITEMS_PER_PAGE
                notificationsAdapter.addItems(notifications)
                // Passes the records just appended to updateReadNotifications.
                notificationViewModel.updateReadNotifications(notifications)
            }
            // This runs on every result, empty or not, so scroll paging is enabled again.
            loading = false
            notificationsAdapter.apply {
                items
                setLoadingState(false)
            }
        }
    }

    /**
     * Blocks scroll paging and shows the loading state until the reload that follows a deletion
     * arrives.
     */
    fun onNotificationDeleted() {
        loading = true
        notificationsAdapter.setLoadingState(true)
    }

    fun showNoResultsMessage() {
        requireView().findViewById<ConstraintLayout>(R.id.yappasdk_txt_no_results).show()
        requireView().findViewById<ConstraintLayout>(R.id.yappasdk_settings_container).invisible()
    }

    private fun setupList() {
        // The adapter starts empty and in the loading state, and stays that way until the first
        // page arrives.
        notificationsAdapter = NotificationsAdapter(ArrayList<NotificationItem>(), this).apply {
            addItems(ArrayList())
            setLoadingState(true)
        }
        requireView().findViewById<RecyclerView>(R.id.yappasdk_notificationsRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = notificationsAdapter
        }
    }

    fun goBack() {
        // Sets HomeFragment.reloadOnBack before leaving. The back buttons wired in onViewCreated
        // pop the stack without setting it.
        HomeFragment.reloadOnBack = true
        findNavController().popBackStack()
    }

    private fun setupInfiniteScroll() {
        requireView().findViewById<RecyclerView>(R.id.yappasdk_notificationsRecyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls with no request already in flight can trigger paging.
                    if (dy > 0 && !loading) {
                        val layoutManager = requireView().findViewById<RecyclerView>(R.id.yappasdk_notificationsRecyclerView)
                            .layoutManager!! as LinearLayoutManager
                        val visibleItemCount: Int = layoutManager.childCount
                        val totalItemCount: Int = layoutManager.itemCount
                        // For example, 5 visible rows starting at position 15 in a list of 20
                        // items give 20 >= 20, so the next page is requested.
                        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                        // Request the next page once the end of the list is reached
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                            // The flag is set before the request, so the onScrolled calls that
                            // follow do not issue duplicate requests for the same offset.
                            loading = true
                            notificationsAdapter.setLoadingState(true)
                            notificationViewModel.getNotifications(startRow)
                        }
                    }
                }
            })
    }
}
