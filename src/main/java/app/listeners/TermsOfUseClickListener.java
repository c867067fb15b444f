/*
 * Shared click listener that opens the terms-of-use web page, choosing the page by appending the
 * code from ViewUtils.getLanguageCode to its name.
 */
package app.listeners;

import android.view.View;

import org.zalrivan.sheetviewer.AboutAppActivity;

import app.navigation.ActivityUtils;
import ui.support.ViewUtils;

public final class TermsOfUseClickListener implements View.OnClickListener {
    public static final TermsOfUseClickListener INSTANCE;

    static {
        INSTANCE = new TermsOfUseClickListener();
    }

    @Override
    public final void onClick(View view) {
        ActivityUtils.openUrl("https://app.host.example/term/terms-of-use-" + ViewUtils.getLanguageCode() + ".html");
    }
}
