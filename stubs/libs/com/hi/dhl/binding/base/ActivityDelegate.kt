// Stand-in for the unserved library hi-dhl Binding (com.hi.dhl.binding.base.ActivityDelegate): the
// base of the activity binding delegate. viewBinding is the cached binding, LIFECYCLE_FRAGMENT_TAG
// the tag of the lifecycle fragment; the binding is dropped when the activity is destroyed.
package com.hi.dhl.binding.base

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding

abstract class ActivityDelegate<T : ViewBinding>(activity: Activity) {
    protected var viewBinding: T? = null
    protected val LIFECYCLE_FRAGMENT_TAG = "com.hi.dhl.binding.lifecycle_fragment"

    init {
        if (activity is ComponentActivity) {
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    viewBinding = null
                }
            })
        }
    }
}
