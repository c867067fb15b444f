/*
 * Imports the single sample through MainActivity, taps its row and keeps the intent that was
 * started, so each test can build a fresh ParagraphActivity from it. The tests check how
 * paragraphs are drawn, covering styled runs, background colours, row labels and images from a
 * local HTTP server. They also cover the saved reading position, copy, share, insert, edit, delete
 * and search. An AtomicInteger counts image requests, and a latch can hold an image response, so a
 * row can be rebound before its image arrives. The helpers scroll rows into view, wait for view
 * holders and walk view trees for types or shown text.
 */
package org.zalrivan.sheetviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.db.dao.ParagraphDao;
import com.blankj.utilcode.util.SPUtils;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.zalrivan.db.AppDatabase;
import org.zalrivan.db.entity.Paragraph;
import scriptserver.ScriptServer;

/** The `single` sample imported through the app, its row tapped, then its paragraph screen. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h320dp") // a short screen: the six rows scroll
public class ParagraphScreenTest {
    private static final String URL = AppHarness.sheetLink("single");
    private final ParagraphDao dao = AppDatabase.instance.paragraphDao();
    /**
     * Counts requests that reach the image handler. It proves an image is fetched once, and it
     * shows that a held load has started.
     */
    private final AtomicInteger imageHits = new AtomicInteger();
    private ScriptServer server;
    private HttpServer images;
    /**
     * The intent MainActivity started when the sheet row was tapped. open() builds each
     * ParagraphActivity from it.
     */
    private Intent opened;

    @Before
    public void importAndTapTheSheet() throws Exception {
        // Tables are cleared first. The import is then awaited both in the DAO (six paragraphs)
        // and in the list, so the row exists before it is tapped.
        AppDatabase.instance.clearAllTables();
        server = AppHarness.startServer();
        AppHarness.startProviders();
        MainActivity main = AppHarness.launch(URL).get();
        AppHarness.await(() -> dao.getParagraphs(URL, 1).size() == 6);
        RecyclerView sheets = main.findViewById(R.id.recyclerView);
        AppHarness.await(() -> sheets.getChildCount() == 1);
        sheets.getChildAt(0).performClick();
        opened = shadowOf(main).getNextStartedActivity();
    }

    @After
    public void stopServers() {
        server.stop();
        if (images != null) images.stop(0);
    }

    @Test
    public void readsRunsBackgroundsImagesAndRowLabels() throws Exception {
        serveImage();
        // Adds a blank inserted row 3.01 to check how inserted rows look.
        dao.insertParagraph(new Paragraph(URL, 3.01, 1, 0, "", "", "", 0));
        ParagraphActivity a = open();
        assertEquals("Reading #1", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("The first paragraph, plain text.", text(row(a, 0)).toString());
        // Colours are compared as ARGB ints, and a plain imported row is white.
        assertEquals(0xFFFFFFFF, background(row(a, 0)));
        Spanned runs = (Spanned) text(row(a, 1));
        // Row 1 carries a bold run over characters 0 to 10 and a red run over 14 to 17. The end
        // offsets are exclusive.
        StyleSpan bold = runs.getSpans(0, runs.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(0, runs.getSpanStart(bold));
        assertEquals(10, runs.getSpanEnd(bold));
        ForegroundColorSpan red = runs.getSpans(0, runs.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFC00000, red.getForegroundColor());
        assertEquals(14, runs.getSpanStart(red));
        assertEquals(17, runs.getSpanEnd(red));
        assertEquals(0xFFFFF2CC, background(row(a, 2)));
        assertEquals("3", label(row(a, 2)));
        // Imported rows hide the delete button, while the inserted row shows it.
        assertEquals(View.GONE, row(a, 2).findViewById(R.id.imageParagraphSecond).getVisibility());
        View inserted = row(a, 3);
        assertEquals("3.01", label(inserted));
        // An empty inserted row shows two_empty_points instead of blank text, on its own tint.
        assertEquals(a.getString(R.string.two_empty_points), text(inserted).toString());
        assertEquals(0xFFF0F4FF, background(inserted));
        assertEquals(View.VISIBLE, inserted.findViewById(R.id.imageParagraphSecond).getVisibility());
        // With 3.01 at index 3, sample row 5 is at index 5. Its text view is gone, and the image
        // view shows the served PNG.
        View image = row(a, 5);
        assertEquals("5", label(image));
        assertEquals(View.GONE, image.findViewById(R.id.textSearchFirst).getVisibility());
        ImageView picture = image.findViewById(R.id.imageFitWidth);
        AppHarness.await(() -> picture.getDrawable() != null);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(1, imageHits.get());
    }

    @Test
    public void keepsTheFirstVisibleRowOnlyInTheMiddle() throws Exception {
        SPUtils progress = SPUtils.getInstance("paragraphProgress");
        ParagraphActivity a = open();
        scroll(a, 1);
        // Finishing the activity stands in for the back press, so the position is saved as it
        // would be on leaving.
        a.finish(); // where back ends on a device; Robolectric's shadow of onBackPressed skips the override
        assertEquals(1, progress.getInt(URL, -1));
        ParagraphActivity b = open();
        // Restoring the position is posted, so the looper runs for 200 ms before the first visible
        // row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, manager(b).findFirstVisibleItemPosition());
        scroll(b, 0);
        b.finish();
        assertFalse(progress.contains(URL));
        ParagraphActivity c = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, manager(c).findFirstVisibleItemPosition());
        scroll(c, 1);
        c.finish();
        ParagraphActivity d = open();
        scroll(d, 5);
        d.finish();
        assertFalse(progress.contains(URL));
    }

    @Test
    public void copiesTextAndImageAndSaysCopied() throws Exception {
        serveImage();
        ParagraphActivity a = open();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // On a text row, imageSecond copies the text and shows the copied message.
        row(a, 0).findViewById(R.id.imageSecond).performClick();
        assertEquals("The first paragraph, plain text.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        idle();
        assertTrue(shows(a.getWindow().getDecorView(), a.getString(R.string.copied))); // ClickHandler names it 2131689504
        // With nothing inserted, index 4 holds sample row 5. Once its drawable has loaded, copying
        // puts a MediaStore image URI on the clipboard instead of text.
        View image = row(a, 4);
        AppHarness.await(() -> ((ImageView) image.findViewById(R.id.imageFitWidth)).getDrawable() != null);
        image.findViewById(R.id.imageSecond).performClick();
        Uri uri = clipboard.getPrimaryClip().getItemAt(0).getUri();
        assertTrue(String.valueOf(uri), String.valueOf(uri).startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
    }

    @Test
    public void sharesThroughTheChosenApp() throws Exception {
        serveImage();
        // One target accepts text and the other images, so each share sheet lists exactly one app,
        // and the component received shows which type was sent.
        ComponentName notes = shareTarget("com.example.notes", "text/plain");
        ComponentName gallery = shareTarget("com.example.gallery", "image/*");
        ParagraphActivity a = open();
        row(a, 0).findViewById(R.id.imageParagraphFourth).performClick();
        Intent sent = chooseOnlyApp();
        assertEquals(notes, sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("The first paragraph, plain text.", sent.getStringExtra(Intent.EXTRA_TEXT));
        View image = row(a, 4);
        AppHarness.await(() -> ((ImageView) image.findViewById(R.id.imageFitWidth)).getDrawable() != null);
        image.findViewById(R.id.imageParagraphFourth).performClick();
        sent = chooseOnlyApp();
        assertEquals(gallery, sent.getComponent());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared image must be a non-empty file under the external cache's share folder, named
        // after the stream URI's last segment.
        File exported = new File(a.getExternalCacheDir(), "share/" + stream.getLastPathSegment());
        assertTrue(exported.getPath(), exported.length() > 0);
    }

    @Test
    public void addInsertsAnEmptyRowRightAfter() throws Exception {
        ParagraphActivity a = open();
        // Adding after row 3 must store a row 3.01 with empty content. The list grows to seven,
        // with row 4 after it.
        row(a, 2).findViewById(R.id.imageFirst).performClick();
        assertEquals("", dao.getParagraphsAtPosition(URL, 1, 3.01).get(0).getContent());
        AppHarness.await(() -> list(a).getAdapter().getItemCount() == 7);
        assertEquals("3.01", label(row(a, 3)));
        assertEquals("4", label(row(a, 4)));
    }

    @Test
    public void editsAnInsertedRow() throws Exception {
        dao.insertParagraph(new Paragraph(URL, 3.01, 1, 0, "My note", "", "", 0));
        ParagraphActivity a = open();
        row(a, 3).performClick();
        // The started intent is sent through a Parcel, as Android would deliver it, so the
        // Paragraph extra must survive parcelling.
        EditParagraphActivity edit = Robolectric.buildActivity(EditParagraphActivity.class,
                delivered(shadowOf(a).getNextStartedActivity())).setup().get();
        EditText editor = edit.findViewById(R.id.editText);
        assertEquals("My note", editor.getText().toString());
        editor.setText("My edited note");
        edit.findViewById(R.id.imageEditFirst).performClick();
        // Saving finishes the editor, and the paragraph screen must show the new text at position
        // 3 without being reopened.
        assertTrue(edit.isFinishing());
        assertEquals("My edited note", dao.getParagraphsAtPosition(URL, 1, 3.01).get(0).getContent());
        AppHarness.await(() -> text(list(a).findViewHolderForAdapterPosition(3).itemView).toString().equals("My edited note"));
    }

    @Test
    public void deleteAsksThenRemovesTheInsertedRow() throws Exception {
        dao.insertParagraph(new Paragraph(URL, 3.01, 1, 0, "My note", "", "", 0));
        ParagraphActivity a = open();
        row(a, 3).findViewById(R.id.imageParagraphSecond).performClick();
        idle();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Deletion asks first. Nothing is removed until the positive button is tapped, after which
        // 3.01 is gone and row 4 moves up to index 3.
        assertTrue(shows(ask.getWindow().getDecorView(), a.getString(R.string.delete_title)));
        assertEquals(1, dao.getParagraphsAtPosition(URL, 1, 3.01).size());
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(dao.getParagraphsAtPosition(URL, 1, 3.01).isEmpty());
        AppHarness.await(() -> list(a).getAdapter().getItemCount() == 6);
        assertEquals("4", label(row(a, 3)));
    }

    @Test
    public void searchFindsByNumberOrTextAndJumps() throws Exception {
        ParagraphActivity a = open();
        ViewGroup box = openSearch(a);
        RecyclerView hits = find(box, RecyclerView.class);
        // A number query matches the row label, and "3" yields only row 3.
        submit(box, "3");
        AppHarness.await(() -> hits.getAdapter().getItemCount() == 1);
        assertEquals("3", label(row(hits, 0)));
        submit(box, "paragraph");
        AppHarness.await(() -> hits.getAdapter().getItemCount() == 3);
        // The third hit is "The last paragraph.", and its highlight spans 9 to 18, the word
        // "paragraph".
        Spanned marked = (Spanned) text(row(hits, 2));
        assertEquals("The last paragraph.", marked.toString());
        BackgroundColorSpan mark = marked.getSpans(0, marked.length(), BackgroundColorSpan.class)[0];
        assertEquals(9, marked.getSpanStart(mark));
        assertEquals(18, marked.getSpanEnd(mark));
        submit(box, "last"); // the same row again: it must show this query's mark, not the last one's
        AppHarness.await(() -> hits.getAdapter().getItemCount() == 1);
        Spanned again = (Spanned) text(row(hits, 0));
        BackgroundColorSpan[] marks = again.getSpans(0, again.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(4, again.getSpanStart(marks[0]));
        assertEquals(8, again.getSpanEnd(marks[0]));
        // A query with no hits shows search_empty_hint inside the search fragment.
        submit(box, "zebra");
        AppHarness.await(() -> hits.getAdapter().getItemCount() == 0);
        assertTrue(shows(a.getSupportFragmentManager().getFragments().get(0).requireView(), a.getString(R.string.search_empty_hint)));
        submit(box, "yellow");
        AppHarness.await(() -> hits.getAdapter().getItemCount() == 1);
        // Tapping a hit removes the search fragment and scrolls the list so that row 3, at index
        // 2, is first visible.
        row(hits, 0).performClick();
        idle();
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(2, manager(a).findFirstVisibleItemPosition());
    }

    @Test
    public void searchStaysOpenAndSearchesWhenTheScreenIsRecreated() throws Exception {
        ActivityController<ParagraphActivity> screen = Robolectric.buildActivity(ParagraphActivity.class, opened).setup();
        openSearch(screen.get());
        screen.recreate();
        ViewGroup box = searchBox(screen.get());
        submit(box, "3");
        AppHarness.await(() -> find(box, RecyclerView.class).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSearchRowReusedBeforeItsImageArrivesKeepsItsText() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        serveImage(hold);
        ParagraphActivity a = open();
        ViewGroup box = openSearch(a);
        RecyclerView hits = find(box, RecyclerView.class);
        submit(box, "5"); // the image row: its load waits on the server
        AppHarness.await(() -> hits.getAdapter().getItemCount() == 1 && imageHits.get() == 1);
        View reused = row(hits, 0);
        submit(box, "3");
        AppHarness.await(() -> label(reused).equals("3"));
        hold.countDown();
        // Fifty 20 ms sleeps, each followed by a main looper idle, give the released load about a
        // second to finish and post its result.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("A paragraph on a yellow background.", text(reused).toString());
    }

    /** Taps the toolbar's search button and returns the search box of the screen it shows. */
    private static ViewGroup openSearch(ParagraphActivity a) {
        a.findViewById(R.id.imageParagraphPage).performClick();
        idle();
        return searchBox(a);
    }

    private static ViewGroup searchBox(ParagraphActivity a) {
        // Takes the first fragment in the manager as the search fragment.
        SearchFragment search = (SearchFragment) a.getSupportFragmentManager().getFragments().get(0);
        return search.requireView().findViewById(R.id.materialSearchView);
    }

    private ParagraphActivity open() throws Exception {
        ParagraphActivity a = Robolectric.buildActivity(ParagraphActivity.class, opened).setup().get();
        // Waits until the adapter holds as many items as the DAO has for column 1, counting rows a
        // test inserted before opening.
        AppHarness.await(() -> list(a).getAdapter().getItemCount() == dao.getParagraphs(URL, 1).size());
        return a;
    }

    /** Serves a PNG on an ephemeral port and points the sample's image paragraph (row 5) at it. */
    private void serveImage() throws IOException {
        serveImage(new CountDownLatch(0));
    }

    private void serveImage(CountDownLatch hold) throws IOException {
        // The PNG is a blank 40 by 20 image. Each request bumps imageHits and waits on hold before
        // replying, so a zero-count latch replies at once.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/pic.png", ex -> {
            imageHits.incrementAndGet();
            try { hold.await(); } catch (InterruptedException e) { throw new IOException(e); }
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        images.start();
        // Sample row 5.0 in column 1 gets the image URL as its content. The nanoTime query gives
        // each call a distinct URL.
        Paragraph p = dao.getParagraphsAtPosition(URL, 1, 5.0).get(0);
        p.setContent("http://127.0.0.1:" + images.getAddress().getPort() + "/pic.png?" + System.nanoTime());
        dao.updateParagraph(p);
    }

    private static ComponentName shareTarget(String pkg, String type) throws Exception {
        // Registers an activity that handles SEND for the given MIME type with the shadow package
        // manager, and returns its name.
        ComponentName app = new ComponentName(pkg, pkg + ".ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(type);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        return app;
    }

    /** The share sheet just shown must list one app; taps it and returns the intent it started. */
    private static Intent chooseOnlyApp() throws Exception {
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView apps = find(sheet.getWindow().getDecorView(), RecyclerView.class);
        // Waits, since the list of apps may fill after the sheet is shown.
        AppHarness.await(() -> apps.getChildCount() == 1);
        apps.getChildAt(0).performClick();
        assertFalse(sheet.isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void submit(ViewGroup searchView, String query) {
        EditText box = find(searchView, EditText.class);
        box.setText(query);
        // Fires the search IME action, as pressing search on the keyboard would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static RecyclerView list(ParagraphActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static LinearLayoutManager manager(ParagraphActivity a) {
        return (LinearLayoutManager) list(a).getLayoutManager();
    }

    private static void scroll(ParagraphActivity a, int position) {
        // Offset 0 puts the position at the top, so it becomes the first visible item when the
        // list can scroll that far.
        manager(a).scrollToPositionWithOffset(position, 0);
        idle();
    }

    private static View row(ParagraphActivity a, int position) throws Exception {
        return row(list(a), position);
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // RecyclerView only has holders for laid-out items, so it scrolls first, then waits for
        // the holder and returns its view.
        list.scrollToPosition(position);
        AppHarness.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The intent as Android hands it to the started activity: through a Parcel. */
    private static Intent delivered(Intent sent) {
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Sets the extras class loader, so reading the Paragraph extra can find the app's classes.
        intent.setExtrasClassLoader(Paragraph.class.getClassLoader());
        return intent;
    }

    private static CharSequence text(View row) {
        return ((TextView) row.findViewById(R.id.textSearchFirst)).getText();
    }

    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.textSearchSecond)).getText().toString();
    }

    private static int background(View row) {
        // Expects the row background to be a ColorDrawable, and returns its ARGB colour.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View view, String text) {
        // Depth-first search. Only shown views whose whole text equals the given text count.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Returns the view itself if it has the type, else the first match found depth first among
        // its descendants, else null.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
