/*
 * Copies the gid extra into GlobalState.gameId, empty when absent, and only then commits a
 * GiftListFragment into the activity's own content frame, so the id is set before the fragment
 * exists and no layout file is inflated.
 */
package com.tellerel.core.activities

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.gushenge.core.config.GlobalState
import com.tellerel.core.fragments.tabs.GiftListFragment

/** The gifts of the game in the "gid" extra. */
class GiftItemActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlobalState.gameId = intent.getStringExtra("gid").orEmpty()
        supportFragmentManager.beginTransaction().replace(android.R.id.content, GiftListFragment()).commit()
    }
}
