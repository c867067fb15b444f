// Stand-in for the unserved library hi-dhl Binding (com.hi.dhl.binding.base.FragmentDelegate): the
// base of the fragment binding delegate. viewBinding is the cached binding; it is dropped when the
// fragment is destroyed.
package com.hi.dhl.binding.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding

abstract class FragmentDelegate<T : ViewBinding>(fragment: Fragment) {
    protected var viewBinding: T? = null

    init {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                viewBinding = null
            }
        })
    }
}
