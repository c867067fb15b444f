/*
 * Click listener that ignores every click; INSTANCE offers one shared object to reuse.
 */
package app.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();
    public NoOpClickListener() {
    }

    @Override
    public final void onClick(final View view) {
    }
}
