/*
 * Adds one clickable TextView per name in R.array.tabs to tabRow and puts the fragment at the same
 * index of tabs into R.id.container. Names and fragments match only by position, so the array and
 * the list must keep the same order and length.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.tellerel.core.R
import com.tellerel.core.fragments.tabs.GiftListFragment
import com.tellerel.core.fragments.tabs.NewsListFragment
import com.tellerel.core.fragments.tabs.RecommendFragment
import kotlinx.android.synthetic.main.activity_main.*

/**
 * The launcher: a row of tabs over the tab shown, first the one in the "vItemIndex" extra.
 */
open class MainActivity : FragmentActivity() {
    // Each fragment is made once per activity, so returning to a tab reuses the same instance.
    private val tabs = listOf(RecommendFragment(), NewsListFragment.newInstance(1), GiftListFragment.newInstance())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        resources.getStringArray(R.array.tabs).forEachIndexed { i, name ->
            tabRow.addView(TextView(this).apply {
                text = name
                setPadding(24, 24, 24, 24)
                setOnClickListener { show(i) }
            })
        }
        // A missing extra opens tab 0; an index outside the list throws in show.
        show(intent.getIntExtra("vItemIndex", 0))
    }

    private fun show(index: Int) {
        supportFragmentManager.beginTransaction().replace(R.id.container, tabs[index]).commit()
    }
}
