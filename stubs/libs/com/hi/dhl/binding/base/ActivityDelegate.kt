// Stand-in for the unserved library hi-dhl Binding (com.hi.dhl.binding.base.ActivityDelegate): the
// base of the activity binding delegate. a is the cached binding (viewBinding in the library), b the
// tag of the lifecycle fragment (LIFECYCLE_FRAGMENT_TAG); the binding is dropped when the activity
// is destroyed.
package com.hi.dhl.binding.base

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import viewbinding.Binding

abstract class ActivityDelegate<T : Binding>(activity: Activity) {
    protected var a: T? = null
    protected val b = "com.hi.dhl.binding.lifecycle_fragment"

    init {
        if (activity is ComponentActivity) {
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    a = null
                }
            })
        }
    }
}
