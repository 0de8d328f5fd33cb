package com.eldarel.catalog.datasource.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.i0_2;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.MilesMemberDao;
import app.miles.MilesMember;
import h4.f_2;
import h4.g_2;
import h4.h_2;
import h4.l_2;
import k4.b_2;
import k4.c_2;
import qy.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the GarudaMilesMember table. Rows are keyed by programId, itemId and id
 * together, as the delete and update WHERE clauses show.
 */
public final class MilesMemberDaoImpl implements MilesMemberDao {
  private final i0_2 __db;

  /**
   * Writes a whole row; the REPLACE conflict clause means a row that clashes on a unique key is
   * overwritten rather than rejected.
   */
  private final h_2<MilesMember> __insertionAdapterOfMilesMember;

  private final g_2<MilesMember> __deletionAdapterOfMilesMember;

  public MilesMemberDaoImpl(final i0_2 __db) {
    this.__db = __db;
    // Binding positions 1 to 12 must follow the column list in the INSERT text exactly; reordering
    // either side silently writes values into the wrong columns.
    this.__insertionAdapterOfMilesMember = new h_2<MilesMember>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `GarudaMilesMember` (`programId`,`itemId`,`id`,`awardMiles`,`tierName`,`firstName`,`middleName`,`lastName`,`number`,`status`,`updatedAt`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final SupportSQLiteStatement stmt,
          final MilesMember value) {
        // Nullable text fields are bound as SQL NULL instead of passing null to bindString.
        if (value.getProgramId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramId());
        }
        // itemId, awardMiles, updatedAt and createdAt are primitives, so they are always bound and
        // never NULL.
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
    // Matches on all three key columns, so only the fields programId, itemId and id of the passed
    // member matter here.
    this.__deletionAdapterOfMilesMember = new g_2<MilesMember>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `GarudaMilesMember` WHERE `programId` = ? AND `itemId` = ? AND `id` = ?";
      }

      @Override
      public void g(final SupportSQLiteStatement stmt,
          final MilesMember value) {
        // A null programId or id binds NULL, and "= NULL" never matches in SQL, so such a member
        // deletes nothing.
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
    new g_2<MilesMember>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `GarudaMilesMember` SET `programId` = ?,`itemId` = ?,`id` = ?,`awardMiles` = ?,`tierName` = ?,`firstName` = ?,`middleName` = ?,`lastName` = ?,`number` = ?,`status` = ?,`updatedAt` = ?,`createdAt` = ? WHERE `programId` = ? AND `itemId` = ? AND `id` = ?";
      }

