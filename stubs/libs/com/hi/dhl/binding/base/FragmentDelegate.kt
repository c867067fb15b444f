// Stand-in for the unserved library hi-dhl Binding (com.hi.dhl.binding.base.FragmentDelegate): the
// base of the fragment binding delegate. a is the cached binding (viewBinding in the library); it is
// dropped when the fragment is destroyed.
package com.hi.dhl.binding.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import viewbinding.Binding

abstract class FragmentDelegate<T : Binding>(fragment: Fragment) {
    protected var a: T? = null

    init {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                a = null
            }
        })
    }
}
