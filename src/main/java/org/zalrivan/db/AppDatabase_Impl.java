/*
 * Room database over four tables: paragraphNew, sheetNew, Label and LabelLink. createOpenHelper
 * builds a RoomOpenHelper around a delegate that creates the tables, compares the live schema
 * against the expected columns and indexes, and starts the invalidation tracker on open. The
 * framework factory then turns that helper into the SupportSQLiteOpenHelper. The tracker from
 * createInvalidationTracker watches the same four tables, so DAO LiveData re-queries after writes
 * to them. Each DAO getter builds its implementation once on first call, and clearAllTables
 * empties every table in one transaction.
 */
package org.zalrivan.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.db.dao.LabelDao;
import app.db.dao.LabelLinkDao;
import app.db.dao.ParagraphDao;
import app.db.dao.SheetDao;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int ZERO_VALUE = 0;
    /**
     * Each DAO field starts null and is set once by its getter; volatile lets the getter's
     * unlocked first check see a fully built object.
     */
    public volatile SheetDao sheetDao;
    public volatile ParagraphDao paragraphDao;
    public volatile LabelDao labelDao;
    public volatile LabelLinkDao labelLinkDao;

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The first map is for shadow (FTS) tables and the second for views; both stay empty
        // because the schema has neither. Only the four names passed after them can be observed,
        // and asking the tracker for any other table throws.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "paragraphNew", "sheetNew", "Label", "LabelLink");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration dbConfig) {
        // Delegate(3) declares schema version 3, the @Database version. The two hashes after the
        // delegate are the identity hash and the legacy hash.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(dbConfig, new RoomOpenHelper.Delegate(3) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column types, NOT NULL flags and indexes here must agree with the TableInfo
                // built in onValidateSchema, or that check reports a mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS `paragraphNew` (`sheetUrl` TEXT NOT NULL, `theRow` REAL NOT NULL, `theColumn` INTEGER NOT NULL, `mediaType` INTEGER NOT NULL, `content` TEXT NOT NULL, `background` TEXT, `runs` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // A second paragraph with the same sheetUrl, theRow 1.5 and theColumn 0 is a
                // unique conflict; theRow is REAL, so fractional rows such as 1.5 are allowed.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_paragraphNew_sheetUrl_theRow_theColumn` ON `paragraphNew` (`sheetUrl`, `theRow`, `theColumn`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sheetNew` (`url` TEXT NOT NULL, `theColumn` INTEGER NOT NULL, `name` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // One sheetNew row per url and theColumn pair.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sheetNew_url_theColumn` ON `sheetNew` (`url`, `theColumn`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Label` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `LabelLink` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sheetId` INTEGER NOT NULL, `labelId` INTEGER NOT NULL)");
                // A label can be linked to a given sheet only once; a second identical (sheetId,
                // labelId) pair is a conflict.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LabelLink_sheetId_labelId` ON `LabelLink` (`sheetId`, `labelId`)");
                // Room stores the schema identity hash in this table, in the row with id 42.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This literal must stay equal to the first hash passed to RoomOpenHelper below; a
                // mismatch makes Room refuse to open the database.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48efa6b60fb5b61e744ab0ff11a0bfe7')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected paragraphNew columns. In each Column the boolean is NOT NULL, the
                // number after it is the primary-key position (1 for id, 0 otherwise), then no
                // default value. background and runs are the only nullable columns.
                HashMap hashMap = new HashMap(8);
                hashMap.put("sheetUrl", new TableInfo.Column("sheetUrl", "TEXT", true, 0, null, 1));
                hashMap.put("theRow", new TableInfo.Column("theRow", "REAL", true, 0, null, 1));
                hashMap.put("theColumn", new TableInfo.Column("theColumn", "INTEGER", true, 0, null, 1));
                hashMap.put("mediaType", new TableInfo.Column("mediaType", "INTEGER", true, 0, null, 1));
                hashMap.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                hashMap.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, 1));
                hashMap.put("runs", new TableInfo.Column("runs", "TEXT", false, 0, null, 1));
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // hashSet is the foreign-key set (none); hashSet2 holds the single unique index,
                // whose column order must match the CREATE INDEX statement.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_paragraphNew_sheetUrl_theRow_theColumn", true, Arrays.asList("sheetUrl", "theRow", "theColumn")));
                TableInfo tableInfo = new TableInfo("paragraphNew", hashMap, hashSet, hashSet2);
                // Reads the actual columns, foreign keys and indexes from the open database; the
                // first table that differs returns an invalid result with both descriptions, and
                // later tables are not checked.
                TableInfo tableInfoRead = TableInfo.read(db, "paragraphNew");
                if (!tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(false, "paragraphNew(org.zalrivan.db.entity.Paragraph).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
                }
                HashMap hashMap2 = new HashMap(5);
                hashMap2.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                hashMap2.put("theColumn", new TableInfo.Column("theColumn", "INTEGER", true, 0, null, 1));
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap2.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new TableInfo.Index("index_sheetNew_url_theColumn", true, Arrays.asList("url", "theColumn")));
                TableInfo tableInfo2 = new TableInfo("sheetNew", hashMap2, hashSet3, hashSet4);
                TableInfo tableInfoRead2 = TableInfo.read(db, "sheetNew");
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new RoomOpenHelper.ValidationResult(false, "sheetNew(org.zalrivan.db.entity.Sheet).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
                }
                // Label has no index, so several rows may share the same name.
                HashMap hashMap3 = new HashMap(2);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                // Label declares neither foreign keys nor indexes, so both sets are empty.
                TableInfo tableInfo3 = new TableInfo("Label", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead3 = TableInfo.read(db, "Label");
                if (!tableInfo3.equals(tableInfoRead3)) {
                    return new RoomOpenHelper.ValidationResult(false, "Label(org.zalrivan.db.entity.Label).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
                }
                HashMap hashMap4 = new HashMap(3);
                hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap4.put("sheetId", new TableInfo.Column("sheetId", "INTEGER", true, 0, null, 1));
                hashMap4.put("labelId", new TableInfo.Column("labelId", "INTEGER", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(1);
                hashSet6.add(new TableInfo.Index("index_LabelLink_sheetId_labelId", true, Arrays.asList("sheetId", "labelId")));
                TableInfo tableInfo4 = new TableInfo("LabelLink", hashMap4, hashSet5, hashSet6);
                TableInfo tableInfoRead4 = TableInfo.read(db, "LabelLink");
                if (!tableInfo4.equals(tableInfoRead4)) {
                    return new RoomOpenHelper.ValidationResult(false, "LabelLink(org.zalrivan.db.entity.LabelLink).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
                }
                // Reached only when all four tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // No foreign keys are declared, so the drop order does not matter.
                db.execSQL("DROP TABLE IF EXISTS `paragraphNew`");
                db.execSQL("DROP TABLE IF EXISTS `sheetNew`");
                db.execSQL("DROP TABLE IF EXISTS `Label`");
                db.execSQL("DROP TABLE IF EXISTS `LabelLink`");
            }

            // Nothing runs here beyond what createAllTables already did.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // Without these the invalidation tracker never starts, so LiveData would not
                // update after a write.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "48efa6b60fb5b61e744ab0ff11a0bfe7", "5c69864717b23ad5b2e492f6db782505");
        Context context = dbConfig.context;
        String name = dbConfig.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // fails fast if another open helper factory was configured
        FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) dbConfig.sqliteOpenHelperFactory;
        // A null name gives an in-memory database. The factory keeps the file in the ordinary
        // databases directory, not the no-backup one.
        return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(roomOpenHelper).build());
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed in the
        // builder.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // All four DELETEs share one transaction: if any throws, endTransaction runs without
        // setTransactionSuccessful and every delete rolls back.
        try {
            beginTransaction();
            // DELETE leaves the AUTOINCREMENT counters in place, so ids inserted afterwards
            // continue above the largest id ever used.
            db.execSQL("DELETE FROM `paragraphNew`");
            db.execSQL("DELETE FROM `sheetNew`");
            db.execSQL("DELETE FROM `Label`");
            db.execSQL("DELETE FROM `LabelLink`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // No DAO needs a type converter, so each maps to an empty list.
        HashMap map = new HashMap();
        map.put(SheetDao.class, Collections.emptyList());
        map.put(ParagraphDao.class, Collections.emptyList());
        map.put(LabelDao.class, Collections.emptyList());
        map.put(LabelLinkDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public LabelDao labelDao() {
        // Double-checked locking: the fast path returns the built DAO without locking, and the
        // check is repeated under the lock so two racing threads cannot build two instances.
        if (this.labelDao != null) {
            return this.labelDao;
        }
        // Locks the database instance itself, the same monitor the other three getters use.
        synchronized (this) {
            if (this.labelDao == null) {
                this.labelDao = new LabelDao_Impl(this);
            }
            return this.labelDao;
        }
    }

    @Override
    public LabelLinkDao labelLinkDao() {
        // Same lazy, locked construction as labelDao.
        if (this.labelLinkDao != null) {
            return this.labelLinkDao;
        }
        synchronized (this) {
            if (this.labelLinkDao == null) {
                this.labelLinkDao = new LabelLinkDaoImpl(this);
            }
            return this.labelLinkDao;
        }
    }

    @Override
    public ParagraphDao paragraphDao() {
        // Same lazy, locked construction as labelDao.
        if (this.paragraphDao != null) {
            return this.paragraphDao;
        }
        synchronized (this) {
            if (this.paragraphDao == null) {
                this.paragraphDao = new ParagraphDaoImpl(this);
            }
            return this.paragraphDao;
        }
    }

    @Override
    public SheetDao sheetDao() {
        // Same lazy, locked construction as labelDao.
        if (this.sheetDao != null) {
            return this.sheetDao;
        }
        synchronized (this) {
            if (this.sheetDao == null) {
                this.sheetDao = new SheetDaoImpl(this);
            }
            return this.sheetDao;
        }
    }
}
