/*
 * Keeps paragraph rows in the paragraphNew table. Each row is placed by a sheetUrl, an integer
 * theColumn and a double theRow, and carries a mediaType, three nullable strings and an id. The
 * constructor prepares two insert adapters that differ only in conflict handling, OR IGNORE for
 * insertParagraph and OR REPLACE for updateParagraph, plus a delete-by-id adapter and a shared
 * delete-by-sheet-and-column statement. Every write runs inside its own transaction and commits
 * only if its statement returns without throwing. Every read selects by sheetUrl and theColumn,
 * optionally narrowed by row or text, and maps each cursor row into a new Paragraph, keeping null
 * columns as null strings; the LiveData read reruns whenever paragraphNew is invalidated.
 */
package org.zalrivan.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.dao.ParagraphDao;

import org.zalrivan.db.entity.Paragraph;

@SuppressWarnings("unchecked")
public final class ParagraphDaoImpl implements ParagraphDao {
  /**
   * Every method shares this handle, and the adapters and statement are compiled against it, so
   * their writes fall inside the transactions opened here.
   */
  public final RoomDatabase database;

  /**
   * Backs insertParagraph. With OR IGNORE, a Paragraph whose nonzero id is already a stored
   * primary key leaves that row untouched, and the call still returns normally with nothing
   * written.
   */
  public final EntityInsertionAdapter<Paragraph> insertAdapter;

  public final EntityInsertionAdapter<Paragraph> replaceAdapter;

  public final EntityDeletionOrUpdateAdapter<Paragraph> deleteAdapter;

  public final SharedSQLiteStatement deleteStatement;

