package org.zalrivan.sheetviewer;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.zalrivan.db.AppDatabase;
import scriptserver.ScriptServer;

/**
 * The README's start (not part of the test run): the stand-in server, then the app through its launcher
 * intent, optionally with a VIEW intent for -Dsheet=LINK; prints the sheet list (and a column choice, if asked)
 * and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        ScriptServer server = AppHarness.startServer();
        try {
            AppHarness.startProviders();
            // A missing -Dsheet and an empty one both mean a plain launch with no VIEW data.
            String link = System.getProperty("sheet", "");
            MainActivity activity = AppHarness.launch(link.isEmpty() ? null : link).get();
            if (!link.isEmpty()) {
                // a sheet of several columns asks which one to import: the launcher shows that choice
                AppHarness.await(() -> !AppDatabase.instance.sheetDao().getSheets().isEmpty()
                        || (ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()));
            }
            // Read after the wait, so the latest dialog may be the column choice; any other dialog
            // type, or one already closed, prints nothing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof MaterialDialog && dialog.isShowing()) {
                System.out.println("== dialog: " + texts(dialog.getWindow().getDecorView()));
            }
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // The printout waits until the laid-out rows match the stored sheets, so it reflects
            // the database rather than a list still loading.
            AppHarness.await(() -> list.getChildCount() == AppDatabase.instance.sheetDao().getSheets().size());
            System.out.println("== " + activity.getTitle() + ": " + list.getChildCount() + " sheet(s)");
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("  " + texts(list.getChildAt(i)));
            }
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw
            // produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, and FileOutputStream
            // throws if target/ is missing there.
            File out = new File("target/screen.png");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("== screenshot: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // A hidden or empty TextView adds nothing; each shown text ends with " | ", so several
            // rows stay apart.
            return view.getVisibility() == View.VISIBLE && text.length() > 0 ? text + " | " : "";
        }
        StringBuilder sb = new StringBuilder();
        // Any other leaf view adds an empty string.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
