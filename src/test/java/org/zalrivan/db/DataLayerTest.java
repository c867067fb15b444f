/*
 * Checks the DAO rules on the shared AppDatabase.instance under Robolectric. openEmpty clears
 * every table before each test, so each test builds its own rows. Sheets are keyed by URL and
 * column. A repeated paragraph position is ignored, while an update edits in place. A label is
 * replaced by id, and a sheet-label link is stored once. await drives the main looper so that
 * Room's LiveData reaches its observer.
 */
package org.zalrivan.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.blankj.utilcode.util.Utils;

import app.db.dao.LabelDao;
import app.db.dao.LabelLinkDao;
import app.db.dao.ParagraphDao;
import app.db.dao.SheetDao;
import org.zalrivan.db.entity.Label;
import org.zalrivan.db.entity.LabelLink;
import org.zalrivan.db.entity.Paragraph;
import org.zalrivan.db.entity.Sheet;

/** The DAO rules the jobs rest on, on the database the app opens (AppDatabase.instance, real SQLite). */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private static final String URL = "https://docs.google.com/spreadsheets/d/one/edit";
    private static final String OTHER = "https://docs.google.com/spreadsheets/d/two/edit";
    private AppDatabase db;

    @Before
    public void openEmpty() {
        // The utilcode library is given the application before AppDatabase.instance is read.
        Utils.init(RuntimeEnvironment.getApplication());
        db = AppDatabase.instance;
        // The instance is shared by all tests, so clearing it here keeps one test's rows out of
        // the next one's counts.
        db.clearAllTables();
    }

    @Test
    public void theFileIsAtTheDeclaredSchemaVersion() {
        // This number must follow the schema version the database declares; a bump that skips it
        // fails here.
        assertEquals(3, db.getOpenHelper().getWritableDatabase().getVersion());
    }

    @Test
    public void sheetIsOneRowPerUrlAndColumnAndTheListReEmits() throws Exception {
        SheetDao dao = db.sheetDao();
        List<List<Sheet>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every list the query emits during the test
        // is appended to seen.
        dao.getSheetsLiveData().observeForever(seen::add);
        // The first emission, the still-empty table, arrives only after await runs the main
        // looper.
        await(() -> !seen.isEmpty());
        assertTrue(seen.get(0).isEmpty());

        dao.insertSheet(new Sheet(URL, 1, "First", 100L, 0));
        // Same URL and column as the insert above: one row with the name "Renamed" remains, so the
        // second insert replaces the first.
        dao.insertSheet(new Sheet(URL, 1, "Renamed", 200L, 0));
        dao.insertSheet(new Sheet(URL, 2, "Column two", 300L, 0));
        List<Sheet> sheets = dao.getSheets();
        assertEquals(2, sheets.size());
        assertTrue(sheets.stream().anyMatch(s -> s.getTheColumn() == 1 && s.getName().equals("Renamed")));
        await(() -> seen.get(seen.size() - 1).size() == 2);
        // Column 2 comes first, so the list is not sorted by ascending column.
        assertEquals("Column two", seen.get(seen.size() - 1).get(0).getName());
    }

    @Test
    public void paragraphsKeepTheFirstCellUpdateInPlaceAndDeleteBySelection() {
        ParagraphDao dao = db.paragraphDao();
        dao.insertParagraph(new Paragraph(URL, 1.0, 1, 0, "one", "", "", 0));
        dao.insertParagraph(new Paragraph(URL, 2.0, 1, 0, "two", "", "", 0));
        dao.insertParagraph(new Paragraph(URL, 2.01, 1, 0, "inserted", "", "", 0));
        // Same URL, column and position as "one": the count stays 3 and position 1.0 still reads
        // "one", so the duplicate insert is dropped.
        dao.insertParagraph(new Paragraph(URL, 1.0, 1, 0, "again", "", "", 0));
        dao.insertParagraph(new Paragraph(OTHER, 1.0, 1, 0, "other", "", "", 0));
        assertEquals(3, dao.getParagraphs(URL, 1).size());
        assertEquals("one", dao.getParagraphsAtPosition(URL, 1, 1.0).get(0).getContent());

        Paragraph inserted = dao.getParagraphsAtPosition(URL, 1, 2.01).get(0);
        inserted.setContent("edited");
        // The update matches by id: the row at 2.01 changes its content without adding a second
        // row, and the count stays 3.
        dao.updateParagraph(inserted);
        List<Paragraph> after = dao.getParagraphsAtPosition(URL, 1, 2.01);
        assertEquals(1, after.size());
        assertEquals(inserted.getId(), after.get(0).getId());
        assertEquals("edited", after.get(0).getContent());
        assertEquals(3, dao.getParagraphs(URL, 1).size());

        // The list overload removes exactly the given entities, the rows at 1.0 and 2.0, and
        // leaves the inserted row.
        dao.deleteParagraphs(Arrays.asList(dao.getParagraphsAtPosition(URL, 1, 1.0).get(0),
                dao.getParagraphsAtPosition(URL, 1, 2.0).get(0)));
        List<Paragraph> left = dao.getParagraphs(URL, 1);
        assertEquals(1, left.size());
        assertEquals(inserted.getId(), left.get(0).getId());

        // The URL-and-column overload clears only that column of that sheet; OTHER's row survives.
        dao.deleteParagraphs(URL, 1);
        assertTrue(dao.getParagraphs(URL, 1).isEmpty());
        assertEquals(1, dao.getParagraphs(OTHER, 1).size());
    }

    @Test
    public void labelsRenameInPlaceFindByPrefixAndLinkOncePerSheet() {
        LabelDao labels = db.labelDao();
        LabelLinkDao links = db.labelLinkDao();
        // Id 0 lets the database assign the id.
        labels.insertLabel(new Label(0, "work"));
        labels.insertLabel(new Label(0, "work 1"));
        labels.insertLabel(new Label(0, "home"));
        int work = labels.findLabelByName("work").getId();
        int home = labels.findLabelByName("home").getId();
        assertEquals(2, labels.findLabelsByName("work").size());
        // findLabelsByName takes a partial name: "work" finds both "work" and "work 1", and "ho"
        // finds "home".
        assertEquals(1, labels.findLabelsByName("ho").size());

        // An existing id with a new name replaces that label: the count stays 3 and "home" is no
        // longer found.
        labels.insertLabel(new Label(home, "house"));
        assertEquals(3, labels.getLabelsSnapshot().size());
        assertEquals("house", labels.get(home).getName());
        assertNull(labels.findLabelByName("home"));

        links.insertLabelLink(new LabelLink(0, 7, work));
        // The repeated sheet 7 and work pair is stored once, so four inserts leave three links.
        links.insertLabelLink(new LabelLink(0, 7, work));
        links.insertLabelLink(new LabelLink(0, 8, work));
        links.insertLabelLink(new LabelLink(0, 7, home));
        assertEquals(3, links.getLabelLinks().size());
        assertEquals(2, labels.getLabelsForSheet(7).size());
        // getAllLabels returns 2 of the 3 labels, only those with a link; "work 1" has none.
        assertEquals(2, labels.getAllLabels().size());

        // Once work loses its links it also drops out of getAllLabels.
        links.deleteLabelLinks(links.getLabelLinksForLabel(work));
        assertTrue(links.getLabelLinksForLabel(work).isEmpty());
        assertEquals(1, links.getLabelLinks().size());
        List<Label> linked = labels.getAllLabels();
        assertEquals(1, linked.size());
        assertEquals(home, linked.get(0).getId());
    }

    /** Room computes LiveData values on its IO thread and posts them to the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before the final assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("the sheet list did not emit", done.getAsBoolean());
    }
}
