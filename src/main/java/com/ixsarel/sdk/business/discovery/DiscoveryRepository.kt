/*
 * Fetches one page of recommended users from the remote API, filtered by integer domain ids that
 * are stored as JSON in shared preferences. The stored list is parsed and the page number is
 * turned into a start/end range. One of two API calls is then chosen, depending on whether a
 * search query results. Searched results are rebuilt into a listing of SmallUser entries, while
 * unsearched results are passed through the same flowMap step with an identity mapping.
 */
package com.ixsarel.sdk.business.discovery

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixsarel.sdk.common.extensions.flowMap
import com.ixsarel.sdk.common.model.NetResult
import com.ixsarel.sdk.model.NetworkListing
import com.ixsarel.sdk.model.SmallUser
import com.ixsarel.sdk.remote.IxsarelAPI
import com.ixsarel.sdk.utils.base.BaseRepository
import com.ixsarel.sdk.utils.extensions.getString
import com.ixsarel.sdk.utils.extensions.removeUnwantedChars
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class DiscoveryRepository(
    private val sharedPreferences: SharedPreferences,
    private val ixsarelApi: IxsarelAPI,
) : BaseRepository() {

    fun getRecommendedUsers(page: Int, user: String? = null): Flow<NetResult<NetworkListing<SmallUser>>> {
        val domainListJson = sharedPreferences.getString("yappasdk_domain_list")
        // A missing preference key gives an empty domain list rather than null.
        val domainList = domainListJson?.let {
            val type = object : TypeToken<List<Int>>(){}.type
            Gson().fromJson<List<Int>>(it, type)
        } ?: emptyList()

        // Pages hold ten entries each, so page 2 gives start 20 and end 30.
        val start = page * 10
        val end = start + 10

        // A query that is blank after cleanup is replaced by a placeholder instead of being dropped
        val searchQuery = (user?.removeUnwantedChars() ?: "").let {
            // A null user stays an empty string here, so it skips the searched branch and uses the
            // unfiltered call at the end.
            if (user != null && it.isEmpty()) {
                "@@@@@@@@"
            } else {
                it
            }
        }
        if (searchQuery.isNotEmpty()) {
            // Each record's verified flag becomes 1 or 0, and totalRecords is carried over
            // unchanged.
            return flow { emit(ixsarelApi.getRecommended(start, end, domainList, searchQuery)) }.flowMap {
                NetworkListing(
                    it.records.map { record ->
                        SmallUser(
                            record.name,
                            record.profilePic,
                            if (record.verified) 1 else 0,
                            record.authId,
                            record.countOfFollowers,
                            record.numberOfYaps,
                            record.amIAFollower
                        )
                    }.toMutableList(), it.totalRecords
                )
            }
        }
        return flow { emit(ixsarelApi.getRecommended(start, end, domainList)) }.flowMap { it }
    }

}
