/*
 * Drives MainActivity and the screens it opens under Robolectric, against the script server from
 * AppHarness. Each test checks what the user sees and what is stored in the Room database and the
 * SPUtils preferences. Every test starts with cleared tables and preference stores, then acts only
 * through real views and dialogs: the floating button's link dialog, the column chooser, row
 * buttons and the label filter fragment. Results appear asynchronously, so assertions poll through
 * AppHarness.await until the list or the database reaches the expected state. The helpers at the
 * end walk view trees to read shown texts, find rows by exact text and confirm dialogs.
 */
package org.zalrivan.sheetviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zalrivan.sheetviewer.AppHarness.await;
import static org.zalrivan.sheetviewer.AppHarness.launch;
import static org.zalrivan.sheetviewer.AppHarness.sheetLink;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import carbon.custom.LoadingLayout;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.blankj.utilcode.util.SPUtils;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.zalrivan.db.AppDatabase;
import org.zalrivan.db.entity.Label;
import org.zalrivan.db.entity.LabelLink;
import org.zalrivan.db.entity.Paragraph;
import org.zalrivan.db.entity.Sheet;
import scriptserver.ScriptServer;

/** The main screen's jobs driven through MainActivity's own views, with the script server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainScreenTest {
    /**
     * The single link imports six paragraphs straight into column 1. The multi link first asks
     * which column to import.
     */
    private static final String SINGLE = sheetLink("single");
    private static final String MULTI = sheetLink("multi");
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDatabase db;
    private ScriptServer server;
    /**
     * Only the error test creates this server, so tearDown stops it only when it is set.
     */
    private HttpServer local;

    @Before
    public void setUp() throws Exception {
        AppHarness.startProviders();
        db = AppDatabase.instance;
        db.clearAllTables();
        // Both the default and the paragraphProgress stores are cleared, so a label filter or
        // reading position saved by an earlier test cannot leak into this one.
        SPUtils.getInstance().clear();
        SPUtils.getInstance("paragraphProgress").clear();
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        if (local != null) local.stop(0);
        // Drops the script URL override that the error test sets, so later tests use the default
        // address again.
        System.clearProperty("sheetviewer.scriptUrl");
    }

    @Test
    public void startsToTheEmptyListAndEveryScreenOpens() throws Exception {
        MainActivity main = launch(null).get();
        assertEquals(0, list(main).getAdapter().getItemCount());
        for (int id : new int[] {R.id.floating_button, R.id.firstImage, R.id.secondImage}) {
            assertTrue(main.findViewById(id).isShown());
        }
        Intent sheet = new Intent(app, ParagraphActivity.class).putExtra("sheet_url", SINGLE)
                .putExtra("column", 1).putExtra("sheet_name", "Reading");
        Intent edit = new Intent(app, EditParagraphActivity.class)
                .putExtra("paragraph", new Paragraph(SINGLE, 1.01, 1, 0, "mine", "", "", 0));
        Activity screen = null;
        for (Intent intent : new Intent[] {new Intent(app, AboutAppActivity.class),
                new Intent(app, LicenseActivity.class), sheet, edit}) {
            screen = open(intent);
            assertFalse(screen.isFinishing());
        }
        assertEquals("mine", ((EditText) screen.findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void theLoadingLayoutsErrorSlotShowsTheGivenTextUnderTheGivenDrawable() throws Exception {
        MainActivity main = launch(null).get();
        LoadingLayout layout = new LoadingLayout(main, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layout_error, "@layout/item_search")
                .addAttribute(R.attr.error_text, "Failed")
                .addAttribute(R.attr.error_drawable, "@drawable/ic_copy").build());
        assertEquals("Failed", layout.errorTextView.getText().toString());
        assertTrue(layout.errorTextView.getCompoundDrawables()[1] != null);
    }

    @Test
    public void addsASheetByLinkDirectlyOrByTheChosenColumn() throws Exception {
        MainActivity main = launch(null).get();
        // A single-column link is added without a column dialog. Its row reads the sheet name,
        // COLUMN #1 and the creation time in the default SimpleDateFormat pattern.
        typeLink(main, SINGLE);
        await(() -> rows(main).size() == 1);
        long created = db.sheetDao().getSheets().get(0).getCreateTime();
        assertEquals(Arrays.asList("Reading", "COLUMN #1", new SimpleDateFormat().format(created)), rows(main).get(0));

        // A multi-column link opens the chooser. Picking 2 must store that column's cells in row
        // order.
        typeLink(main, MULTI);
        chooseColumn("2");
        await(() -> rows(main).size() == 2);
        assertTrue(rows(main).stream().anyMatch(r -> r.subList(0, 2).equals(Arrays.asList("Lessons", "COLUMN #2"))));
        assertEquals(Arrays.asList("Leçon un", "Bonjour.", "Merci."), contents(MULTI, 2));
    }

    @Test
    public void importsALinkSentByAnotherAppAlsoIntoTheRunningScreen() throws Exception {
        // Launching with a link acts like another app opening the sheet URL. newIntent then hands
        // a second link to the already running activity, which must import it too.
        ActivityController<MainActivity> controller = launch(SINGLE);
        await(() -> rows(controller.get()).size() == 1);
        assertEquals(6, contents(SINGLE, 1).size());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(MULTI)));
        chooseColumn("3");
        await(() -> rows(controller.get()).size() == 2);
        // The empty third cell of column 3 is kept as an empty paragraph, not dropped.
        assertEquals(Arrays.asList("Lektion eins", "Guten Morgen.", ""), contents(MULTI, 3));
    }

    @Test
    public void importErrorsShowTheirMessageAndEmptyDataNothing() throws Exception {
        // The harness server has no workbook of this name, and the snackbar must show
        // source_exception.
        MainActivity unknown = launch(sheetLink("no-such-workbook")).get();
        await(() -> snackbars(unknown).contains(app.getString(R.string.source_exception)));

        // A second server on an ephemeral loopback port answers every /exec call with HTTP 200.
        // The body is a success with empty data when the query contains "empty", and an HTML page
        // otherwise, which must be reported as script_format_hint.
        local = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        local.createContext("/exec", ex -> {
            boolean empty = ex.getRequestURI().getQuery().contains("empty");
            byte[] body = (empty ? "{\"success\":true,\"sheet_name\":\"Empty\",\"data\":[]}"
                    : "<html><body>Error 500</body></html>").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        local.start();
        System.setProperty("sheetviewer.scriptUrl", "http://127.0.0.1:" + local.getAddress().getPort() + "/exec");
        MainActivity bad = launch(sheetLink("empty")).get();
        // With empty data the progress dialog closes and nothing is added. The later count of
        // exactly one snackbar shows the empty import raised none.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        typeLink(bad, sheetLink("broken"));
        await(() -> snackbars(bad).contains(app.getString(R.string.script_format_hint)));
        assertEquals(1, snackbars(bad).size());

        // Binding port 0 and closing the socket at once leaves a port with nothing listening, so
        // the request fails to connect and network_failed is shown.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("sheetviewer.scriptUrl", "http://127.0.0.1:" + closedPort + "/exec");
        MainActivity offline = launch(SINGLE).get();
        await(() -> snackbars(offline).contains(app.getString(R.string.network_failed)));
        // The database is never cleared in this test, so this shows that none of the three imports
        // saved a sheet.
        assertTrue(db.sheetDao().getSheets().isEmpty());
    }

    @Test
    public void reImportRefreshesTheRowsAndKeepsInsertedOnes() throws Exception {
        MainActivity main = launch(SINGLE).get();
        await(() -> contents(SINGLE, 1).size() == 6);
        List<String> fresh = contents(SINGLE, 1);
        Paragraph first = db.paragraphDao().getParagraphsAtPosition(SINGLE, 1, 1.0).get(0);
        // Row 1.0 is changed to "stale". The expected list holds the fresh text, so the re-import
        // must overwrite it.
        first.setContent("stale");
        db.paragraphDao().updateParagraph(first);
        db.paragraphDao().insertParagraph(new Paragraph(SINGLE, 1.01, 1, 0, "mine", "", "", 0));

        typeLink(main, SINGLE);
        List<String> expected = new ArrayList<>(fresh);
        // Inserted row 1.01 sorts right after row 1, at index 1.
        expected.add(1, "mine");
        await(() -> contents(SINGLE, 1).equals(expected));
        assertEquals(1, rows(main).size());
    }

    @Test
    public void deletesASheetWithItsParagraphsAndReadingPosition() throws Exception {
        MainActivity main = launch(SINGLE).get();
        await(() -> rows(main).size() == 1);
        // A saved reading position under the sheet URL key must also be removed once the deletion
        // is confirmed.
        SPUtils.getInstance("paragraphProgress").put(SINGLE, 3);
        list(main).getChildAt(0).findViewById(R.id.imageSecond).performClick();
        clickPositive();
        await(() -> rows(main).isEmpty());
        assertTrue(db.sheetDao().getSheets().isEmpty());
        assertTrue(contents(SINGLE, 1).isEmpty());
        assertFalse(SPUtils.getInstance("paragraphProgress").contains(SINGLE));
    }

    @Test
    public void copiesASheetsLink() throws Exception {
        // The sheet is written straight to the database, so launching with no link must still list
        // it. The first image button on the row copies its URL.
        db.sheetDao().insertSheet(new Sheet(SINGLE, 1, "Reading", 1L, 0));
        MainActivity main = launch(null).get();
        await(() -> rows(main).size() == 1);
        list(main).getChildAt(0).findViewById(R.id.imageSheetFirst).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SINGLE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void filtersSheetsByLabelOrNoLabelKeptAcrossStarts() throws Exception {
        List<String> names = Arrays.asList("Alpha", "Beta", "Gamma");
        // Each sheet's create time is its index, so Alpha gets 0, Beta 1 and Gamma 2.
        for (String name : names) db.sheetDao().insertSheet(new Sheet(sheetLink(name), 1, name, names.indexOf(name), 0));
        for (Sheet sheet : db.sheetDao().getSheets()) {
            // Alpha and Beta each get their own label, while Gamma stays unlabelled for the No
            // label filter.
            if (sheet.getName().equals("Gamma")) continue;
            db.labelDao().insertLabel(new Label(0, "L" + sheet.getName()));
            db.labelLinkDao().insertLabelLink(new LabelLink(0, sheet.getId(), db.labelDao().findLabelByName("L" + sheet.getName()).getId()));
        }
        ActivityController<MainActivity> first = launch(null);
        await(() -> names(first.get()).size() == 3);
        // The label list offers No label first, then the labels. Picking LBeta leaves only Beta,
        // and the filter button is marked selected.
        assertEquals(Arrays.asList("No label", "LAlpha", "LBeta"), pickLabel(first.get(), "LBeta"));
        await(() -> names(first.get()).equals(Arrays.asList("Beta")));
        assertTrue(first.get().findViewById(R.id.firstImage).isSelected());

        // The first activity is fully destroyed before a new one launches, so the chosen filter
        // must survive a restart.
        first.pause().stop().destroy();
        MainActivity main = launch(null).get();
        View filter = main.findViewById(R.id.firstImage);
        await(() -> names(main).equals(Arrays.asList("Beta")));
        assertTrue(filter.isSelected());
        // Tapping the active filter clears it rather than opening the list again.
        filter.performClick();
        await(() -> names(main).size() == 3);
        assertFalse(filter.isSelected());

        pickLabel(main, "No label");
        await(() -> names(main).equals(Arrays.asList("Gamma")));
        filter.performClick();
        pickLabel(main, "LBeta");
        await(() -> names(main).equals(Arrays.asList("Beta")));
        // Deleting the only sheet shown under the filter also clears the filter. The expected
        // order Gamma then Alpha matches descending create times 2 and 0.
        list(main).getChildAt(0).findViewById(R.id.imageSecond).performClick();
        clickPositive();
        await(() -> names(main).equals(Arrays.asList("Gamma", "Alpha")));
        assertFalse(filter.isSelected());
    }

    @Test
    public void moreMenuOpensAboutWithLicenceTermsAndPrivacy() throws Exception {
        MainActivity main = launch(null).get();
        main.findViewById(R.id.secondImage).performClick();
        // The popup is shown through posted work, so the looper is idled before reading the latest
        // popup window.
        shadowOf(Looper.getMainLooper()).idle();
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        textView(menu, app.getString(R.string.about)).performClick();
        AboutAppActivity about = (AboutAppActivity) open(shadowOf(app).getNextStartedActivity());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.firstText)).getText().toString());

        about.findViewById(R.id.secondText).performClick();
        Activity licence = open(shadowOf(app).getNextStartedActivity());
        assertEquals("file:///android_asset/license.html",
                shadowOf((WebView) licence.findViewById(R.id.webView)).getLastLoadedUrl());
        // The WebView shadow only records the URL, so the asset is opened directly to show it
        // exists and is not empty.
        assertTrue(app.getAssets().open("license.html").read() != -1);

        // Registers an activity for https VIEW intents, so the terms and privacy links have
        // somewhere to resolve and are recorded as started.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        about.findViewById(R.id.fourthText).performClick();
        assertEquals("https://app.host.example/term/terms-of-use-en.html",
                shadowOf(app).getNextStartedActivity().getDataString());
        // The default locale is changed only around the click and restored in finally, so other
        // tests keep theirs. The expected page suffix fil shows how a tl language code is mapped
        // to a page name.
        Locale given = Locale.getDefault();
        Locale.setDefault(new Locale("tl", "PH"));
        try {
            about.findViewById(R.id.fifthText).performClick();
        } finally {
            Locale.setDefault(given);
        }
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://app.host.example/term/privacy-policy-fil.html", privacy.getDataString());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void typeLink(MainActivity main, String link) {
        // The input dialog is taken as the latest dialog, so it must be the one most recently
        // shown when the button is tapped.
        main.findViewById(R.id.floating_button).performClick();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(input).setText(link);
        DialogActionExtKt.getActionButton(input, WhichButton.POSITIVE).performClick();
    }

    private static void clickPositive() {
        // Confirms the latest dialog, then runs the posted main-thread work so its effect is
        // applied before the next assertion.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the "Multiple Columns Sheet" choice and taps the column. */
    private static void chooseColumn(String column) throws Exception {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof MaterialDialog && d.isShowing()
                    && textView(d.getWindow().getDecorView(), "Multiple Columns Sheet") != null;
        });
        // Column rows are matched by their exact text, such as "2". row throws an AssertionError
        // if none matches.
        RecyclerView items = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        row(items, column).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the filter button, reads the label list, taps the named label. */
    private static List<String> pickLabel(MainActivity main, String label) {
        main.findViewById(R.id.firstImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by a tag equal to LabelListFragment's class name. Its texts are
        // read before the tap, so the returned list is the order offered.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(LabelListFragment.class.getName());
        RecyclerView labels = fragment.requireView().findViewById(R.id.recyclerViewLabels);
        List<String> shown = texts(labels);
        row(labels, label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.recyclerView);
    }

    /** Each sheet row's shown texts (name, COLUMN #n, time, labels if any). */
    private static List<List<String>> rows(MainActivity main) {
        RecyclerView list = list(main);
        List<List<String>> rows = new ArrayList<>();
        // Only attached child views are read, so rows scrolled off screen would be missed. The
        // h1000dp qualifier leaves room for every row these tests create.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    private static List<String> names(MainActivity main) {
        return rows(main).stream().map(r -> r.get(0)).collect(Collectors.toList());
    }

    private List<String> contents(String url, int column) {
        // Sorting by row number gives source order, with inserted rows such as 1.01 falling
        // between their neighbours.
        return db.paragraphDao().getParagraphs(url, column).stream().sorted(Comparator.comparingDouble(Paragraph::getTheRow))
                .map(Paragraph::getContent).collect(Collectors.toList());
    }

    private static List<String> snackbars(Activity activity) {
        List<String> found = new ArrayList<>();
        // Only TextViews carrying the Material snackbar text id count.
        collect(activity.getWindow().getDecorView(), found, com.google.android.material.R.id.snackbar_text);
        return found;
    }

    private static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        collect(root, found, 0);
        return found;
    }

    /**
     * An id of 0 accepts any TextView. Only shown views count, so gone or invisible texts and
     * texts under hidden parents are skipped. Texts are collected depth first, in view tree order.
     */
    private static void collect(View view, List<String> found, int id) {
        if (view instanceof TextView && view.isShown() && (id == 0 || view.getId() == id)) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found, id);
        }
    }

    /**
     * Returns the first attached child that holds a TextView whose whole text equals the given
     * text.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textView(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search for an exact text match, whether shown or not. Returns null when nothing
     * matches.
     */
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