      // Positions 1 to 12 set the new values, and 13 to 15 repeat the key for the WHERE clause. A
      // member's own key is used on both sides, so the row's key never changes through this
      // statement.
      @Override
      public void g(final SupportSQLiteStatement stmt,
          final MilesMember value) {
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
  public void delete(final MilesMember member) {
    // j() sits in finally so it runs even when the adapter throws. If it throws, E() is skipped.
    __db.d();
    __db.e();
    try {
      // The same try/finally pattern is used for both delete and insert; keep the adapter call
      // between e() and E().
      __deletionAdapterOfMilesMember.h(member);
      __db.E();
    } finally {
      __db.j();
    }
  }

  @Override
  public void insert(final MilesMember member) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfMilesMember.i(member);
      __db.E();
    } finally {
      __db.j();
    }
  }

  /**
   * Returns a LiveData that re-runs the query when the GarudaMilesMember table is reported
   * changed. An empty result yields an empty list, never null.
   */
  @Override
  public LiveData<List<MilesMember>> observeMembers(final String programId,
      final int itemId) {
    final String _sql = "SELECT * FROM GarudaMilesMember WHERE programId = ? AND itemId = ?";
    final l_2 _statement = l_2.l(_sql, 2);
    int _argIndex = 1;
    // A null programId binds NULL, and "programId = NULL" matches no rows, so the list is always
    // empty for null.
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    // The table-name array decides which writes trigger a refresh; it must name every table the
    // query reads.
    return __db.m().e(new String[] {"GarudaMilesMember"}, false, new Callable<List<MilesMember>>() {
      @Override
      public List<MilesMember> call() throws Exception {
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the SELECT * column order does not have to match the
          // entity's field order.
          final int _cursorIndexOfProgramId = b_2.e(_cursor, "programId");
          final int _cursorIndexOfItemId = b_2.e(_cursor, "itemId");
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfAwardMiles = b_2.e(_cursor, "awardMiles");
          final int _cursorIndexOfTierName = b_2.e(_cursor, "tierName");
          final int _cursorIndexOfFirstName = b_2.e(_cursor, "firstName");
          final int _cursorIndexOfMiddleName = b_2.e(_cursor, "middleName");
          final int _cursorIndexOfLastName = b_2.e(_cursor, "lastName");
          final int _cursorIndexOfNumber = b_2.e(_cursor, "number");
          final int _cursorIndexOfStatus = b_2.e(_cursor, "status");
          final int _cursorIndexOfUpdatedAt = b_2.e(_cursor, "updatedAt");
          final int _cursorIndexOfCreatedAt = b_2.e(_cursor, "createdAt");
          // getCount() only presizes the list; the loop below decides the contents.
          final List<MilesMember> _result = new ArrayList<MilesMember>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MilesMember _item;
            final String _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
            }
            final int _tmpItemId;
            // getInt/getDouble/getLong return 0 for a NULL column, so primitive fields read a
            // stored NULL as zero.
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
            // Constructor argument order must match MilesMember's constructor, not the table's
            // column order.
            _item = new MilesMember(_tmpProgramId,_tmpItemId,_tmpId,_tmpAwardMiles,_tmpTierName,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpNumber,_tmpStatus,_tmpUpdatedAt,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if mapping a row throws.
          _cursor.close();
        }
      }

      // The statement is reused on every re-query of the LiveData, so it is released only when the
      // callable is collected rather than after each call.
      @Override
      protected void finalize() {
        _statement.u();
      }
    });
  }

  /**
   * Suspend-style lookup taking a continuation. It returns the row with the greatest updatedAt for
   * the pair, or null when none exists.
   */
  @Override
  public Object findLatestMember(final String programId, final int itemId,
      final d_2<? super MilesMember> continuation) {
    // LIMIT 1 with ORDER BY updatedAt DESC picks one newest row. Among rows with equal updatedAt,
    // which one comes back is not fixed by the query.
    final String _sql = "SELECT * FROM GarudaMilesMember WHERE programId = ? AND itemId = ? ORDER BY updatedAt DESC LIMIT 1";
    final l_2 _statement = l_2.l(_sql, 2);
    int _argIndex = 1;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    // The cancellation signal is handed along with the query so a cancelled caller can stop the
    // read.
    final CancellationSignal _cancellationSignal = c_2.a();
    return f_2.b(__db, false, _cancellationSignal, new Callable<MilesMember>() {
      @Override
      public MilesMember call() throws Exception {
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProgramId = b_2.e(_cursor, "programId");
          final int _cursorIndexOfItemId = b_2.e(_cursor, "itemId");
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfAwardMiles = b_2.e(_cursor, "awardMiles");
          final int _cursorIndexOfTierName = b_2.e(_cursor, "tierName");
          final int _cursorIndexOfFirstName = b_2.e(_cursor, "firstName");
          final int _cursorIndexOfMiddleName = b_2.e(_cursor, "middleName");
          final int _cursorIndexOfLastName = b_2.e(_cursor, "lastName");
          final int _cursorIndexOfNumber = b_2.e(_cursor, "number");
          final int _cursorIndexOfStatus = b_2.e(_cursor, "status");
          final int _cursorIndexOfUpdatedAt = b_2.e(_cursor, "updatedAt");
          final int _cursorIndexOfCreatedAt = b_2.e(_cursor, "createdAt");
          final MilesMember _result;
          // Only the first row is read; moveToFirst being false means no match, giving a null
          // result.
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
            _result = new MilesMember(_tmpProgramId,_tmpItemId,_tmpId,_tmpAwardMiles,_tmpTierName,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpNumber,_tmpStatus,_tmpUpdatedAt,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike observeMembers, this statement runs once, so it is released right after its
          // single use.
          _statement.u();
        }
      }
    }, continuation);
  }

  /**
   * No type converters are needed; every column maps to String, int, double or long directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
