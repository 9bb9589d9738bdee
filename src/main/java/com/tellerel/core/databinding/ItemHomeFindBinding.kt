package com.tellerel.core.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.gushenge.core.beans.News
import com.tellerel.core.R

/** The binding of layout/item_home_find: the news title in tvTitle, bound as soon as it is set. */
class ItemHomeFindBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    private val tvTitle: TextView = root.findViewById(R.id.tvTitle)!!

    var home: News? = null
        set(value) {
            field = value
            executeBindings()
        }

    init {
        setRootTag(root)
    }

    override fun executeBindings() {
        tvTitle.text = home?.title
    }

    override fun invalidateAll() = executeBindings()

    override fun hasPendingBindings() = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
