/*
 * A property delegate that binds a RecyclerView holder's itemView once, through a static bind
 * method found by reflection, and returns the cached binding afterwards.
 */
package viewbind

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import kotlin.reflect.KProperty
import ui.support.ViewUtils

class ViewHolderViewBinding<T : ViewBinding>(clazz: Class<T>) {

    var binding: T? = null
    val bindMethod: Method = ViewUtils.findBindMethod(clazz)

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(viewHolder: RecyclerView.ViewHolder, property: KProperty<*>): T {
        // The cache belongs to this delegate instance, so each holder that declares its own
        // delegate binds its own itemView once.
        if (binding == null) {
            binding = bindMethod.invoke(null, viewHolder.itemView) as T
        }
        return binding!!
    }
}
