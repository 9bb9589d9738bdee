/*
 * Shows the news list for the category id passed to newInstance, with loading driven by
 * NewsViewModel. onViewCreated runs setupViews, which sets margins, attaches the adapter and the
 * refresh listener, and then calls initData. initData observes the view model's LiveData and
 * starts the first load. Each emitted batch is appended to the shared news list; when
 * currentPage() is 2, the list is cleared first, so that batch replaces the content. Load-more and
 * swipe-to-refresh both go through the view model, and tapping a row opens BrowserActivity on the
 * news URL.
 */
package com.tellerel.core.fragments.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gushenge.atools.util.ScreenUtils
import com.gushenge.atools.util.setMargins
import com.gushenge.core.beans.News
import com.gushenge.core.config.ApiUrls
import com.gushenge.core.config.IntentKeys
import com.tellerel.core.R
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.databinding.ItemHomeFindBinding
import com.tellerel.core.fragments.viewmodel.NewsViewModel
import kotlinx.android.synthetic.main.fragment_homefinditem.*
import org.jetbrains.anko.dip
import org.jetbrains.anko.support.v4.startActivity

/**
 * Paged list of news for one category; clicking an item opens it in the browser.
 */
class NewsListFragment : Fragment() {

    /**
     * Category id read in onCreate; Bundle.getInt gives 0 when the argument is absent.
     */
    private var classId = 0

    private val news = ArrayList<News>()

    private val adapter = NewsAdapter(R.layout.item_home_find, news)

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation for as
     * long as the fragment lives.
     */
    private val viewModel: NewsViewModel by viewModels()


    private fun initData(){
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack a second observer.
        requireViewModel().newsLiveData().observe(viewLifecycleOwner,object : Observer<ArrayList<News>> {
            override fun onChanged(list: ArrayList<News>) {
                // Example: if the view model reports currentPage() as 2 when a batch arrives, the
                // old items are dropped; any other value appends.
                if (requireViewModel().currentPage() == 2) {
                    news.clear()

                }
                news.addAll(list)
                adapter.notifyDataSetChanged()
                // Stops the refresh spinner on every batch, load-more batches included.
                srlRoot.isRefreshing = false
                // An empty batch is taken as the end of the data, and load-more stops.
                if (list.isEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
        })
        requireViewModel().loadNews(classId)
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore() {
                requireViewModel().loadNews(classId)
                // Marks the load finished right away, before the view model has delivered
                // anything.
                adapter.loadMoreModule.loadMoreComplete()

            }

        })
    }

    private fun setupViews() {

        // Left, right and bottom get 12.5dp; the top gets the status bar height plus 44dp, so the
        // list starts below the status bar.
        srlRoot.setMargins(requireActivity().dip(12.5F),
            ScreenUtils.statusBarHeight(requireActivity()) + requireActivity().dip(44),
            requireActivity().dip(12.5F) ,requireActivity().dip(12.5F) )
        rvNews.adapter = adapter
        srlRoot.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner is not cleared here; the observer clears it when the next batch is
                // emitted.
                requireViewModel().refresh(classId)
            }

        })
        initData()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            classId = it.getInt("classid")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homefinditem, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun requireViewModel() = viewModel
    companion object {
        /**
         * Creates the fragment with the given category id as argument.
         */
        @JvmStatic
        fun newInstance(classid: Int): NewsListFragment {
            return NewsListFragment().apply {
                arguments = Bundle().apply {
                    putInt("classid", classid)
                }
            }
        }
    }

    private inner class NewsAdapter constructor(layoutResId: Int, beans: ArrayList<News>) :
        BaseQuickAdapter<News, BaseViewHolder>(
            layoutResId, beans), LoadMoreModule {
        init {
            // Registers these child views for child-click callbacks; no child-click listener is
            // set in this file.
            addChildClickViewIds(R.id.ivQuxiao,R.id.tvDetail)
        }
        override fun convert(holder: BaseViewHolder, item: News) {
            holder.getBinding<ItemHomeFindBinding>()?.let {
                it.home = item
            }
            holder.itemView.setOnClickListener {
                // The page URL is ApiUrls.newsBase with the item id appended.
                startActivity<BrowserActivity>(IntentKeys.TITLE to item.title, IntentKeys.URL to (ApiUrls.newsBase + item.id))
            }
        }

        /**
         * Runs once per created holder, not on every bind.
         */
        override fun onItemViewHolderCreated(
            viewHolder: BaseViewHolder,
            viewType: Int,
        ) {
            // Attach a data binding to the item view so convert can fetch it
            androidx.databinding.DataBindingUtil.bind<ItemHomeFindBinding>(viewHolder.itemView)
        }

    }
}
