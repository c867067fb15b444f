/*
 * Orders views by ascending elevation plus translationZ, treating any view that is not an
 * ElevationShadowTarget as height 0.
 */
package ui.effects;

import android.view.View;

import app.ui.widget.ElevationShadowTarget;

import java.util.Comparator;

public class ElevationComparator implements Comparator<View> {
    @Override
    public int compare(View a, View b) {
        float za = 0, zb = 0;
        if (a instanceof ElevationShadowTarget) {
            ElevationShadowTarget v = (ElevationShadowTarget) a;
            za = v.getElevation() + v.getTranslationZ();
        }
        if (b instanceof ElevationShadowTarget) {
            ElevationShadowTarget v = (ElevationShadowTarget) b;
            zb = v.getElevation() + v.getTranslationZ();
        }
        // Signum keeps small gaps meaningful: 0.5 against 0 gives 1 rather than a truncated 0.
        return (int) Math.signum(za - zb);
    }
}
