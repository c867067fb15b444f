/*
 * Tests the label editor through its real UI. Each test starts from cleared tables holding one
 * sheet, seeds labels and links through the DAOs, and opens the editor from the sheet row. It then
 * drives rows through their view bindings and checks the database with names() and linked(). The
 * editor shows one row per label plus a final add row, so openEditor is passed the label count
 * plus one. idle runs queued main-looper work, so the effect of a click or editor action lands
 * before the asserts.
 */
package org.zalrivan.sheetviewer;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.zalrivan.db.AppDatabase;
import org.zalrivan.db.entity.Label;
import org.zalrivan.db.entity.LabelLink;
import org.zalrivan.db.entity.Sheet;
import org.zalrivan.sheetviewer.databinding.ItemLabelBinding;

/** The label editor opened from a sheet row, and the rules its rows rest on. */
@RunWith(RobolectricTestRunner.class)
public class LabelEditorTest {
    private AppDatabase db;
    private MainActivity activity;
    private int sheet;

    @Before
    public void emptyDatabaseWithOneSheet() {
        AppHarness.startProviders();
        db = AppDatabase.instance;
        // The shared instance keeps rows between tests, so clearing it keeps earlier labels out of
        // the editor's row counts.
        db.clearAllTables();
        db.sheetDao().insertSheet(new Sheet(AppHarness.sheetLink("single"), 1, "Sheet", 100L, 0));
        // The sheet's assigned id: link() uses it, and linked() checks every link against it.
        sheet = db.sheetDao().getSheets().get(0).getId();
    }

    @Test
    public void editorCreatesRenamesDeletesAndChecksLabelsForTheSheet() throws Exception {
        link(label("Old"));
        RecyclerView rv = openEditor(2);
        // The one label is linked to the sheet, so its row starts checked.
        assertTrue(row(rv, 0).checkBox.isChecked());

        // the add row's "+" focuses it; typing and the keyboard's Done creates an unlinked label
        row(rv, 1).ivAdd.performClick();
        row(rv, 1).editText.setText("  Work ");
        row(rv, 1).editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        awaitRows(rv, 3);
        // The typed spaces are trimmed: the label is saved as "Work".
        assertEquals(asList("Old", "Work"), names());
        // A label created in the editor is not linked to the sheet; only Old stays linked.
        assertEquals(singletonList(id("Old")), linked());
        // After Done, focus moves to the new, empty add row, now at index 2.
        assertTrue(row(rv, 2).editText.hasFocus());
        assertEquals("", row(rv, 2).editText.getText().toString());

        // typing into the add row and leaving it for another row creates one too
        row(rv, 2).editText.setText("Home");
        // Moving focus away from the add row commits its text, as Done does.
        row(rv, 1).editText.requestFocus();
        awaitRows(rv, 4);
        assertEquals(asList("Old", "Work", "Home"), names());

        // rename: edit the row, Done moves on to the next row
        int work = id("Work");
        row(rv, 1).editText.setText("Job");
        row(rv, 1).editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals(asList("Old", "Job", "Home"), names());
        // A rename keeps the row's id, so "Work" and "Job" are the same label.
        assertEquals(work, id("Job"));
        assertEquals("Job", row(rv, 1).editText.getText().toString());

        // delete from the swipe menu
        row(rv, 2).secondImage.performClick();
        awaitRows(rv, 3);
        assertEquals(asList("Old", "Job"), names());

        // check one for this sheet, uncheck another
        row(rv, 1).checkBox.performClick();
        // A click links the row's label to this sheet; linked() sorts by id, and Old was created
        // before Work.
        assertEquals(asList(id("Old"), work), linked());
        row(rv, 0).checkBox.performClick();
        assertEquals(singletonList(work), linked());

        // back closes the editor and the sheet row shows its labels
        activity.onBackPressed();
        // The editor fragment is tagged with its class name, so its absence shows that back closed
        // it.
        AppHarness.await(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(EditLabelFragment.class.getName()) == null);
        RecyclerView sheets = activity.findViewById(R.id.recyclerView);
        TextView labels = sheets.getChildAt(0).findViewById(R.id.textSecond);
        AppHarness.await(() -> labels.getVisibility() == View.VISIBLE && labels.getText().toString().equals("Job"));
        assertEquals(asList("Old", "Job"), names());
        assertEquals(singletonList(work), linked());
    }

