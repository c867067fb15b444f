/*
 * Blends two packed ARGB integers channel by channel for animators, moving each 8-bit channel
 * linearly by the given fraction.
 */
package ui.effects;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {

  public ArgbEvaluator() {
  }

  public Object evaluate(float fraction, Object startValue, Object endValue) {
    int startValueInteger = (Integer) startValue;
    int startR = (startValueInteger >> 16) & 0xFF;
    int startB = startValueInteger & 0xFF;
    int startG = (startValueInteger >> 8) & 0xFF;
    int startA = (startValueInteger >> 24) & 0xFF;
    
    int endValueInteger = (Integer) endValue;
    int endR = (endValueInteger >> 16) & 0xFF;
    int endB = endValueInteger & 0xFF;
    int endG = (endValueInteger >> 8) & 0xFF;
    int endA = (endValueInteger >> 24) & 0xFF;

    // Each channel is truncated toward zero: red from 200 to 0 at fraction 0.25 gives 200 +
    // (int)(-50.0) = 150, and fraction 0.5 from 0 to 255 gives 127.
    int resultA = (int) (startA + (int) ((endA - startA) * fraction)) << (24);
    int resultR = (int) (startR + (int) ((endR - startR) * fraction)) << (16);
    int resultG = (int) (startG + (int) ((endG - startG) * fraction)) << (8);
    int resultB = (int) (startB + (int) ((endB - startB) * fraction));
    
    return resultA | resultR| resultG | resultB;
  }

}
