/*
 * Returns AnimUtils.c() for most styles, including EMPTY_0, EMPTY_3 and EMPTY_6. Styles 1 and 2
 * return null, so callers using EMPTY_1 or EMPTY_2 must handle receiving no animator.
 */
package app.ui.support;

import android.animation.Animator;

import carbon.animation.AnimUtils;
import carbon.recycler.DividerItemDecoration;

/**
 * @see carbon.animation.AnimUtils
 */
public final class NullAnimatorFactory implements AnimUtils.a_2, DividerItemDecoration.a_2 {
  public final int style;

  @Override
  public Animator getAnimator() {
    switch (style) {
      default:
        return AnimUtils.c();
      // Styles 1 and 2 both yield null rather than an animator, so these cases bypass AnimUtils
      // entirely.
      case 1: {
        return null;
      }
      case 2: {
        return null;
      }
    }
  }

  public static final NullAnimatorFactory EMPTY_0 = new NullAnimatorFactory(0);

  public static final NullAnimatorFactory EMPTY_1 = new NullAnimatorFactory(1);

  public static final NullAnimatorFactory EMPTY_2 = new NullAnimatorFactory(2);

  public static final NullAnimatorFactory EMPTY_3 = new NullAnimatorFactory(3);

  public static final NullAnimatorFactory EMPTY_6 = new NullAnimatorFactory(6);

  public NullAnimatorFactory(int style) {
    this.style = style;
  }
}
