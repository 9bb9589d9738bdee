/*
 * Shows a vertical list of KaiFuList entries, loaded through HomeRequests.homeData and reloaded by
 * swipe-to-refresh. onViewCreated turns on the spinner and starts the first load. A reply is
 * applied only while the fragment still has a view, and each reply sets a new KaiFuAdapter over
 * kaifu.list. KaiFuAdapter fills one row per entry with an icon, name, time, server name and up to
 * three tags. A tap stores the game id in GlobalState before opening GameDetailNewActivity.
 * HomeRecomAdapter renders a multi-type item whose type 9 holds a title, a message and a nested
 * horizontal KaiFuAdapter.
 */
package com.tellerel.core.fragments.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gushenge.core.config.GlobalState
import com.tellerel.core.R
import com.tellerel.core.activities.GameDetailNewActivity
import com.tellerel.core.adapters.BannerViewHolder
import com.tellerel.core.fragments.BaseFragment
import com.tellerel.core.http.bean.HomeBeans
import com.tellerel.core.http.bean.KaiFuList
import com.tellerel.core.http.bean.Slide
import com.tellerel.core.network.requests.HomeRequests
import com.tellerel.core.utils.MyRecyclerView.MyRecyclerView
import com.tellerel.core.utils.MyRecyclerView.XLinearLayoutManager
import com.tellerel.core.utils.loadImage
import com.tellerel.core.utils.openActivity
import com.tellerel.core.utils.openGame
import com.zhpan.bannerview.BannerViewPager
import kotlinx.android.synthetic.main.fragment_homerecom_new.*

class RecommendFragment : BaseFragment() {
    var bannerView: BannerViewPager<Slide, BannerViewHolder>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_homerecom_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        srlRoot.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadHomeData()
            }

        })
        // Setting isRefreshing in code does not fire onRefresh, so the first load is started by
        // hand on the next line.
        srlRoot.isRefreshing = true
        loadHomeData()
    }

    private fun loadHomeData() {
        HomeRequests.homeData {
            // The reply can arrive after the view is destroyed; returning when view is null keeps
            // the synthetic view references below from being used then.
            view ?: return@homeData
            srlRoot.isRefreshing = false
            // A new layout manager and adapter are set on every reply, so a refresh rebuilds the
            // list rather than updating it in place.
            rvRecomNew.layoutManager = XLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rvRecomNew.adapter = KaiFuAdapter(R.layout.item_kaifu_list, kaifu.list)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    private inner class HomeRecomAdapter constructor(beans: ArrayList<HomeBeans>) : BaseMultiItemQuickAdapter<HomeBeans, BaseViewHolder>(beans) {

        init {
            // Only type 9 is registered, and the when below handles no other type.
            addItemType(9, R.layout.item_home_recom_kaifu_item)
        }
        override fun convert(holder: BaseViewHolder, item: HomeBeans) {


            when (holder.itemViewType) {
                9 -> {
                    holder.getView<TextView>(R.id.game_title).text = item.kaifu.title
                    holder.getView<TextView>(R.id.game_content).text = item.kaifu.msg
                    val tuijian_recycler = holder.getView<MyRecyclerView>(R.id.tuijian_recycler)
                    // Each bind gives the nested list its own horizontal layout manager and a new
                    // adapter over this item's kaifu.list.
                    tuijian_recycler.layoutManager = XLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    val kaifuAdapter = KaiFuAdapter(R.layout.frag_sort_right_item_kaifu, item.kaifu.list)

                    tuijian_recycler.adapter = kaifuAdapter
                    kaifuAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                        override fun onItemChildClick(
                            adapter: BaseQuickAdapter<*, *>,
                           view: View,
                            position: Int,
                        ) {
                            if (view.id == R.id.linear_game) {
                                // Looks up the game by position in item.kaifu.list, the same list
                                // the nested adapter shows.
                                openGame(context, item.kaifu.list[position].game_id)
                            }


                        }
                    })

                }


            }
        }
    }

    private inner class KaiFuAdapter constructor(layoutResId: Int, beans: ArrayList<KaiFuList>) : BaseQuickAdapter<KaiFuList, BaseViewHolder>(layoutResId, beans) {
        override fun convert(holder: BaseViewHolder, item: KaiFuList) {

            holder.getView<ImageView>(R.id.icon_img).loadImage(item.icon)
            holder.setText(R.id.name, item.name)
                .setText(R.id.fu_time, item.time+"  "+item.server_name)
            val tags = item.biaoqians
            // All three tag views are hidden first because holders are reused, so a row with fewer
            // tags does not keep text from an earlier row.
            holder.setGone(R.id.bq1, true).setGone(R.id.bq2, true).setGone(R.id.bq3, true)
            // Counts other than 1 to 3 match no branch and leave every tag hidden; a row with 0 or
            // 4 tags shows none.
            when (tags.size) {
                1 -> {
                    holder.setText(R.id.bq1, tags[0])
                    holder.setGone(R.id.bq1, false)
                }
                2 -> {
                    holder.setText(R.id.bq1, tags[0])
                    holder.setText(R.id.bq2, tags[1])
                    holder.setGone(R.id.bq1, false)
                    holder.setGone(R.id.bq2, false)
                }
                3 -> {
                    holder.setText(R.id.bq1, tags[0])
                    holder.setText(R.id.bq2, tags[1])
                    holder.setText(R.id.bq3, tags[2])
                    holder.setGone(R.id.bq1, false)
                    holder.setGone(R.id.bq2, false)
                    holder.setGone(R.id.bq3, false)
                }

            }
            holder.getView<LinearLayout>(R.id.linear_game).setOnClickListener {
                // The only extra passed is vItemIndex 2, so the game id reaches the next screen
                // through GlobalState.gameId, which GiftListFragment also reads.
                GlobalState.gameId = item.game_id
                openActivity(context, GameDetailNewActivity::class.java, arrayOf("vItemIndex" to 2))
            }

        }

    }
}
