/*
 * Creates a new SetupValueAnimator on each call and configures it by style. Style 1 gets
 * FastOutLinearIn with setup code 5 and update code 4. Every other style gets
 * DecelerateInterpolator with codes 10 and 9.
 */
package app.ui.support;

import android.animation.Animator;
import android.view.animation.DecelerateInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import carbon.animation.AnimUtils;

/**
 * @see carbon.animation.AnimUtils
 */
public final class DecelerateAnimatorFactory implements AnimUtils.a_2 {
  public final int style;

  @Override
  public Animator getAnimator() {
    final anim.SetupValueAnimator animator = new anim.SetupValueAnimator();
    // SLOW_OUT (style 2) has no case of its own, so it builds the same animator as DECELERATE_OUT
    // (style 0).
    switch (style) {
      default:
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setOnSetupValuesListener(new anim.SetupValuesCallback(animator, 10));
        animator.addUpdateListener(new anim.UpdateCallback(animator, 9));
        return animator;
      case 1:
        animator.setInterpolator(new FastOutLinearInInterpolator());
        animator.setOnSetupValuesListener(new anim.SetupValuesCallback(animator, 5));
        animator.addUpdateListener(new anim.UpdateCallback(animator, 4));
        return animator;
    }
  }

  public DecelerateAnimatorFactory(int style) {
    this.style = style;
  }

  public static final DecelerateAnimatorFactory SLOW_OUT = new DecelerateAnimatorFactory(2);

  public static final DecelerateAnimatorFactory DECELERATE_OUT = new DecelerateAnimatorFactory(
      0
  );

  public static final DecelerateAnimatorFactory FAST_OUT_LINEAR_IN = new DecelerateAnimatorFactory(
      1
  );
}
