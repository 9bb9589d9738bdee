/*
 * Drives the real activities under Robolectric against the local backend server, which
 * startBackend launches once for the class. Requests run on their own threads and post results to
 * the main looper, whose tasks run only when the test idles it, so every wait goes through
 * waitUntil. start builds an activity on a tab, startNext builds the screen the app asked to open,
 * and the other helpers read BaseQuickAdapter data and load-more status or trigger a refresh.
 */
package com.tellerel.core

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.*
import android.webkit.WebView
import android.widget.*
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.gushenge.core.beans.*
import com.gushenge.core.config.*
import com.tellerel.core.activities.*
import com.tellerel.core.fragments.tabs.RecommendFragment
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The port is taken from ApiUrls.base, so the server listens where the app sends its
            // requests.
            backend.start(URL(ApiUrls.base).port)
        }
    }

    private fun waitUntil(check: () -> Boolean) {
        // At most 500 rounds: the 10 ms real sleep gives worker threads time for their HTTP calls
        // and the 20 ms idle runs what they posted, so a check fails after about five seconds of
        // sleep.
        repeat(500) {
            if (check()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        fail("timed out")
    }

    private fun <T : Activity> start(type: Class<T>, tab: Int = 0) =
        Robolectric.buildActivity(type, Intent(getApplication(), type).putExtra("vItemIndex", tab)).setup().get()

    private fun <T : Activity> startNext(type: Class<T>): T {
        // Robolectric records started intents instead of launching them; this takes the next one
        // and fails if it names another class.
        val intent = shadowOf(getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)!!

    private val RecyclerView.data get() = (adapter as BaseQuickAdapter<*, *>).data

    /**
     * Throws unless that row is laid out, so callers first wait on childCount or data.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.ended() = (adapter as BaseQuickAdapter<*, *>).loadMoreModule.loadMoreStatus == LoadMoreStatus.End

    private fun RecyclerView.loadToEnd() {
        // Each round scrolls past the last item so the list asks for more, then waits until it
        // grows or reaches End; news goes 4, then 8, then an empty page ends it.
        while (!ended()) {
            val size = data.size
            scrollToPosition(size)
            waitUntil { data.size > size || ended() }
        }
    }

    private fun Activity.pull(id: Int) {
        // Calls SwipeRefreshLayout's private mListener by reflection, as a finished pull would, so
        // this depends on that field's name.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(findViewById(id)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!

    @Test
    fun launcherShowsRecommendTab() {
        val activity = start(MainActivity::class.java)
        val tabs = activity.findViewById<ViewGroup>(R.id.tabRow)!!
        assertEquals(listOf("Recommend", "News", "Gifts"), (0..2).map { (tabs.getChildAt(it) as TextView).text })
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is RecommendFragment)
        activity.pull(R.id.srlRoot)
        tabs.getChildAt(1).performClick()
        // commit is asynchronous, so the news fragment is attached before its list is looked up.
        activity.supportFragmentManager.executePendingTransactions()
        waitUntil { activity.list(R.id.rvNews).data.size == 4 }
    }

    @Test
    fun recommendListsOpeningsWithTagsAndRefreshes() {
        val activity = start(MainActivity::class.java)
        val list = activity.list(R.id.rvRecomNew)
        waitUntil { list.childCount == 4 && list.row(0).findViewById<ImageView>(R.id.icon_img)!!.drawable != null }
        // The time and the server name, joined by two spaces.
        assertEquals("10:00  S1", list.row(0).text(R.id.fu_time).text)
        val tags = { row: View -> listOf(R.id.bq1, R.id.bq2, R.id.bq3).map { row.text(it) }.filter { it.visibility == View.VISIBLE }.map { it.text } }
        assertEquals(listOf(listOf(), listOf("RPG"), listOf("Casual", "Farm", "New"), listOf()), (0..3).map { tags(list.row(it)) })
        // The holder at position 2, showing three tags, is rebound with position 1's data to check
        // that surplus tag views are hidden again on reuse.
        val recycled = list.findViewHolderForAdapterPosition(2)!!
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(recycled, 1)
        assertEquals(listOf("RPG"), tags(recycled.itemView))

        val before = list.adapter
        activity.pull(R.id.srlRoot)
        // A refresh sets a new adapter, so the wait checks identity and then the four rows.
        waitUntil { list.adapter !== before && list.childCount == 4 }
    }

    @Test
    fun recommendRowTapOpensTheGamesGifts() {
        val list = start(MainActivity::class.java).list(R.id.rvRecomNew)
        waitUntil { list.childCount == 4 }
        list.row(1).performClick()
        assertEquals("2", GlobalState.gameId)
        val gifts = startNext(GameDetailNewActivity::class.java).list(R.id.rvList)
        // The gift row's root is the TextView that ItemGiftBinding fills with the name.
        waitUntil { gifts.data.size == 3 && (gifts.row(0) as TextView).text == "Egg" }
        assertEquals(listOf("Egg", "Scale", "Fang"), gifts.data.map { (it as Game).name })
    }

    @Test
    fun newsLoadsPagesUntilAnEmptyOneAndRefreshReplaces() {
        val activity = start(MainActivity::class.java, 1)
        val list = activity.list(R.id.rvNews)
        waitUntil { list.data.size == 4 && list.row(0).text(R.id.tvTitle).text == "Season two begins" }
        list.loadToEnd()
        // Two pages of four; the third comes back empty, which ends loading.
        assertEquals(8, list.data.size)
        activity.pull(R.id.srlRoot)
        waitUntil { list.data.size == 4 }
        assertEquals("Season two begins", (list.data[0] as News).title)
    }

    @Test
    fun newsTapOpensItsPage() {
        val list = start(MainActivity::class.java, 1).list(R.id.rvNews)
        waitUntil { list.data.size == 4 }
        list.row(1).performClick()
        val browser = startNext(BrowserActivity::class.java)
        // Row 1 is news 102: its title becomes the browser's title and its id is appended to
        // newsBase.
        assertEquals("Server S7 opens", browser.title)
        val web = browser.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals(ApiUrls.newsBase + "102", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun giftsLoadPagesUntilThePageCountAndRefreshReplaces() {
        // GlobalState is shared, so it is set here rather than left as another test had it.
        GlobalState.gameId = "1"
        val activity = start(MainActivity::class.java, 2)
        val list = activity.list(R.id.rvList)
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        waitUntil { list.data.size == 10 }
        list.loadToEnd()
        // 21 gifts make pageCount (21 + 9) / 10 = 3, with pages of 10, 10 and 1.
        assertEquals(21, list.data.size)
        assertTrue(list.data.all { (it as Game).gameId == "1" })
        // The gift tab's refresh layout is R.id.root, not srlRoot.
        activity.pull(R.id.root)
        waitUntil { list.data.size == 10 }
    }

    @Test
    fun giftTapOpensThatGamesGifts() {
        GlobalState.gameId = ""
        val list = start(MainActivity::class.java, 2).list(R.id.rvList)
        waitUntil { list.data.size == 10 }
        list.row(0).performClick()
        val gifts = startNext(GiftItemActivity::class.java).list(R.id.rvList)
        // GiftItemActivity's onCreate copied its gid extra, the tapped gift's game, into
        // GlobalState.
        assertEquals("1", GlobalState.gameId)
        waitUntil { gifts.data.size == 10 }
        assertTrue(gifts.data.all { (it as Game).gameId == "1" })
    }
}
