package org.zalrivan.sheetviewer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;
import com.blankj.utilcode.util.UtilsFileProvider;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import razerdp.basepopup.BasePopupInitializer;
import scriptserver.ScriptServer;

/** What the host does for the app under Robolectric: providers, the script server stand-in, the launcher intent. */
public final class AppHarness {
    private AppHarness() {
    }

    /** Android starts the manifest's providers before any activity; Robolectric does not. */
    public static void startProviders() {
        ProviderInfo files = new ProviderInfo();
        files.authority = "org.zalrivan.sheetviewer.utilcode.fileprovider";
        files.grantUriPermissions = true;
        Robolectric.buildContentProvider(UtilsFileProvider.class).create(files);
        Robolectric.setupContentProvider(BasePopupInitializer.class,
                "com.github.razerdp.org.zalrivan.sheetviewer.BasePopupInitializer");
    }

    /** Starts the stand-in on 127.0.0.1 with the sample workbooks and points the app's scriptUrl setting at it. */
    public static ScriptServer startServer() throws IOException {
        ScriptServer server = ScriptServer.start(0, Paths.get("stubs/script-server/data"));
        System.setProperty("sheetviewer.scriptUrl", server.execUrl());
        return server;
    }

    public static String sheetLink(String id) {
        return "https://docs.google.com/spreadsheets/d/" + id + "/edit";
    }

    /** The manifest's launcher activity, started by its launcher intent, optionally with a VIEW intent's link. */
    @SuppressWarnings("unchecked")
    public static ActivityController<MainActivity> launch(String link) throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (link != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        }
        Class<MainActivity> launcher = (Class<MainActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /** Idles the main looper until the condition holds (imports run on OkHttp's thread, Room's on its own). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
