/*
 * Shows a News title in the row's tvTitle, looked up once when the binding is built, so a layout
 * without it fails there; setting home rebinds at once, and null clears it.
 */
package com.tellerel.core.databinding

import android.view.View
import android.widget.TextView
import com.gushenge.core.beans.News
import com.tellerel.core.R

/** The binding of layout/item_home_find: the news title in tvTitle. */
class ItemHomeFindBinding(root: View) : ImmediateBinding(root) {
    private val tvTitle: TextView = root.findViewById(R.id.tvTitle)!!

    var home: News? = null
        set(value) {
            field = value
            executeBindings()
        }

    override fun executeBindings() {
        tvTitle.text = home?.title
    }
}
