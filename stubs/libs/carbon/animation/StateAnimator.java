// Stand-in for the unserved Carbon library: carbon.animation.StateAnimator, which
// app.ui.widget.StateAnimatorProvider names. None of its members is used.
package carbon.animation;

public class StateAnimator {
}
