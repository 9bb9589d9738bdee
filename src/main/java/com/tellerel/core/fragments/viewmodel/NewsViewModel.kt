/*
 * Paging state for one news list: loadNews asks for the current page of a category, advances page
 * only when an answer arrives and publishes that page; refresh rewinds page to 1 before loading.
 */
package com.tellerel.core.fragments.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gushenge.core.beans.News
import com.gushenge.core.requests.fetch

/**
 * Loads the news of a category page by page; each page arrives through newsLiveData.
 */
class NewsViewModel : ViewModel() {
    private val news = MutableLiveData<ArrayList<News>>()

    private var page = 1

    fun newsLiveData(): LiveData<ArrayList<News>> = news

    /** The next page to load: 2 once the first page has arrived. */
    fun currentPage() = page

    fun loadNews(classId: Int) {
        fetch<ArrayList<News>>("news?classid=$classId&page=$page") {
            // fetch runs this on the main thread, which LiveData's value setter requires.
            page++
            news.value = it
        }
    }

    fun refresh(classId: Int) {
        page = 1
        loadNews(classId)
    }
}
