/*
 * Builds an animator by style. Style 1 makes a SetupValueAnimator with AccelerateDecelerate,
 * passing that same interpolator to an EasedUpdateListener. Style 2, the NONE instance, returns
 * AnimUtils.a(). Any other style builds a FastOutLinearIn animator with codes 8/7, so FADE_IN (0),
 * SCALE (3) and FAST_OUT_SLOW (7) all behave alike.
 */
package app.ui.support;

import android.animation.Animator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import carbon.animation.AnimUtils;

/**
 * @see carbon.animation.AnimUtils
 */
public final class MixedAnimatorFactory implements AnimUtils.a_2, service.Callback {
  public final int style;

  @Override
  public Animator getAnimator() {
    switch (style) {
      // This branch catches every style other than 1 and 2, for example SCALE's 3 and
      // FAST_OUT_SLOW's 7.
      default: {
        final anim.SetupValueAnimator animator = new anim.SetupValueAnimator();
        animator.setInterpolator(new FastOutLinearInInterpolator());
        animator.setOnSetupValuesListener(new anim.SetupValuesCallback(animator, 8));
        animator.addUpdateListener(new anim.UpdateCallback(animator, 7));
        return animator;
      }
      case 1: {
        final anim.SetupValueAnimator animator = new anim.SetupValueAnimator();
        final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        animator.setInterpolator(interpolator);
        animator.setOnSetupValuesListener(new anim.SetupValuesCallback(animator, 2));
        // Reuses the interpolator set on the animator, so the listener eases values on the same
        // curve.
        animator.addUpdateListener(new anim.EasedUpdateListener(animator, interpolator));
        return animator;
      }
      case 2:
        return AnimUtils.a();
    }
  }

  public MixedAnimatorFactory(int style) {
    this.style = style;
  }

  public static final MixedAnimatorFactory FADE_IN = new MixedAnimatorFactory(0);

  public static final MixedAnimatorFactory ACCELERATE_DECELERATE = new MixedAnimatorFactory(1);

  public static final MixedAnimatorFactory NONE = new MixedAnimatorFactory(2);

  public static final MixedAnimatorFactory SCALE = new MixedAnimatorFactory(3);

  public static final MixedAnimatorFactory FAST_OUT_SLOW = new MixedAnimatorFactory(7);
}
