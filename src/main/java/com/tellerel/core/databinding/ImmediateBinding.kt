/*
 * Base of the hand-written bindings: setRootTag links the root back to its binding, invalidateAll
 * binds at once, and nothing is ever queued or observed.
 */
package com.tellerel.core.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/** A binding of this app's layouts: bound as soon as a variable is set, with no observable fields. */
abstract class ImmediateBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    init {
        setRootTag(root)
    }

    override fun invalidateAll() = executeBindings()

    override fun hasPendingBindings() = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
