/*
 * Animates a float from one value to another while holding start and end offsets and a clip path
 * for drawing.
 */
package ui.effects;

import android.animation.ValueAnimator;
import android.graphics.Path;

public class PathAnimator extends ValueAnimator {

  public float startOffset;
  public float endOffset;
  public float progress;
  public Path clipPath;
  
  public PathAnimator(float startOffset, float endOffset, float from, float to) {
    super();
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.clipPath = new Path();
    // Inverse winding fills everything outside the path.
    this.clipPath.setFillType(Path.FillType.INVERSE_WINDING);
    this.setFloatValues(from,to);  
  }
}
