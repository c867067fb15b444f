// Stand-in for the unserved library androidx.databinding:viewbinding: androidx.viewbinding.ViewBinding
// under the name the generated binding classes implement. It extends Binding so the bindings fit
// the delegates' bound.
package viewbinding;

public interface ViewBinding extends Binding {
}
