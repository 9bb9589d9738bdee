package com.tellerel.core.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.gushenge.core.beans.Game

/** The binding of layout/item_gift: the gift's name in the root, bound as soon as it is set. */
class ItemGiftBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    var gift: Game? = null
        set(value) {
            field = value
            executeBindings()
        }

    init {
        setRootTag(root)
    }

    override fun executeBindings() {
        (root as TextView).text = gift?.name
    }

    override fun invalidateAll() = executeBindings()

    override fun hasPendingBindings() = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
