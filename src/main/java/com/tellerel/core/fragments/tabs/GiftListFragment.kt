/*
 * Shows gifts for the game in GlobalState.gameId as a two-column grid, sending the position
 * argument from newInstance with every request. onCreate reads that position, and onViewCreated
 * sets up the grid and runs the first refresh. After that, the load-more listener calls loadMore
 * and swipe-to-refresh calls refresh. Both write into the shared gifts list behind the adapter:
 * refresh replaces its contents and loadMore appends to it. Both take the page number and page
 * count from the server's reply.
 */
package com.tellerel.core.fragments.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gushenge.core.beans.Game
import com.gushenge.core.config.GlobalState
import com.gushenge.core.requests.GiftRequest
import com.tellerel.core.R
import com.tellerel.core.activities.GiftItemActivity
import com.tellerel.core.databinding.ItemGiftBinding
import com.tellerel.core.fragments.BaseFragment
import kotlinx.android.synthetic.main.fragment_giftitem.*
import org.jetbrains.anko.support.v4.startActivity

/**
 * Paged grid of gifts; clicking one opens its details.
 */
class GiftListFragment : BaseFragment() {


    /**
     * Tab index read from the arguments in onCreate, 0 when none was set, and passed unchanged to
     * every request.
     */
    private var position = 0

    /**
     * The adapter holds this same list, so changing it and then calling notifyDataSetChanged is
     * how the grid updates.
     */
    private val gifts = ArrayList<Game>()

    private val adapter = GiftAdapter(R.layout.item_gift, gifts)

    /**
     * Page the next loadMore requests; each reply overwrites it, so the server decides how it
     * advances.
     */
    private var page = 1

    /**
     * Starting at 2 against page 1 means the first load-more check cannot end the list before any
     * reply has set the real count.
     */
    private var pageCount = 2

    fun loadMore() {
        // Requests the page stored now and appends the results; page changes only in the callback,
        // so two calls before a reply request the same page.
        GiftRequest.giftList(GlobalState.gameId, position, page) { newPage, newPageCount, data ->
            page = newPage
            pageCount = newPageCount
            gifts.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }

    fun refresh() {
        // Always asks for page 1 and clears the list only inside the callback, so old items stay
        // visible until the new data arrives.
        GiftRequest.giftList(GlobalState.gameId, position, 1) { newPage, newPageCount, data ->
            page = newPage
            pageCount = newPageCount
            gifts.clear()
            gifts.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt("position")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_giftitem, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvList.layoutManager = GridLayoutManager(requireContext(), 2)
        rvList.adapter = adapter
        refresh()
        adapter.loadMoreModule.isAutoLoadMore = true
        // With this false, load-more is not triggered while the first page does not fill the
        // screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Past the last page: stop loading more
                if (pageCount < page) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    loadMore()
                    // Marks the load finished at once, while the request above is still running.
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }

        })

        root.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh()
                // The spinner is cleared as soon as the request is sent, not when its reply
                // arrives.
                root.isRefreshing = false
            }

        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Creates the fragment with the given position as argument.
         */
        @JvmStatic
        fun newInstance(position: Int = 0): GiftListFragment {
            return GiftListFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                }
            }
        }
    }

    private inner class GiftAdapter constructor(layoutResId: Int, beans: ArrayList<Game>) :
        BaseQuickAdapter<Game, BaseDataBindingHolder<ItemGiftBinding>>(
            layoutResId, beans), LoadMoreModule {
        /**
         * Binds the gift to the item layout; a tap opens GiftItemActivity with the gift's gameId
         * under the key "gid".
         */
        override fun convert(holder: BaseDataBindingHolder<ItemGiftBinding>, item: Game) {
            holder.dataBinding?.let {
                it.gift = item
            }
            holder.itemView.setOnClickListener {
                startActivity<GiftItemActivity>("gid" to item.gameId)
            }
        }
    }
}
