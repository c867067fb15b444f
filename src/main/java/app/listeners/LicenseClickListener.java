package app.listeners;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.w_2;

import org.zalrivan.sheetviewer.AboutAppActivity;
import org.zalrivan.sheetviewer.LicenseActivity;

public final class LicenseClickListener implements View.OnClickListener {
    public static final LicenseClickListener INSTANCE;

    static {
        INSTANCE = new LicenseClickListener();
    }

    @Override
    public final void onClick(View view) {
        reflect.PropertyRef[] delegates = AboutAppActivity.delegates;
        Context context = w_2.d();
        // Targets LicenseActivity by its class name within this app's own package. No extras
        // bundle is supplied.
        com.blankj.utilcode.util.a_2.a(context, null, context.getPackageName(), LicenseActivity.class.getName(), null);
    }
}
