/*
 * Shared click listener whose onClick does nothing; reuse INSTANCE rather than creating new
 * instances.
 */
package app.listeners;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE;

    static {
        INSTANCE = new EmptyClickListener();
    }

    @Override
    public final void onClick(View view) {
    }
}
