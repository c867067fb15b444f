/*
 * Shared click listener that opens the privacy policy web page. The code from
 * ViewUtils.getLanguageCode is appended to the page name, so that code picks which page is loaded.
 */
package app.listeners;

import android.view.View;

import org.zalrivan.sheetviewer.AboutAppActivity;

import app.navigation.ActivityUtils;
import ui.support.ViewUtils;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public static final PrivacyPolicyClickListener INSTANCE;

    static {
        INSTANCE = new PrivacyPolicyClickListener();
    }

    @Override
    public final void onClick(View view) {
        ActivityUtils.openUrl("https://app.host.example/term/privacy-policy-" + ViewUtils.getLanguageCode() + ".html");
    }
}
