// Stand-in for the unserved Carbon library: carbon.widget.AutoSizeTextMode, the auto-size mode
// type that app.ui.widget.AutoSizeTarget names. No constant of it is used.
package carbon.widget;

public enum AutoSizeTextMode {
}
