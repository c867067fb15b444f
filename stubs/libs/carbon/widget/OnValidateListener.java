// Stand-in for the unserved Carbon library: carbon.widget.OnValidateListener, the listener type
// that app.ui.widget.ValidatableTarget names. None of its methods is called.
package carbon.widget;

public interface OnValidateListener {
}
