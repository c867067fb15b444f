/*
 * Shared click listener that starts the license screen activity, with no extras, through the
 * utility library's ActivityUtils; reuse INSTANCE rather than creating new instances.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import org.zalrivan.sheetviewer.AboutAppActivity;
import org.zalrivan.sheetviewer.LicenseActivity;

public final class LicenseClickListener implements View.OnClickListener {
    public static final LicenseClickListener INSTANCE;

    static {
        INSTANCE = new LicenseClickListener();
    }

    @Override
    public final void onClick(View view) {
        ActivityUtils.startActivity(LicenseActivity.class);
    }
}
