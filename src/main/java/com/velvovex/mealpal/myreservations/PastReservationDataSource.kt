package com.velvovex.mealpal.myreservations

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * PagingSource that provides pages of [ReservationCell.Past]
 */
class PastReservationDataSource(val viewModel: MyReservationsViewModel) :
    PagingSource<String, ReservationCell>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ReservationCell> {
        val nextLink = params.key
        // A null key loads the first page, which also carries fitness orders.
        val page = viewModel.loadMore(nextLink)

        val data: List<ReservationCell> = page.orders.map { reservation ->
            ReservationCell.Past(reservation, viewModel)
        }

        // Paging stops appending once page.next is null. prevKey is this page's own key, null on
        // the first page.
        return LoadResult.Page(
            data = data,
            prevKey = params.key,
            nextKey = page.next
        )
    }

    override fun getRefreshKey(state: PagingState<String, ReservationCell>): String? {
        // no refreshing, ie reloading from scratch required for this one, so return null
        return null
    }

}
