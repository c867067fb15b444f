// Stand-in for the unserved library androidx.databinding:viewbinding: the view-binding interface
// (androidx.viewbinding.ViewBinding) under the name the project's binding delegates bound their
// type parameter with. root() is the name the delegates call.
package viewbinding;

import android.view.View;

public interface Binding {
    View getRoot();

    default View root() {
        return getRoot();
    }
}
