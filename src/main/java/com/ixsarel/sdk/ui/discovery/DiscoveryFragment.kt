/*
 * Shows a paged list of recommended users with name search and infinite scroll. Requests go to
 * DiscoveryViewModel, and results arrive through the observed discoveryUsers stream. Its handler
 * either shows an empty-state view or hands the records to the adapter and advances currentPage.
 * currentPage and currentSearch form the cursor: a new search resets them, and scroll loads reuse
 * them to fetch the next page of the same query.
 */
package com.ixsarel.sdk.ui.discovery

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.utils.MDUtil
import com.afollestad.materialdialogs.utils.MDUtil.textChanged
import com.google.android.material.button.MaterialButton
import com.ixsarel.sdk.R
import com.ixsarel.sdk.business.discovery.DiscoveryViewModel
import com.ixsarel.sdk.utils.base.BaseFragment
import com.ixsarel.sdk.utils.extensions.invisible
import com.ixsarel.sdk.utils.extensions.observe
import com.ixsarel.sdk.utils.extensions.setOnClickListener
import com.ixsarel.sdk.utils.extensions.show
import org.koin.android.ext.android.inject

internal class DiscoveryFragment : BaseFragment() {

    companion object {
        const val ITEMS_PER_PAGE = 10
    }

    private val discoveryViewModel: DiscoveryViewModel by inject()

    private lateinit var discoveryUserAdapter: DiscoveryUserAdapter

    private var textChange = true

    /**
     * Index of the next page to request; it advances only when the observer accepts a response.
     */
    private var currentPage = 0

    /**
     * Null or empty means recommendations with no name filter; this also decides which empty-state
     * view appears.
     */
    private var currentSearch: String? = null

    override fun layoutId(): Int = R.layout.yappasdk_fragment_discovery

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInfiniteScroll()
        setupObservers()
        setupListeners()
        setupList()
    }

    private fun setupList() {
        discoveryUserAdapter = DiscoveryUserAdapter(ArrayList())
        discoveryUserAdapter.setItems(mutableListOf())
        discoveryUserAdapter.setLoadingState(true)
        discoveryViewModel.getRecommendedUsers(currentPage)

        requireView().findViewById<RecyclerView>(R.id.yappasdk_usersRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = discoveryUserAdapter
        }
    }

    private fun setupListeners() {
        listOf(requireView().findViewById<MaterialButton>(R.id.yappasdk_go_home_no_results)).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<EditText>(R.id.yappasdk_search_user).apply {
            textChanged {
                it?.let { it ->
                    if (textChange) {
                        when {
                            // One or two characters trigger nothing, three or more search by name,
                            // and clearing the field goes back to unfiltered recommendations.
                            it.length >= 3 -> getRecommendedUsers(it.toString())
                            it.isEmpty() -> getRecommendedUsers()
                        }
                    }
                    textChange = true
                }
            }
        }
    }

    private fun setupObservers() {
        observe(discoveryViewModel.discoveryUsers) { resultsPage ->
            with(resultsPage) {
                // An empty result counts as nothing found only on the first page; an empty later
                // page falls to the else branch, still increments currentPage and passes the empty
                // list on.
                if (records.isEmpty() && currentPage == 0) {
                    if (currentSearch.isNullOrEmpty()) {
                        requireView().findViewById<ConstraintLayout>(R.id.yappasdk_no_users).show()
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.yappasdk_txt_no_results).show()
                    }
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.yappasdk_txt_no_results).invisible()
                    requireView().findViewById<ConstraintLayout>(R.id.yappasdk_no_users).invisible()
                    // Example: the first response for page 0 sets currentPage to 1, so the next
                    // scroll load asks for page 1.
                    currentPage++
                    discoveryUserAdapter.setItems(records)
                }
                // Cleared on every response, empty or not, which re-enables the scroll trigger.
                discoveryUserAdapter.setLoadingState(false)
            }
        }
    }

    private fun getRecommendedUsers(name: String? = null) {
        requireView().findViewById<ConstraintLayout>(R.id.yappasdk_txt_no_results).invisible()
        requireView().findViewById<ConstraintLayout>(R.id.yappasdk_no_users).invisible()
        // Everything is reset before the request, so a new query starts from page 0 with an empty
        // list.
        discoveryUserAdapter.clear()
        discoveryUserAdapter.setItems(mutableListOf())
        discoveryUserAdapter.setLoadingState(true)
        currentPage = 0
        currentSearch = name
        discoveryViewModel.getRecommendedUsers(currentPage, name)
    }

    private fun setupInfiniteScroll() {
        requireView().findViewById<RecyclerView>(R.id.yappasdk_usersRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !discoveryUserAdapter.isLoading) {
                    (requireView().findViewById<RecyclerView>(R.id.yappasdk_usersRecyclerView).layoutManager!! as LinearLayoutManager).run {
                        val visibleItemCount = childCount
                        val totalItemCount = itemCount
                        val pastVisibleItems = findFirstVisibleItemPosition()
                        // True once the last item is on screen. For example, 6 visible children
                        // starting at position 4 of 10 items gives 6 + 4 >= 10.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            // Set before the request so further scroll events are ignored until
                            // the observer clears it.
                            discoveryUserAdapter.setLoadingState(true)
                            discoveryViewModel.getRecommendedUsers(currentPage, currentSearch)
                        }
                    }
                }
            }
        })
    }
}
