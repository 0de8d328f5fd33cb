/*
 * Stores and reads GarudaMilesMember rows in a Room database, looked up by programId and itemId.
 * The constructor builds the statement adapters once against the shared RoomDatabase. insert and
 * delete run those adapters inside a blocking transaction. Both queries bind their arguments first
 * and then map each cursor row into a GarudaMilesMember with the same column-by-column steps.
 * observeMembers returns LiveData that queries again whenever the table changes, and
 * findLatestMember runs once as a Kotlin suspend call.
 */
package com.eldarel.catalog.datasource.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.MilesMemberDao;
import app.miles.GarudaMilesMember;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class MilesMemberDaoImpl implements MilesMemberDao {
  /**
   * The database that every adapter and query in this class runs against; it also supplies the
   * transaction calls and the invalidation tracker that observeMembers uses.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert, so its one compiled statement is shared
   * across calls.
   */
  private final EntityInsertionAdapter<GarudaMilesMember> __insertionAdapterOfMilesMember;

  /**
   * Used by delete; it matches a row on programId, itemId and id together, so all three must equal
   * the stored values for anything to be removed.
   */
  private final EntityDeletionOrUpdateAdapter<GarudaMilesMember> __deletionAdapterOfMilesMember;

  public MilesMemberDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMilesMember = new EntityInsertionAdapter<GarudaMilesMember>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that collides with an existing one on a unique key
        // replaces it instead of failing, so insert also works as an upsert. The twelve
        // placeholders are filled by bind below in the same column order.
        return "INSERT OR REPLACE INTO `GarudaMilesMember` (`programId`,`itemId`,`id`,`awardMiles`,`tierName`,`firstName`,`middleName`,`lastName`,`number`,`status`,`updatedAt`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final GarudaMilesMember value) {
        // Each nullable String column binds SQL NULL instead of calling bindString with null;
        // itemId, awardMiles and the two timestamps are bound with no null check.
        if (value.getProgramId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramId());
        }
        stmt.bindLong(2, value.getItemId());
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        stmt.bindDouble(4, value.getAwardMiles());
        if (value.getTierName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTierName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirstName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMiddleName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastName());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNumber());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatus());
        }
        stmt.bindLong(11, value.getUpdatedAt());
        stmt.bindLong(12, value.getCreatedAt());
      }
    };
    this.__deletionAdapterOfMilesMember = new EntityDeletionOrUpdateAdapter<GarudaMilesMember>(__db) {
      @Override
      public String createQuery() {
        // A null programId or id binds NULL, and because `= NULL` is never true in SQL, such a
        // member deletes nothing.
        return "DELETE FROM `GarudaMilesMember` WHERE `programId` = ? AND `itemId` = ? AND `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final GarudaMilesMember value) {
        if (value.getProgramId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramId());
        }
        stmt.bindLong(2, value.getItemId());
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<GarudaMilesMember>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GarudaMilesMember` SET `programId` = ?,`itemId` = ?,`id` = ?,`awardMiles` = ?,`tierName` = ?,`firstName` = ?,`middleName` = ?,`lastName` = ?,`number` = ?,`status` = ?,`updatedAt` = ?,`createdAt` = ? WHERE `programId` = ? AND `itemId` = ? AND `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final GarudaMilesMember value) {
        if (value.getProgramId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramId());
        }
        stmt.bindLong(2, value.getItemId());
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        stmt.bindDouble(4, value.getAwardMiles());
        if (value.getTierName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTierName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirstName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMiddleName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastName());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNumber());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatus());
        }
        stmt.bindLong(11, value.getUpdatedAt());
        stmt.bindLong(12, value.getCreatedAt());
        if (value.getProgramId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProgramId());
        }
        stmt.bindLong(14, value.getItemId());
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
      }
    };
  }

  @Override
  public void delete(final GarudaMilesMember member) {
    // Room's check that this blocking call is not made from inside a suspending transaction on the
    // same database.
    __db.assertNotSuspendingTransaction();
    // If handle throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the work back; the finally block also ensures the transaction is always closed.
    __db.beginTransaction();
    try {
      __deletionAdapterOfMilesMember.handle(member);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final GarudaMilesMember member) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as delete: a failed insert is rolled back and the exception
      // reaches the caller.
      __insertionAdapterOfMilesMember.insert(member);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an observable list of all rows for one programId and itemId; when nothing matches the
   * list is empty, never null.
   */
  @Override
  public LiveData<List<GarudaMilesMember>> observeMembers(final String programId,
      final int itemId) {
    final String _sql = "SELECT * FROM GarudaMilesMember WHERE programId = ? AND itemId = ?";
    // acquire takes a pooled query object sized for two arguments. It stays alive for every re-run
    // of the LiveData and goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null programId binds NULL, and because `programId = NULL` is never true in SQL, the list
    // then stays empty.
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    // While the LiveData has active observers, it runs call again whenever the GarudaMilesMember
    // table is written through this database; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"GarudaMilesMember"}, false, new Callable<List<GarudaMilesMember>>() {
      @Override
      public List<GarudaMilesMember> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once per query rather than per row; getColumnIndexOrThrow
          // fails if the result set lacks any expected column.
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAwardMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "awardMiles");
          final int _cursorIndexOfTierName = CursorUtil.getColumnIndexOrThrow(_cursor, "tierName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // Sized to the row count up front so the list never grows while it is filled.
          final List<GarudaMilesMember> _result = new ArrayList<GarudaMilesMember>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GarudaMilesMember _item;
            final String _tmpProgramId;
            // String columns are tested with isNull so a stored NULL becomes a Java null; numeric
            // columns are read directly without that test.
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final double _tmpAwardMiles;
            _tmpAwardMiles = _cursor.getDouble(_cursorIndexOfAwardMiles);
            final String _tmpTierName;
            if (_cursor.isNull(_cursorIndexOfTierName)) {
              _tmpTierName = null;
            } else {
              _tmpTierName = _cursor.getString(_cursorIndexOfTierName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            // Constructor argument order must match GarudaMilesMember's constructor, not the table's
            // column order.
            _item = new GarudaMilesMember(_tmpProgramId,_tmpItemId,_tmpId,_tmpAwardMiles,_tmpTierName,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpNumber,_tmpStatus,_tmpUpdatedAt,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor on every run but keeps the statement, which later re-runs still
          // need.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query object to the pool only when this callable is garbage
        // collected, because each table change runs it again.
        _statement.release();
      }
    });
  }

  /**
   * Suspend-style query for the most recently updated row of one programId and itemId; it resolves
   * to null when no row matches. The Object return is how a Kotlin suspend function appears to
   * Java: either the member or a suspension marker, with the value then delivered through
   * continuation.
   */
  @Override
  public Object findLatestMember(final String programId, final int itemId,
      final Continuation<? super GarudaMilesMember> continuation) {
    // ORDER BY updatedAt DESC LIMIT 1 keeps only the row with the largest updatedAt; for example,
    // rows updated at 100 and 250 yield the 250 row. When timestamps are equal, SQLite picks the
    // row.
    final String _sql = "SELECT * FROM GarudaMilesMember WHERE programId = ? AND itemId = ? ORDER BY updatedAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the query outside a transaction; CoroutinesRoom.execute runs call on Room's query
    // executor and resumes continuation with its result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GarudaMilesMember>() {
      @Override
      public GarudaMilesMember call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAwardMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "awardMiles");
          final int _cursorIndexOfTierName = CursorUtil.getColumnIndexOrThrow(_cursor, "tierName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final GarudaMilesMember _result;
          // moveToFirst is false on an empty result, which leads to the null return below.
          if(_cursor.moveToFirst()) {
            final String _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final double _tmpAwardMiles;
            _tmpAwardMiles = _cursor.getDouble(_cursorIndexOfAwardMiles);
            final String _tmpTierName;
            if (_cursor.isNull(_cursorIndexOfTierName)) {
              _tmpTierName = null;
            } else {
              _tmpTierName = _cursor.getString(_cursorIndexOfTierName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result = new GarudaMilesMember(_tmpProgramId,_tmpItemId,_tmpId,_tmpAwardMiles,_tmpTierName,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpNumber,_tmpStatus,_tmpUpdatedAt,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Unlike observeMembers, this statement runs only once, so it goes back to the pool
          // right after the cursor closes, whether mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists the type converter classes this DAO depends on; it uses none, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
