/*
 * Exposes recommended users from DiscoveryRepository to the UI as LiveData. Each request collects
 * the repository flow inside baseScope and posts only successful listings.
 */
package com.ixsarel.sdk.business.discovery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.NetworkListing
import com.ixsarel.sdk.model.SmallUser
import com.ixsarel.sdk.utils.base.BaseViewModel
import kotlinx.coroutines.flow.collect

internal class DiscoveryViewModel(
    private val discoveryRepository: DiscoveryRepository
) : BaseViewModel() {

    private val _discoveryUsers = MutableLiveData<NetworkListing<SmallUser>>()
    val discoveryUsers: LiveData<NetworkListing<SmallUser>> = _discoveryUsers

    /**
     * Starts as an empty string.
     */
    private val _error = MutableLiveData("")
    val error: LiveData<String> = _error

    fun getRecommendedUsers(page: Int, user: String? = null) {
        baseScope {
            discoveryRepository.getRecommendedUsers(page, user).collect {
                if (it is NetResult.Success) {
                    // postValue can be called from any thread. Each success replaces the previous
                    // listing instead of appending to it.
                    _discoveryUsers.postValue(it.data)
                }
            }
        }
    }
}
