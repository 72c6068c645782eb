/*
 * Turns text written into queryState into a stream of SearchResult values. Repeated text is
 * filtered out, and mapLatest cancels the work for a previous query when a new one arrives. Short
 * queries give EmptyQuery, and longer ones give a ValidResult that wraps the repository's
 * Flowable.
 */
package com.velvovex.mealpal.dialog.search

import com.velvovex.mealpal.viewmodel.DisposableViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.mapLatest

class SearchViewModel : DisposableViewModel() {

    private val repository : SearchApi = SearchRepository()

    val queryState = MutableStateFlow("")

    /**
     * drop(1) skips the value that the StateFlow replays at once to each new collector, so only
     * later edits trigger a search.
     */
    private val flow : Flow<String> = queryState.drop(1).distinctUntilChanged()

    @OptIn(ExperimentalCoroutinesApi::class)
    val searchResult : Flow<SearchResult> = flow.mapLatest {
        try{
            // For example, "ab" gives EmptyQuery, while "abc" starts a repository search.
            if(it.length < 3){
                EmptyQuery
            } else ValidResult(repository.performSearch(it))
        } catch (e : Throwable){
            // A cancellation caused by mapLatest replacing this query must be rethrown, so the old
            // block stops instead of being reported as ErrorResult.
            if(e is CancellationException){
                println("Search was cancelled!")
                throw e
            }
            ErrorResult(e)
        }
    }.catch {
        emit(TerminalError)
    }
}
