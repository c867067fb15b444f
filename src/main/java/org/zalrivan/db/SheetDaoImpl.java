/*
 * Stores and lists Sheet rows in the sheetNew table, each holding a nullable url and name, an
 * integer theColumn, a long createTime and an id. The constructor builds an OR REPLACE insert
 * adapter and a delete-by-id adapter on the given RoomDatabase. insertSheet and deleteSheet each
 * run one of them inside its own transaction. getSheetsLiveData returns every sheet newest first
 * by createTime and reruns on any write to sheetNew, while getSheets reads the same rows once with
 * no ordering.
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

import app.db.dao.SheetDao;

import org.zalrivan.db.entity.Sheet;

@SuppressWarnings("unchecked")
public final class SheetDaoImpl implements SheetDao {
  /**
   * All methods share this handle, and both adapters are compiled against it, so their writes land
   * in the transactions opened here.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Sheet> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<Sheet> deleteAdapter;

  public SheetDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Sheet>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so that a new Sheet gets a row of its own. With OR
        // REPLACE, a nonzero id that is already a stored primary key has its row replaced by these
        // values instead of raising an error.
        return "INSERT OR REPLACE INTO `sheetNew` (`url`,`theColumn`,`name`,`createTime`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sheet value) {
        // url and name go through bindNull when null. theColumn, createTime and id are primitives
        // and are always bound as numbers.
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        stmt.bindLong(2, value.getTheColumn());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // createTime goes in as a long and is read back with getLong, so its full value survives
        // and drives the newest-first order of the LiveData read.
        stmt.bindLong(4, value.getCreateTime());
        stmt.bindLong(5, value.getId());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Sheet>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sheetNew` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sheet value) {
        // Only the id is bound; a Sheet whose id matches no row deletes nothing, and the
        // transaction still commits.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public LiveData<List<Sheet>> getSheetsLiveData() {
    // desc on createTime puts the largest value first, so a sheet created at 200 lists before one
    // at 100; equal values have no set order.
    final String _sql = "select * from sheetNew order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // call() may run more than once on the same bound _statement. Its finally therefore closes
    // only the cursor, and _statement is handed to release() in finalize.
    return database.getInvalidationTracker().createLiveData(new String[] {"sheetNew"}, false, new Callable<List<Sheet>>() {
      @Override
      public List<Sheet> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name once; a missing column throws IllegalArgumentException
          // before any row is read.
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTheColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "theColumn");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<Sheet> _result = new ArrayList<Sheet>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Sheet _item;
            final String _tmpUrl;
            // A NULL url or name comes back as a Java null rather than as an empty string.
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final int _tmpTheColumn;
            _tmpTheColumn = _cursor.getInt(_cursorIndexOfTheColumn);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new Sheet(_tmpUrl,_tmpTheColumn,_tmpName,_tmpCreateTime,_tmpId);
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
  public List<Sheet> getSheets() {
    final String _sql = "select * from sheetNew";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTheColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "theColumn");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Sheet> _result = new ArrayList<Sheet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sheet _item;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final int _tmpTheColumn;
        _tmpTheColumn = _cursor.getInt(_cursorIndexOfTheColumn);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new Sheet(_tmpUrl,_tmpTheColumn,_tmpName,_tmpCreateTime,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertSheet(Sheet sheet) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertAdapter.insert(sheet);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteSheet(Sheet sheet) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      deleteAdapter.handle(sheet);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
