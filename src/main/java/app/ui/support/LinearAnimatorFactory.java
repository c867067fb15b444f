/*
 * Chooses an animator by style. Style 2 builds a new SetupValueAnimator with LinearOutSlowIn and
 * codes 1/1, and style 3 builds one with DecelerateInterpolator and codes 9/8. Any other style
 * returns AnimUtils.e(80), which covers SLIDE_IN (1), SLOW_OUT_FAST (4) and BOUNCE (9). The lookup
 * method does not depend on style.
 */
package app.ui.support;

import android.animation.Animator;
import android.view.animation.DecelerateInterpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import carbon.animation.AnimUtils;

import java.util.List;

/**
 * @see carbon.animation.AnimUtils
 */
public final class LinearAnimatorFactory implements AnimUtils.a_2, service.Lookup {
  public final int style;

  @Override
  public Animator getAnimator() {
    // Declared once outside the switch; cases 2 and 3 each assign it before use, and the default
    // case returns without touching it.
    final anim.SetupValueAnimator animator;
    switch (style) {
      default:
        return AnimUtils.e(80);
      case 2:
        animator = new anim.SetupValueAnimator();
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.setOnSetupValuesListener(new anim.SetupValuesCallback(animator, 1));
        animator.addUpdateListener(new anim.UpdateCallback(animator, 1));
        return animator;
      case 3:
        animator = new anim.SetupValueAnimator();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setOnSetupValuesListener(new anim.SetupValuesCallback(animator, 9));
        animator.addUpdateListener(new anim.UpdateCallback(animator, 8));
        return animator;
    }
  }

  public LinearAnimatorFactory(int style) {
    this.style = style;
  }

  /**
   * Passes the string straight to okhttp3.h_2.a and returns that list unchanged.
   */
  public List lookup(final String s) {
    return okhttp3.h_2.a(s);
  }

  public static final LinearAnimatorFactory SLIDE_IN = new LinearAnimatorFactory(1);

  public static final LinearAnimatorFactory SLIDE_OUT_SLOW = new LinearAnimatorFactory(2);

  public static final LinearAnimatorFactory DECELERATE = new LinearAnimatorFactory(3);

  public static final LinearAnimatorFactory SLOW_OUT_FAST = new LinearAnimatorFactory(4);

  public static final LinearAnimatorFactory BOUNCE = new LinearAnimatorFactory(9);
}