  public ParagraphDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Paragraph>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a Paragraph built with id 0 becomes a new row with
        // no fixed key. Any other id is written as given and can collide with a stored row.
        return "INSERT OR IGNORE INTO `paragraphNew` (`sheetUrl`,`theRow`,`theColumn`,`mediaType`,`content`,`background`,`runs`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Paragraph value) {
        // Each of the four string fields is handled the same way: a null value goes through
        // bindNull rather than bindString.
        if (value.getSheetUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSheetUrl());
        }
        // theRow is bound as a double, so a row can sit at a fractional position such as 1.5,
        // which sorts between 1 and 2 in the LiveData read.
        stmt.bindDouble(2, value.getTheRow());
        stmt.bindLong(3, value.getTheColumn());
        stmt.bindLong(4, value.getMediaType());
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBackground());
        }
        if (value.getRuns() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRuns());
        }
        // The id is the eighth parameter because it comes last in the column list, which lines it
        // up with the nullif slot.
        stmt.bindLong(8, value.getId());
      }
    };
    // Same SQL and bind order as insertAdapter except for OR REPLACE. A column added to one must
    // be added to the other at the same position, or the two writes would store fields in
    // different slots.
    this.replaceAdapter = new EntityInsertionAdapter<Paragraph>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `paragraphNew` (`sheetUrl`,`theRow`,`theColumn`,`mediaType`,`content`,`background`,`runs`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Paragraph value) {
        if (value.getSheetUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSheetUrl());
        }
        stmt.bindDouble(2, value.getTheRow());
        stmt.bindLong(3, value.getTheColumn());
        stmt.bindLong(4, value.getMediaType());
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBackground());
        }
        if (value.getRuns() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRuns());
        }
        stmt.bindLong(8, value.getId());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Paragraph>(database) {
      @Override
      public String createQuery() {
        // Only the id is read from the Paragraph, so its other fields, stale or not, have no
        // effect on which row is removed.
        return "DELETE FROM `paragraphNew` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Paragraph value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every paragraph of one sheet column in a single statement, whatever their ids or
        // rows.
        final String _query = "delete from paragraphNew where sheetUrl=? and theColumn=?";
        return _query;
      }
    };
  }

  @Override
  public void insertParagraph(Paragraph paragraph) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertAdapter.insert(paragraph);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Paragraph>> getParagraphsLiveData(String sheetUrl, int theColumn) {
    final String _sql = "select * from paragraphNew where sheetUrl=? and theColumn=? order by theRow";
    // Both arguments are bound into this statement once, before the LiveData exists, so every
    // rerun of call() filters on the same sheetUrl and theColumn.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sheetUrl);
    _argIndex = 2;
    _statement.bindLong(_argIndex, theColumn);
    // call() may run more than once on the same bound _statement. Its finally therefore closes
    // only the cursor, and _statement is handed to release() in finalize.
    return database.getInvalidationTracker().createLiveData(new String[] {"paragraphNew"}, false, new Callable<List<Paragraph>>() {
      @Override
      public List<Paragraph> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name once per call; a missing column throws
          // IllegalArgumentException instead of giving -1.
          final int _cursorIndexOfSheetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sheetUrl");
          final int _cursorIndexOfTheRow = CursorUtil.getColumnIndexOrThrow(_cursor, "theRow");
          final int _cursorIndexOfTheColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "theColumn");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "runs");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized from getCount, so a column with no paragraphs gives an empty list, not null.
          final List<Paragraph> _result = new ArrayList<Paragraph>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Paragraph _item;
            final String _tmpSheetUrl;
            // isNull is checked before getString so that an SQL NULL comes back as a Java null,
            // matching the nulls the adapters bind.
            if (_cursor.isNull(_cursorIndexOfSheetUrl)) {
              _tmpSheetUrl = null;
            } else {
              _tmpSheetUrl = _cursor.getString(_cursorIndexOfSheetUrl);
            }
            final double _tmpTheRow;
            // theRow is read back as a double, the same type it was bound with, so a row stored at
            // 1.5 returns 1.5.
            _tmpTheRow = _cursor.getDouble(_cursorIndexOfTheRow);
            final int _tmpTheColumn;
            _tmpTheColumn = _cursor.getInt(_cursorIndexOfTheColumn);
            final int _tmpMediaType;
            _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpBackground;
            if (_cursor.isNull(_cursorIndexOfBackground)) {
              _tmpBackground = null;
            } else {
              _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
            }
            final String _tmpRuns;
            if (_cursor.isNull(_cursorIndexOfRuns)) {
              _tmpRuns = null;
            } else {
              _tmpRuns = _cursor.getString(_cursorIndexOfRuns);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // Constructor arguments follow the column order of the insert SQL, with id last.
            _item = new Paragraph(_tmpSheetUrl,_tmpTheRow,_tmpTheColumn,_tmpMediaType,_tmpContent,_tmpBackground,_tmpRuns,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteParagraphs(List<Paragraph> paragraphs) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      deleteAdapter.handleMultiple(paragraphs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteParagraph(Paragraph paragraph) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      deleteAdapter.handle(paragraph);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Paragraph> getParagraphsAtPosition(String sheetUrl, int theColumn, double theRow) {
    final String _sql = "select * from paragraphNew where sheetUrl=? and theColumn=? and theRow=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null sheetUrl is bound as NULL. In SQL sheetUrl=NULL is never true, so the call returns an
    // empty list even for rows whose sheetUrl is null.
    if (sheetUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sheetUrl);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, theColumn);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, theRow);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfSheetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sheetUrl");
      final int _cursorIndexOfTheRow = CursorUtil.getColumnIndexOrThrow(_cursor, "theRow");
      final int _cursorIndexOfTheColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "theColumn");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "runs");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Paragraph> _result = new ArrayList<Paragraph>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Paragraph _item;
        final String _tmpSheetUrl;
        if (_cursor.isNull(_cursorIndexOfSheetUrl)) {
          _tmpSheetUrl = null;
        } else {
          _tmpSheetUrl = _cursor.getString(_cursorIndexOfSheetUrl);
        }
        final double _tmpTheRow;
        _tmpTheRow = _cursor.getDouble(_cursorIndexOfTheRow);
        final int _tmpTheColumn;
        _tmpTheColumn = _cursor.getInt(_cursorIndexOfTheColumn);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpBackground;
        if (_cursor.isNull(_cursorIndexOfBackground)) {
          _tmpBackground = null;
        } else {
          _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        }
        final String _tmpRuns;
        if (_cursor.isNull(_cursorIndexOfRuns)) {
          _tmpRuns = null;
        } else {
          _tmpRuns = _cursor.getString(_cursorIndexOfRuns);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new Paragraph(_tmpSheetUrl,_tmpTheRow,_tmpTheColumn,_tmpMediaType,_tmpContent,_tmpBackground,_tmpRuns,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Paragraph> getParagraphs(String sheetUrl, int theColumn) {
    final String _sql = "select * from paragraphNew where sheetUrl=? and theColumn=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sheetUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sheetUrl);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, theColumn);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfSheetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sheetUrl");
      final int _cursorIndexOfTheRow = CursorUtil.getColumnIndexOrThrow(_cursor, "theRow");
      final int _cursorIndexOfTheColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "theColumn");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "runs");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Paragraph> _result = new ArrayList<Paragraph>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Paragraph _item;
        final String _tmpSheetUrl;
        if (_cursor.isNull(_cursorIndexOfSheetUrl)) {
          _tmpSheetUrl = null;
        } else {
          _tmpSheetUrl = _cursor.getString(_cursorIndexOfSheetUrl);
        }
        final double _tmpTheRow;
        _tmpTheRow = _cursor.getDouble(_cursorIndexOfTheRow);
        final int _tmpTheColumn;
        _tmpTheColumn = _cursor.getInt(_cursorIndexOfTheColumn);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpBackground;
        if (_cursor.isNull(_cursorIndexOfBackground)) {
          _tmpBackground = null;
        } else {
          _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        }
        final String _tmpRuns;
        if (_cursor.isNull(_cursorIndexOfRuns)) {
          _tmpRuns = null;
        } else {
          _tmpRuns = _cursor.getString(_cursorIndexOfRuns);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new Paragraph(_tmpSheetUrl,_tmpTheRow,_tmpTheColumn,_tmpMediaType,_tmpContent,_tmpBackground,_tmpRuns,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Paragraph> getParagraphsByText(String sheetUrl, int theColumn, String content) {
    // mediaType=0 is fixed in the SQL, so only rows of that media type are searched, whatever the
    // caller passes.
    final String _sql = "select * from paragraphNew where sheetUrl=? and theColumn=? and content like ? and mediaType=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sheetUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sheetUrl);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, theColumn);
    _argIndex = 3;
    // A null pattern binds NULL, and content LIKE NULL is never true, so no rows come back.
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfSheetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sheetUrl");
      final int _cursorIndexOfTheRow = CursorUtil.getColumnIndexOrThrow(_cursor, "theRow");
      final int _cursorIndexOfTheColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "theColumn");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfRuns = CursorUtil.getColumnIndexOrThrow(_cursor, "runs");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Paragraph> _result = new ArrayList<Paragraph>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Paragraph _item;
        final String _tmpSheetUrl;
        if (_cursor.isNull(_cursorIndexOfSheetUrl)) {
          _tmpSheetUrl = null;
        } else {
          _tmpSheetUrl = _cursor.getString(_cursorIndexOfSheetUrl);
        }
        final double _tmpTheRow;
        _tmpTheRow = _cursor.getDouble(_cursorIndexOfTheRow);
        final int _tmpTheColumn;
        _tmpTheColumn = _cursor.getInt(_cursorIndexOfTheColumn);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpBackground;
        if (_cursor.isNull(_cursorIndexOfBackground)) {
          _tmpBackground = null;
        } else {
          _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        }
        final String _tmpRuns;
        if (_cursor.isNull(_cursorIndexOfRuns)) {
          _tmpRuns = null;
        } else {
          _tmpRuns = _cursor.getString(_cursorIndexOfRuns);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new Paragraph(_tmpSheetUrl,_tmpTheRow,_tmpTheColumn,_tmpMediaType,_tmpContent,_tmpBackground,_tmpRuns,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateParagraph(Paragraph paragraph) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      replaceAdapter.insert(paragraph);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteParagraphs(String sheetUrl, int theColumn) {
    database.assertNotSuspendingTransaction();
    // acquire hands back the compiled statement if no other call holds it, and otherwise a new
    // one, so concurrent deletes do not share bindings.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    // A null sheetUrl binds NULL, which sheetUrl=? never matches, so nothing is deleted.
    if (sheetUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sheetUrl);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, theColumn);
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // setTransactionSuccessful() is the last step in the try, so it is skipped whenever
      // executeUpdateDelete() throws, while endTransaction() and the release below run either way.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // release the shared statement
      deleteStatement.release(_stmt);
    }
  }
}
