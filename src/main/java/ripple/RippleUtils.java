/*
 * Builds ripple color state lists from a content color state list and checks ripple colors. On API
 * 21 and later it makes a two-entry list, selected and everything else, with each color's alpha
 * doubled. Below that, a ten-entry list covers selected, hovered, focused and pressed combinations
 * at the original alpha. Null content yields transparent colors.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

/** Utils for MaterialComponents ripple implementation. */
public class RippleUtils {

    /**
     * Lollipop is API 21. This flag decides both the shape of the list and whether alpha is
     * doubled.
     */
    public static final boolean SUPPORTS_RIPPLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /**
     * Each array is a state set matched against a view's drawable state; a set matches when the
     * view has every state listed.
     */
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] HOVERED_FOCUSED_STATE_SET = {
            android.R.attr.state_hovered, android.R.attr.state_focused
    };
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] HOVERED_STATE_SET = {android.R.attr.state_hovered};
    public static final int[] SELECTED_PRESSED_STATE_SET = {
            android.R.attr.state_selected, android.R.attr.state_pressed
    };
    public static final int[] SELECTED_HOVERED_FOCUSED_STATE_SET = {
            android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused
    };
    public static final int[] SELECTED_FOCUSED_STATE_SET = {
            android.R.attr.state_selected, android.R.attr.state_focused
    };
    public static final int[] SELECTED_HOVERED_STATE_SET = {
            android.R.attr.state_selected, android.R.attr.state_hovered
    };
    public static final int[] SELECTED_STATE_SET = {android.R.attr.state_selected};
    public static final int[] ENABLED_PRESSED_STATE_SET = {
            android.R.attr.state_enabled, android.R.attr.state_pressed
    };
    public static final String TAG = RippleUtils.class.getSimpleName();

    /**
     * Returns a ripple color state list derived from the input content color state list.
     */
    public static ColorStateList createRippleColor(ColorStateList rippleContentColor) {
        // ColorStateList takes the first entry whose states all match. So more specific sets must
        // come first, and StateSet.NOTHING, which matches anything, must come last.
        if (SUPPORTS_RIPPLE) {
            int[][] states = new int[2][];
            int[] colors = new int[2];

            states[0] = SELECTED_STATE_SET;
            // Each entry's color is looked up as if pressed: the selected entry under selected
            // plus pressed, and the catch-all entry under pressed alone.
            colors[0] = getRippleColorForState(rippleContentColor, SELECTED_PRESSED_STATE_SET);

            states[1] = StateSet.NOTHING;
            colors[1] = getRippleColorForState(rippleContentColor, PRESSED_STATE_SET);

            return new ColorStateList(states, colors);

        } else {
            // The ten entries run in this order: four selected combinations, plain selected, the
            // same four combinations without selected, then the default.
            int[][] states = new int[10][];
            int[] colors = new int[10];

            int i = 0;
            states[i] = SELECTED_PRESSED_STATE_SET;
            colors[i] = getRippleColorForState(rippleContentColor, SELECTED_PRESSED_STATE_SET);
            i++;

            states[i] = SELECTED_HOVERED_FOCUSED_STATE_SET;
            colors[i] = getRippleColorForState(rippleContentColor, SELECTED_HOVERED_FOCUSED_STATE_SET);
            i++;

            states[i] = SELECTED_FOCUSED_STATE_SET;
            colors[i] = getRippleColorForState(rippleContentColor, SELECTED_FOCUSED_STATE_SET);
            i++;

            states[i] = SELECTED_HOVERED_STATE_SET;
            colors[i] = getRippleColorForState(rippleContentColor, SELECTED_HOVERED_STATE_SET);
            i++;

            // Selected with no interactive state gets a transparent color, like the default entry
            // at the end.
            states[i] = SELECTED_STATE_SET;
            colors[i] = Color.TRANSPARENT;
            i++;

            states[i] = PRESSED_STATE_SET;
            colors[i] = getRippleColorForState(rippleContentColor, PRESSED_STATE_SET);
            i++;

            states[i] = HOVERED_FOCUSED_STATE_SET;
            colors[i] = getRippleColorForState(rippleContentColor, HOVERED_FOCUSED_STATE_SET);
            i++;

            states[i] = FOCUSED_STATE_SET;
            colors[i] = getRippleColorForState(rippleContentColor, FOCUSED_STATE_SET);
            i++;

            states[i] = HOVERED_STATE_SET;
            colors[i] = getRippleColorForState(rippleContentColor, HOVERED_STATE_SET);
            i++;

            states[i] = StateSet.NOTHING;
            colors[i] = Color.TRANSPARENT;

            return new ColorStateList(states, colors);
        }
    }

    /**
     * Looks up the content color for the given states, falling back to the list's default color;
     * null content gives 0, which is fully transparent.
     */
    public static int getRippleColorForState(
            ColorStateList rippleContentColor, int[] stateSet) {
        int rippleColor = 0;

        if (rippleContentColor != null) {
            rippleColor = rippleContentColor.getColorForState(stateSet, rippleContentColor.getDefaultColor());
        }

        // On ripple platforms alpha is doubled and capped at 255: alpha 64 becomes 128, and alpha
        // 200 becomes 255.
        return SUPPORTS_RIPPLE ? ColorUtils.setAlphaComponent(rippleColor, Math.min(2 * Color.alpha(rippleColor), 255)) : rippleColor;
    }

    /**
     * Returns a non-null ColorStateList based on the provided ColorStateList. If null, a
     * ColorStateList with transparent color is returned. On API levels 22 through 27, a warning is
     * logged if the default color is transparent while the enabled pressed color is not.
     */
    public static ColorStateList validateColorStateList(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            if (Color.alpha(colorStateList.getDefaultColor()) == 0
                    && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE_SET, 0)) != 0) {
                Log.w(
                        TAG,
                        "Use a non-transparent color for the default color as it will be used to finish"
                                + " ripple animations.");
            }
        }

        return colorStateList;
    }

    /** Returns whether a set of states contains the enabled state and a focused, pressed or hovered state. */
    public static boolean hasEnabledInteractiveState(int[] states) {
        boolean stateContainsEnabled = false;
        boolean stateContainsInteractive = false;
        // Any other state in the array is ignored. For example, {enabled, pressed} returns true,
        // while {pressed} alone, {enabled, selected} and an empty array all return false.
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                stateContainsEnabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                stateContainsInteractive = true;
            }
        }
        return stateContainsEnabled && stateContainsInteractive;
    }
}
