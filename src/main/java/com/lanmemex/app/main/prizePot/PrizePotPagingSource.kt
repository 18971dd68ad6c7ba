package com.lanmemex.app.main.prizePot

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.Flow

const val PRIZE_POT_PAGE_SIZE = 20

/**
 * Pages of a prize-pot list, numbered from 0; [fetch] returns one page's items and whether it is
 * the last one. A failed request ends the list with an error.
 */
class PrizePotPagingSource<T : Any>(
    private val fetch: suspend (page: Int, size: Int) -> Pair<List<T>, Boolean>,
) : PagingSource<Int, T>() {

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 0
        return try {
            val (content, last) = fetch(page, PRIZE_POT_PAGE_SIZE)
            LoadResult.Page(content, if (page == 0) null else page - 1, if (last) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}

fun <T : Any> prizePotPager(fetch: suspend (page: Int, size: Int) -> Pair<List<T>, Boolean>): Flow<PagingData<T>> =
    Pager(PagingConfig(pageSize = PRIZE_POT_PAGE_SIZE, initialLoadSize = PRIZE_POT_PAGE_SIZE)) { PrizePotPagingSource(fetch) }.flow