    @Test
    public void renameDedupesKeepsTheIdAndLinksAndOverLongNamesKeepEditing() throws Exception {
        // 99 characters plus the " 1" suffix that a taken name gets makes 101 characters.
        String long99 = "x".repeat(99);
        label("Tag");
        int a = label("a");
        label("b");
        label(long99);
        link(a);
        RecyclerView rv = openEditor(5);

        // a taken name gets " 1", then " 2"; the renamed label keeps its id, so its link stays
        rename(rv, 1, "Tag");
        rename(rv, 2, "Tag");
        assertEquals(asList("Tag", "Tag 1", "Tag 2", long99), names());
        assertEquals(a, id("Tag 1"));
        assertEquals("Tag 1", row(rv, 1).editText.getText().toString());
        // The link made for a before the rename still points to it.
        assertEquals(singletonList(a), linked());

        // taken 99 characters plus " 1" is over 100: the dialog on the screen, nothing saved, OK edits on
        rename(rv, 0, long99);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is built on the activity itself.
        assertSame(activity, dialog.getWindowContext());
        assertEquals(asList("Tag", "Tag 1", "Tag 2", long99), names());
        // The positive button closes the dialog, and focus returns to row 0 with the rejected text
        // still in it.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(row(rv, 0).editText.hasFocus());
        assertEquals(long99, row(rv, 0).editText.getText().toString());

        // a new label of 101 characters: the dialog again, not saved, the text stays in the add row
        String long101 = "y".repeat(101);
        row(rv, 4).editText.requestFocus();
        row(rv, 4).editText.setText(long101);
        row(rv, 4).editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        // A new dialog, not the one from the rename, is now showing.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(db.labelDao().findLabelByName(long101));
        // Still 4 labels plus the add row: nothing was created.
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals(long101, row(rv, 4).editText.getText().toString());
    }

    @Test
    public void aRecycledCheckBoxKeepsThePreviousLabelsLink() throws Exception {
        // 41 rows in all, with only L0 linked, so scrolling reuses holders for other labels.
        int first = label("L0");
        for (int i = 1; i < 40; i++) {
            label("L" + i);
        }
        link(first);
        RecyclerView rv = openEditor(41);
        // 40 steps of 150 px down, then 40 back up, idling after each step so that layout and
        // binding run.
        for (int dy : new int[] {150, -150}) {
            for (int i = 0; i < 40; i++) {
                rv.scrollBy(0, dy);
                idle();
            }
        }
        // Only L0 is still linked: rebinding a recycled checkbox to another label must not write a
        // link.
        assertEquals(singletonList(first), linked());
        assertTrue(row(rv, 0).checkBox.isChecked());
        assertFalse(row(rv, 1).checkBox.isChecked());
    }

    /** Launches the app, taps the sheet row's label button and waits for the editor's rows. */
    private RecyclerView openEditor(int rows) throws Exception {
        activity = AppHarness.launch(null).get();
        RecyclerView sheets = activity.findViewById(R.id.recyclerView);
        AppHarness.await(() -> sheets.getChildCount() == 1);
        // The sheet row's imageThird button opens the editor.
        sheets.getChildAt(0).findViewById(R.id.imageThird).performClick();
        idle();
        Fragment editor = activity.getSupportFragmentManager().findFragmentByTag(EditLabelFragment.class.getName());
        assertNotNull(editor);
        RecyclerView rv = editor.requireView().findViewById(R.id.recyclerViewEdit);
        awaitRows(rv, rows);
        return rv;
    }

    /** Types a new name into a label row and leaves it with Done. */
    private static void rename(RecyclerView rv, int position, String name) {
        row(rv, position).editText.requestFocus();
        row(rv, position).editText.setText(name);
        row(rv, position).editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    private static ItemLabelBinding row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the cast then leaves getBinding to throw.
        return ((EditLabelVH) rv.findViewHolderForAdapterPosition(position)).getBinding();
    }

    private static void awaitRows(RecyclerView rv, int rows) throws InterruptedException {
        // Requires the holder at index min(rows, 6) - 1 to be bound, e.g. index 5 for 41 rows, so
        // that row() works on the first rows.
        AppHarness.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows
                && rv.findViewHolderForAdapterPosition(Math.min(rows, 6) - 1) != null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Id 0 lets the database assign one, which is read back by name.
     */
    private int label(String name) {
        db.labelDao().insertLabel(new Label(0, name));
        return id(name);
    }

    private int id(String name) {
        return db.labelDao().findLabelByName(name).getId();
    }

    private void link(int label) {
        db.labelLinkDao().insertLabelLink(new LabelLink(0, sheet, label));
    }

    /**
     * The tests expect creation order here, e.g. "Old", "Work", "Home".
     */
    private List<String> names() {
        return db.labelDao().getLabelsSnapshot().stream().map(Label::getName).collect(Collectors.toList());
    }

    private List<Integer> linked() {
        // peek asserts that every link belongs to the test's sheet; sorting makes the comparison
        // independent of insert order.
        return db.labelLinkDao().getLabelLinks().stream().peek(l -> assertEquals(sheet, l.getSheetId()))
                .map(LabelLink::getLabelId).sorted().collect(Collectors.toList());
    }
}
