/*
 * Shows a Game's name in a row whose root is itself a TextView; setting gift rebinds at once, and
 * null clears the text.
 */
package com.tellerel.core.databinding

import android.view.View
import android.widget.TextView
import com.gushenge.core.beans.Game

/** The binding of layout/item_gift: the gift's name in the root. */
class ItemGiftBinding(root: View) : ImmediateBinding(root) {
    var gift: Game? = null
        set(value) {
            field = value
            executeBindings()
        }

    override fun executeBindings() {
        (root as TextView).text = gift?.name
    }
}
