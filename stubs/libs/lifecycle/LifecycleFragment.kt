// Stand-in for the unserved library hi-dhl Binding's LifecycleFragment: a view-less framework
// fragment that reports its destruction, so a binding held for a plain Activity can be dropped.
package lifecycle

import android.app.Fragment

class LifecycleFragment(private val onDestroyed: () -> Unit = {}) : Fragment() {
    override fun onDestroy() {
        super.onDestroy()
        onDestroyed()
    }
}
