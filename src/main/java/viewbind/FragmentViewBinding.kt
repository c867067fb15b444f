/*
 * A property delegate that creates a Fragment's ViewBinding on first access and caches it in
 * viewBinding. If the fragment has no view yet, it inflates a new layout. Otherwise it binds to
 * the existing view, using static methods found by reflection.
 */
package viewbind

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.FragmentDelegate
import java.lang.reflect.Method
import kotlin.reflect.KProperty
import ui.support.ViewUtils

class FragmentViewBinding<T : ViewBinding>(clazz: Class<T>, fragment: Fragment) : FragmentDelegate<T>(fragment){

    val inflateMethod: Method = ViewUtils.findInflateMethod(clazz)
    val bindMethod: Method = ViewUtils.findBindMethod(clazz)

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(fragment: Fragment, property: KProperty<*>): T {
        var binding = viewBinding
        if (binding == null) {
            // Before the fragment's view exists, the inflated root is a separate tree that is not
            // the fragment's view. After that, bind reuses the fragment's view.
            binding =
                    if (fragment.view == null) {
                        inflateMethod.invoke(null, fragment.layoutInflater) as T
                    } else {
                        bindMethod.invoke(null, fragment.view) as T
                    }
            viewBinding = binding
        }
        return binding!!
    }

}
