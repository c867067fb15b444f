// Stand-in for the unserved Carbon library: carbon.animation.StateAnimator, under the package name
// app.ui.widget.StateAnimatorProvider imports. None of its members is used.
package animation;

public class StateAnimator {
}
