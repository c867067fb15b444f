/*
 * Picks an animator recipe from the integer style. Style 2 builds a new SetupValueAnimator with an
 * accelerate-decelerate interpolator, and style 3 returns AnimUtils.b(). Every other style returns
 * AnimUtils.d(), and that includes the LINEAR_IN (0), ACCELERATE_IN (1) and OVERSHOOT (4)
 * instances.
 */
package app.ui.support;

import android.animation.Animator;
import android.view.animation.AccelerateDecelerateInterpolator;

import carbon.animation.AnimUtils;

/**
 * @see carbon.animation.AnimUtils
 */
public final class AnimatorFactory implements AnimUtils.a_2 {
  public final int style;

  @Override
  public Animator getAnimator() {
    switch (style) {
      default:
        return AnimUtils.d();
      case 2: {
        final anim.SetupValueAnimator animator = new anim.SetupValueAnimator();
        final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        animator.setInterpolator(interpolator);
        animator.setOnSetupValuesListener(new anim.SetupValuesCallback(animator, 4));
        // The interpolator instance set on the animator is the same one handed to the update
        // listener, so both use one easing curve.
        animator.addUpdateListener(new anim.InterpolatedUpdateListener(animator, interpolator));
        return animator;
      }
      case 3:
        return AnimUtils.b();
    }
  }

  public AnimatorFactory(int style) {
    this.style = style;
  }

  public static final AnimatorFactory LINEAR_IN = new AnimatorFactory(0);

  public static final AnimatorFactory ACCELERATE_IN = new AnimatorFactory(1);

  public static final AnimatorFactory FAST_OUT = new AnimatorFactory(2);

  public static final AnimatorFactory SLOW_IN = new AnimatorFactory(3);

  public static final AnimatorFactory OVERSHOOT = new AnimatorFactory(4);
}
