// Stand-in for Anko's dimension helpers: dp to pixels at the screen's density.
package org.jetbrains.anko

import android.content.Context

fun Context.dip(value: Int): Int = dip(value.toFloat())

fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()
