/*
 * Clamps a float into a range and interpolates linearly between two floats.
 */
package ui.effects;


import java.util.Random;

/*
 * It is used for math calculation functions
 */
public final class MathUtils {
  static {
    new Random();
  }

  public static float clamp(float v, float min, float max) {
    float newValue = v;
    if (v < min) newValue = min;
    else if (v > max) newValue = max;
    return newValue;
  }
  
  public static float lerp(float start, float stop, float fraction) {
    // Example: lerp(10, 20, 0.25) = 12.5; fractions outside 0 to 1 extrapolate.
    return start + (stop - start) * fraction;
  }

}
