// Stand-in for the unserved library androidx.databinding:viewbinding: the view-binding interface
// that the generated binding classes implement and the binding delegates bind their type to.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
