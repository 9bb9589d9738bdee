/*
 * Turns an inflated item view into its binding: getLayoutId maps a root tag to one of the two
 * binding layouts, and getDataBinder builds an ItemGiftBinding or ItemHomeFindBinding from the
 * view and that layout id. Any other layout gives null and any other tag gives 0, so no binding
 * exists for them.
 */
package androidx.databinding

import android.view.View
import com.tellerel.core.R
import com.tellerel.core.databinding.ItemGiftBinding
import com.tellerel.core.databinding.ItemHomeFindBinding

/** As the data-binding compiler writes it: the app's binding layouts, found by their root tags. */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.item_gift -> ItemGiftBinding(view)
            R.layout.item_home_find -> ItemHomeFindBinding(view)
            else -> null
        }

    /**
     * Layouts with several root views never get a binding here.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?) = when (tag) {
        "layout/item_gift_0" -> R.layout.item_gift
        "layout/item_home_find_0" -> R.layout.item_home_find
        else -> 0
    }

    override fun convertBrIdToString(localId: Int): String? = null
}

/** As the data-binding compiler writes it for an app without binding adapters. */
interface DataBindingComponent
