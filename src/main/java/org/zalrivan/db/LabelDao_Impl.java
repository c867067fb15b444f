/*
 * Maps rows of the Label table, alone or joined with LabelLink, to Label objects for the LabelDao
 * queries. Each blocking read acquires a pooled RoomSQLiteQuery, binds its arguments, runs it
 * through DBUtil.query, copies the id and name columns into new Label instances, and releases the
 * query after closing the cursor. Writes go through the two adapters built in the constructor,
 * each inside its own transaction off the main thread. getLabelsLiveData instead keeps its query
 * for the LiveData's lifetime and re-runs it whenever the label table changes.
 */
package org.zalrivan.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.db.dao.LabelDao;
import org.zalrivan.db.entity.Label;

public final class LabelDao_Impl implements LabelDao {
    /**
     * Shared by every method: the source of transactions, thread assertions, the invalidation
     * tracker and cursors.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Label> insertionAdapterOfLabel;
    public final EntityDeletionOrUpdateAdapter<Label> deletionOrUpdateAdapterOfLabel;

    public LabelDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapterOfLabel = new EntityInsertionAdapter<Label>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns a fresh AUTOINCREMENT id; a
                // Label with id 5 instead replaces the existing row 5. Only id can conflict,
                // because name has no unique index.
                return "INSERT OR REPLACE INTO `Label` (`id`,`name`) VALUES (nullif(?, 0),?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, Label label) {
                statement.bindLong(1, label.getId());
                // A null name is bound as NULL; the NOT NULL column then makes the insert fail,
                // since name has no default for REPLACE to fall back on.
                if (label.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, label.getName());
                }
            }
        };
        this.deletionOrUpdateAdapterOfLabel = new EntityDeletionOrUpdateAdapter<Label>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Matches by id alone, so the label's name plays no part; an id with no row
                // deletes nothing.
                return "DELETE FROM `Label` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, Label label) {
                statement.bindLong(1, label.getId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public LiveData<List<Label>> getLabelsLiveData() {
        // No ORDER BY, so the row order of the emitted lists is not fixed.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * from label", 0);
        // Watches the label table outside a transaction; the callable runs again after every
        // invalidation of that table while the LiveData is active.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"label"}, false, new Callable<List<Label>>() {
            @Override // java.util.concurrent.Callable
            public List<Label> call() throws Exception {
                // The same acquired query is reused for every re-run, so it is not released in
                // this finally block.
                Cursor cursorQuery = DBUtil.query(LabelDao_Impl.this.database, roomSQLiteQueryAcquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        Label label = new Label();
                        label.setId(cursorQuery.getInt(columnIndexOrThrow));
                        label.setName(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
                    arrayList.add(label);
                }
                return arrayList;
            } finally {
                cursorQuery.close();
            }
        }

            // Returns the pooled query only once the callable is garbage-collected, since the
            // LiveData may re-run it until then.
            @Override
            public void finalize() {
                roomSQLiteQueryAcquire.release();
            }
        });
    }

    @Override
    public List<Label> getLabelsSnapshot() {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * from label order by id ASC", 0);
        // Guards against running this blocking query inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            // Column positions are looked up once by name; a missing column throws
            // IllegalArgumentException before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            // Sized to the cursor's row count so the list does not grow while filling.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Label label = new Label();
                label.setId(cursorQuery.getInt(columnIndexOrThrow));
                label.setName(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
            arrayList.add(label);
        }
        return arrayList;
    } finally {
        // The cursor is closed before the query goes back to the pool, and both happen even if
        // mapping throws.
        cursorQuery.close();
            roomSQLiteQueryAcquire.release();
    }
}

    @Override
    public List<Label> findLabelsByName(String name) {
        // Prefix match: "ab" finds "abc" and "ab". % and _ inside name still act as wildcards, and
        // SQLite LIKE ignores ASCII case. A null name binds NULL, which matches no rows.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * from label where (name like ? || '%' )", 1);
        if (name == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, name);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Label label = new Label();
                label.setId(cursorQuery.getInt(columnIndexOrThrow));
                label.setName(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
            arrayList.add(label);
        }
        return arrayList;
    } finally {
        cursorQuery.close();
            roomSQLiteQueryAcquire.release();
    }
}

    @Override
    public Label findLabelByName(String name) {
        // Exact match with SQLite's default binary collation, so "Work" does not find "work".
        // Names are not unique, so with duplicates limit 1 returns one of them without a fixed
        // choice.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * from label where name=? limit 1", 1);
        roomSQLiteQueryAcquire.bindString(1, name);
        this.database.assertNotSuspendingTransaction();
        Label label = null;
        String string = null;
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            // With no matching row the method returns null rather than an empty Label.
            if (cursorQuery.moveToFirst()) {
                Label label2 = new Label();
                label2.setId(cursorQuery.getInt(columnIndexOrThrow));
            if (!cursorQuery.isNull(columnIndexOrThrow2)) {
                    string = cursorQuery.getString(columnIndexOrThrow2);
                }
                label2.setName(string);
            label = label2;
        }
        return label;
    } finally {
        cursorQuery.close();
            roomSQLiteQueryAcquire.release();
    }
}

    @Override
    public List<Label> getAllLabels() {
        // Only labels with at least one LabelLink row come back; distinct collapses a label linked
        // to sheets 1 and 2 into a single entry.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select distinct label.* from label inner join LabelLink on label.id=LabelLink.labelId order by label.id ASC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Label label = new Label();
                label.setId(cursorQuery.getInt(columnIndexOrThrow));
                label.setName(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
            arrayList.add(label);
        }
        return arrayList;
    } finally {
        cursorQuery.close();
            roomSQLiteQueryAcquire.release();
    }
}

    @Override
    public void insertLabel(final Label label) {
        // Throws on the main thread or inside a suspending transaction before any transaction is
        // opened.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The generated id is not returned or written back, so a label inserted with id 0
            // keeps id 0 in memory.
            this.insertionAdapterOfLabel.insert(label);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteLabel(Label label) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The count of deleted rows is dropped; LabelLink rows pointing at this id remain,
            // since the schema declares no foreign keys.
            this.deletionOrUpdateAdapterOfLabel.handle(label);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Label get(int id) {
        // Returns null when no label has this id.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * from label where id=? limit 1", 1);
        roomSQLiteQueryAcquire.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Label label = null;
        String string = null;
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            if (cursorQuery.moveToFirst()) {
                Label label2 = new Label();
                label2.setId(cursorQuery.getInt(columnIndexOrThrow));
            if (!cursorQuery.isNull(columnIndexOrThrow2)) {
                    string = cursorQuery.getString(columnIndexOrThrow2);
                }
                label2.setName(string);
            label = label2;
        }
        return label;
    } finally {
        cursorQuery.close();
            roomSQLiteQueryAcquire.release();
    }
}

    @Override
    public List<Label> getLabelsForSheet(int sheetId) {
        // Only labels linked to this sheet, ordered by id; the unique (sheetId, labelId) index
        // already allows at most one link per label, so distinct removes no duplicates here.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select distinct label.* from label inner join LabelLink on label.id=LabelLink.labelId where LabelLink.sheetId=? order by label.id ASC", 1);
        roomSQLiteQueryAcquire.bindLong(1, sheetId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Label label = new Label();
                label.setId(cursorQuery.getInt(columnIndexOrThrow));
                label.setName(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
            arrayList.add(label);
        }
        return arrayList;
    } finally {
        cursorQuery.close();
            roomSQLiteQueryAcquire.release();
    }
}
}
