/*
 * Both classes pass their constructor arguments straight to RecyclerView and LinearLayoutManager
 * and add nothing, so they behave exactly like them.
 */
package com.tellerel.core.utils.MyRecyclerView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MyRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)

class XLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)
