// Stand-in for the unserved Carbon library: carbon.widget.OnInsetsChangedListener, the listener
// type that app.ui.widget.InsetsTarget names. None of its methods is called.
package carbon.widget;

public interface OnInsetsChangedListener {
}
