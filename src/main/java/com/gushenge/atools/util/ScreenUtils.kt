/*
 * Reads the status bar height in pixels from the platform dimen, 0 when it is missing, and sets a
 * view's margins; setMargins throws unless layoutParams is MarginLayoutParams, and requestLayout
 * applies the change.
 */
package com.gushenge.atools.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup

object ScreenUtils {
    fun statusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(left, top, right, bottom)
    requestLayout()
}
