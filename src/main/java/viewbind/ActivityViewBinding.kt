/*
 * A property delegate that inflates an Activity's ViewBinding on first access, installs its root
 * as the content view and caches it in viewBinding. The class's static inflate method is looked up
 * by reflection. On activities that are neither FragmentActivity nor AppCompatActivity, below API
 * 29, a headless LifecycleFragment is added first so its callback can clear the cache.
 */
package viewbind

import android.app.Activity
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.ActivityDelegate
import java.lang.reflect.Method
import kotlin.reflect.KProperty
import lifecycle.LifecycleFragment
import ui.support.ViewUtils

class ActivityViewBinding<T : ViewBinding>(clazz: Class<T>, val activity: Activity) : ActivityDelegate<T>(activity) {

    /**
     * Looked up once per delegate; it is invoked with a null receiver, so it must be a static
     * inflate(LayoutInflater).
     */
    var inflateMethod: Method = ViewUtils.findInflateMethod(clazz)

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(activity: Activity, property: KProperty<*>): T {
        var binding = viewBinding
        if (binding == null) {
            //如果没有AppCompatActivity或FragmentActivity，就添加个无UI的Fragment用来监听生命周期
            if (this.activity !is FragmentActivity
                    && this.activity !is AppCompatActivity
                    && Build.VERSION.SDK_INT < 29) {
                val fragmentManager = this.activity.fragmentManager
                // The tag check keeps repeated accesses after a cleared cache from adding a second
                // lifecycle fragment.
                if (fragmentManager.findFragmentByTag(LIFECYCLE_FRAGMENT_TAG) == null) {
                    fragmentManager.beginTransaction()
                            .add(LifecycleFragment { viewBinding = null }, LIFECYCLE_FRAGMENT_TAG)
                            .commit()
                    // Executes the add immediately, so the fragment is in place before the binding
                    // is created and cached.
                    fragmentManager.executePendingTransactions()
                }
            }

            binding = inflateMethod.invoke(null, activity.layoutInflater) as T
            // Inflation and setContentView happen together on first access, so that access sets
            // the activity's content.
            activity.setContentView(binding.root)
            viewBinding = binding
        }
        return binding!!
    }

}
