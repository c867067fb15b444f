/*
 * Stores and reads LabelLink rows, each tying a sheetId to a labelId under its own id, through the
 * RoomDatabase given to the constructor. The constructor builds an insert adapter, a delete-by-id
 * adapter and a delete-by-pair statement, and every call reuses them. Each write runs in its own
 * transaction, so a throw leaves the table unchanged. Each read maps every cursor row by column
 * name into a new LabelLink and returns an ArrayList, which is empty rather than null when nothing
 * matches. The LiveData read repeats the query whenever the LabelLink table is invalidated.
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
import java.util.concurrent.atomic.AtomicBoolean;

import app.db.dao.LabelLinkDao;

import org.zalrivan.db.entity.LabelLink;

@SuppressWarnings("unchecked")
public final class LabelLinkDaoImpl implements LabelLinkDao {
  /**
   * Every method uses this one handle, and the adapters and the shared statement are built on it,
   * so the writes they perform join the transactions this class opens on it.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<LabelLink> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<LabelLink> deleteAdapter;

  public final SharedSQLiteStatement deleteStatement;

  public LabelLinkDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<LabelLink>(database) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, so a LabelLink built with id 0 is inserted without a
        // fixed key. Any other id, say 7, is written as is, and under OR REPLACE a stored row
        // already holding 7 is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `LabelLink` (`id`,`sheetId`,`labelId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LabelLink value) {
        // Bind positions 1 to 3 must follow the column list in the SQL above; swapping sheetId and
        // labelId here would store every link reversed.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSheetId());
        stmt.bindLong(3, value.getLabelId());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LabelLink>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LabelLink` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LabelLink value) {
        // Only the id is bound. A LabelLink whose sheetId and labelId are stale still deletes the
        // row with its id, and one whose id no row has deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    // unused lock object
    new AtomicBoolean(false);
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Matches on the pair rather than on id, so every row with that sheetId and labelId goes
        // at once, duplicates included.
        final String _query = "DELETE from LabelLink where sheetId=? and labelId=?";
        return _query;
      }
    };
    // unused lock object
    new AtomicBoolean(false);
  }

  @Override
  public LiveData<List<LabelLink>> getLabelLinksLiveData() {
    final String _sql = "select * from LabelLink";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // call() may run more than once on the same bound _statement. Its finally therefore closes
    // only the cursor, and _statement is handed to release() in finalize instead.
    return database.getInvalidationTracker().createLiveData(new String[] {"LabelLink"}, false, new Callable<List<LabelLink>>() {
      @Override
      public List<LabelLink> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are resolved once before the loop; a missing column throws
          // IllegalArgumentException rather than returning -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSheetId = CursorUtil.getColumnIndexOrThrow(_cursor, "sheetId");
          final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
          final List<LabelLink> _result = new ArrayList<LabelLink>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LabelLink _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSheetId;
            _tmpSheetId = _cursor.getInt(_cursorIndexOfSheetId);
            final int _tmpLabelId;
            _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
            _item = new LabelLink(_tmpId,_tmpSheetId,_tmpLabelId);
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
  public List<LabelLink> getLabelLinks() {
    final String _sql = "select * from LabelLink";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSheetId = CursorUtil.getColumnIndexOrThrow(_cursor, "sheetId");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
      final List<LabelLink> _result = new ArrayList<LabelLink>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LabelLink _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpSheetId;
        _tmpSheetId = _cursor.getInt(_cursorIndexOfSheetId);
        final int _tmpLabelId;
        _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
        _item = new LabelLink(_tmpId,_tmpSheetId,_tmpLabelId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteLabelLinks(List<LabelLink> labelLinks) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      deleteAdapter.handleMultiple(labelLinks);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<LabelLink> getLabelLinksForLabel(int labelId) {
    final String _sql = "select * from LabelLink where labelId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, labelId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSheetId = CursorUtil.getColumnIndexOrThrow(_cursor, "sheetId");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
      final List<LabelLink> _result = new ArrayList<LabelLink>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LabelLink _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpSheetId;
        _tmpSheetId = _cursor.getInt(_cursorIndexOfSheetId);
        final int _tmpLabelId;
        _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
        _item = new LabelLink(_tmpId,_tmpSheetId,_tmpLabelId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(int sheetId, int labelId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    // Arguments bind in the order of the placeholders, sheetId first: delete(4, 9) removes every
    // row with sheetId 4 and labelId 9.
    _stmt.bindLong(_argIndex, sheetId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, labelId);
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

  @Override
  public void insertLabelLink(LabelLink labelLink) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertAdapter.insert(labelLink);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
