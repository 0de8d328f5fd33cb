/*
 * Stores Perk rows in a Room-backed SQLite table and reads them back. Its operations are
 * suspending calls: each takes a Continuation and returns Object. The constructor prepares
 * reusable statements, including an INSERT OR REPLACE adapter that maps each of the 32 Perk fields
 * to a positional parameter and a shared DELETE keyed by cardId. insertPerks and
 * deletePerksByCardId run those statements inside explicit write transactions through
 * CoroutinesRoom.execute, while countPerks builds a one-shot read query on each call. Every call
 * on an instance shares the same database handle, prepared statements and type converter.
 */
package com.eldarel.wallet.datasource.db.cache;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;
import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.Perk;
import com.eldarel.wallet.model.TadaCurrency;

import app.wallet.converters.WalletTypeConverters;
import kotlin.coroutines.Continuation;
import app.perk2.PerkDao;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PerkDao against a single RoomDatabase. That database's schema must contain the Perk
 * table and the column names used in the SQL strings below.
 */
public final class PerkDaoImpl implements PerkDao {
  /**
   * Target of every statement and transaction. It is also passed to CoroutinesRoom.execute, so
   * Room can pick the executor that runs the work.
   */
  private final RoomDatabase database;

  /**
   * Used by insertPerks. Under INSERT OR REPLACE, a row that collides with a primary-key or unique
   * constraint is deleted, and the new row is written in its place.
   */
  private final EntityInsertionAdapter<Perk> insertionAdapter;

  /**
   * Turns the structured Perk fields (survey questions, answers, reward detail, level) into
   * strings before they are bound. A single instance is shared by every bind method in this class.
   */
  private final WalletTypeConverters converter = new WalletTypeConverters();

  /**
   * Reused across calls through acquire and release. Room hands out the cached compiled statement
   * when it is free and compiles a fresh one if another call holds it, so every acquire must be
   * paired with a release.
   */
  private final SharedSQLiteStatement deleteStatement;

  /**
   * Stores the database and builds statement objects. No SQL runs here, because each statement
   * compiles its query only when it is first acquired.
   */
  public PerkDaoImpl(final RoomDatabase database) {
    new TadaCurrency.Builder();
    this.database = database;
    new EntityInsertionAdapter<Perk>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Perk` (`perkId`,`brand`,`cardId`,`cardNo`,`expiredDate`,`gCIUserPerkCreatedAt`,`image`,`perkCreatedAt`,`perkType`,`priorityNo`,`programId`,`programName`,`rewardType`,`surveyType`,`surveySubject`,`userPerkId`,`referralRewardedCardProgramId`,`referralLink`,`referralCaption`,`description`,`surveyQuestion`,`surveyAnswer`,`surveyAnswers`,`rewardDetail`,`displayType`,`displayLimitType`,`verification`,`status`,`reason`,`index`,`categoryId`,`level`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Perk value) {
        stmt.bindLong(1, value.getPerkId());
        if (value.getBrand() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBrand());
        }
        stmt.bindLong(3, value.getCardId());
        if (value.getCardNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardNo());
        }
        if (value.getExpiredDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExpiredDate());
        }
        if (value.getGCIUserPerkCreatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGCIUserPerkCreatedAt());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getPerkCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPerkCreatedAt());
        }
        if (value.getPerkType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPerkType());
        }
        if (value.getPriorityNo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPriorityNo());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProgramId());
        }
        if (value.getProgramName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProgramName());
        }
        if (value.getRewardType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRewardType());
        }
        if (value.getSurveyType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSurveyType());
        }
        if (value.getSurveySubject() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSurveySubject());
        }
        if (value.getUserPerkId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getUserPerkId());
        }
        stmt.bindLong(17, value.getReferralRewardedCardProgramId());
        if (value.getReferralLink() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReferralLink());
        }
        if (value.getReferralCaption() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getReferralCaption());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDescription());
        }
        final String _tmp = converter.encodeSurveyQuestions(value.getSurveyQuestion());
        if (_tmp == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp);
        }
        final String _tmp_1 = converter.encodeSurveyAnswer(value.getSurveyAnswer());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        final String _tmp_2 = converter.encodeSurveyAnswers(value.getSurveyAnswers());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        final String _tmp_3 = converter.encodeRewardDetail(value.getRewardDetail());
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        if (value.getDisplayType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDisplayType());
        }
        if (value.getDisplayLimitType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDisplayLimitType());
        }
        final int _tmp_4 = value.getVerification() ? 1 : 0;
        stmt.bindLong(27, _tmp_4);
        if (value.getStatus() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getStatus());
        }
        if (value.getReason() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getReason());
        }
        stmt.bindLong(30, value.getIndex());
        if (value.getCategoryId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getCategoryId());
        }
        final String _tmp_5 = converter.encodeStrings(value.getLevel());
        if (_tmp_5 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_5);
        }
      }
    };
    // Adapter behind insertPerks. Parameter positions must match the column list in createQuery
    // one to one: 32 columns and 32 placeholders. Adding a Perk column means extending the column
    // list, the placeholders and bind together, in the same order.
    this.insertionAdapter = new EntityInsertionAdapter<Perk>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE resolves a key conflict by removing the old row first. Re-inserting an
        // existing perk therefore overwrites every column, including those the new object leaves
        // null.
        return "INSERT OR REPLACE INTO `Perk` (`perkId`,`brand`,`cardId`,`cardNo`,`expiredDate`,`gCIUserPerkCreatedAt`,`image`,`perkCreatedAt`,`perkType`,`priorityNo`,`programId`,`programName`,`rewardType`,`surveyType`,`surveySubject`,`userPerkId`,`referralRewardedCardProgramId`,`referralLink`,`referralCaption`,`description`,`surveyQuestion`,`surveyAnswer`,`surveyAnswers`,`rewardDetail`,`displayType`,`displayLimitType`,`verification`,`status`,`reason`,`index`,`categoryId`,`level`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Perk value) {
        // SQLite parameters are 1-based, so index 1 is perkId, the first column in the list above.
        // Non-null values such as perkId, cardId, referralRewardedCardProgramId and index are
        // bound directly, with no null check.
        stmt.bindLong(1, value.getPerkId());
        // Nullable text fields bind SQL NULL instead of passing null to bindString, because
        // bindString rejects a null value.
        if (value.getBrand() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBrand());
        }
        stmt.bindLong(3, value.getCardId());
        if (value.getCardNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardNo());
        }
        if (value.getExpiredDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExpiredDate());
        }
        if (value.getGCIUserPerkCreatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGCIUserPerkCreatedAt());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getPerkCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPerkCreatedAt());
        }
        if (value.getPerkType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPerkType());
        }
        // priorityNo is boxed, which is why it is compared with null. The check must come before
        // bindLong unboxes it, or a missing priority would throw NullPointerException.
        if (value.getPriorityNo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPriorityNo());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProgramId());
        }
        if (value.getProgramName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProgramName());
        }
        if (value.getRewardType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRewardType());
        }
        if (value.getSurveyType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSurveyType());
        }
        if (value.getSurveySubject() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSurveySubject());
        }
        // Same boxed-number rule as priorityNo: when userPerkId is null, column 16 stores SQL NULL
        // instead of a number.
        if (value.getUserPerkId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getUserPerkId());
        }
        // Bound without a null check, so this getter has to return a primitive value. Any perk
        // then stores a number in column 17, never NULL.
        stmt.bindLong(17, value.getReferralRewardedCardProgramId());
        if (value.getReferralLink() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReferralLink());
        }
        if (value.getReferralCaption() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getReferralCaption());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDescription());
        }
        // Structured fields are serialized before binding. The null check is on the encoded
        // string, so NULL is stored whenever the converter returns null, whatever the input was.
        final String _tmp = converter.encodeSurveyQuestions(value.getSurveyQuestion());
        if (_tmp == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp);
        }
        final String _tmp_1 = converter.encodeSurveyAnswer(value.getSurveyAnswer());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        final String _tmp_2 = converter.encodeSurveyAnswers(value.getSurveyAnswers());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        final String _tmp_3 = converter.encodeRewardDetail(value.getRewardDetail());
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        if (value.getDisplayType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDisplayType());
        }
        if (value.getDisplayLimitType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDisplayLimitType());
        }
        // SQLite has no boolean type, so verification is stored as an integer. For example, true
        // binds 1 and false binds 0 in column 27.
        final int _tmp_4 = value.getVerification() ? 1 : 0;
        stmt.bindLong(27, _tmp_4);
        if (value.getStatus() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getStatus());
        }
        if (value.getReason() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getReason());
        }
        // index is bound directly as a number in column 30. Without a null check, it always holds
        // a value.
        stmt.bindLong(30, value.getIndex());
        // categoryId is boxed. Null becomes SQL NULL in column 31, and any other value is unboxed
        // into a long.
        if (value.getCategoryId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getCategoryId());
        }
        // level is encoded to a single string by encodeStrings and fills placeholder 32, the last
        // one. The total then matches the 32 columns named in createQuery.
        final String _tmp_5 = converter.encodeStrings(value.getLevel());
        if (_tmp_5 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_5);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Perk>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Perk` SET `perkId` = ?,`brand` = ?,`cardId` = ?,`cardNo` = ?,`expiredDate` = ?,`gCIUserPerkCreatedAt` = ?,`image` = ?,`perkCreatedAt` = ?,`perkType` = ?,`priorityNo` = ?,`programId` = ?,`programName` = ?,`rewardType` = ?,`surveyType` = ?,`surveySubject` = ?,`userPerkId` = ?,`referralRewardedCardProgramId` = ?,`referralLink` = ?,`referralCaption` = ?,`description` = ?,`surveyQuestion` = ?,`surveyAnswer` = ?,`surveyAnswers` = ?,`rewardDetail` = ?,`displayType` = ?,`displayLimitType` = ?,`verification` = ?,`status` = ?,`reason` = ?,`index` = ?,`categoryId` = ?,`level` = ? WHERE `perkId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Perk value) {
        stmt.bindLong(1, value.getPerkId());
        if (value.getBrand() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBrand());
        }
        stmt.bindLong(3, value.getCardId());
        if (value.getCardNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardNo());
        }
        if (value.getExpiredDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExpiredDate());
        }
        if (value.getGCIUserPerkCreatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGCIUserPerkCreatedAt());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getPerkCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPerkCreatedAt());
        }
        if (value.getPerkType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPerkType());
        }
        if (value.getPriorityNo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPriorityNo());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProgramId());
        }
        if (value.getProgramName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProgramName());
        }
        if (value.getRewardType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRewardType());
        }
        if (value.getSurveyType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSurveyType());
        }
        if (value.getSurveySubject() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSurveySubject());
        }
        if (value.getUserPerkId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getUserPerkId());
        }
        stmt.bindLong(17, value.getReferralRewardedCardProgramId());
        if (value.getReferralLink() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReferralLink());
        }
        if (value.getReferralCaption() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getReferralCaption());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDescription());
        }
        final String _tmp = converter.encodeSurveyQuestions(value.getSurveyQuestion());
        if (_tmp == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp);
        }
        final String _tmp_1 = converter.encodeSurveyAnswer(value.getSurveyAnswer());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        final String _tmp_2 = converter.encodeSurveyAnswers(value.getSurveyAnswers());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        final String _tmp_3 = converter.encodeRewardDetail(value.getRewardDetail());
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        if (value.getDisplayType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDisplayType());
        }
        if (value.getDisplayLimitType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDisplayLimitType());
        }
        final int _tmp_4 = value.getVerification() ? 1 : 0;
        stmt.bindLong(27, _tmp_4);
        if (value.getStatus() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getStatus());
        }
        if (value.getReason() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getReason());
        }
        stmt.bindLong(30, value.getIndex());
        if (value.getCategoryId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getCategoryId());
        }
        final String _tmp_5 = converter.encodeStrings(value.getLevel());
        if (_tmp_5 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_5);
        }
        stmt.bindLong(33, value.getPerkId());
      }
    };
    // Removes every cached perk that belongs to one card. The cardId is bound on each call in
    // deletePerksByCardId, so one compiled statement serves every card.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Perk WHERE cardId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list: Room need not be handed any converter instance from outside, because
   * this class builds its own WalletTypeConverters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes the whole list in one transaction and returns the new row ids in list order. For
   * example, two perks yield a list of two ids, and an empty list writes nothing. If any insert
   * throws, no row in the batch is kept.
   */
  @Override
  public Object insertPerks(final List<Perk> perks, final Continuation<? super List<Long>> c) {
    // true tells Room the work is transactional, so it runs on Room's transaction executor rather
    // than the plain query one.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // The order matters: begin, then setTransactionSuccessful, then end. endTransaction
        // commits only if setTransactionSuccessful ran. If the adapter throws, that step is
        // skipped, and every row written so far is rolled back.
        database.beginTransaction();
        try {
          final List<Long> _result = insertionAdapter.insertAndReturnIdsList(perks);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on every path, so the transaction is always closed, whether the insert returned
          // or threw.
          database.endTransaction();
        }
      }
    }, c);
  }

  /**
   * Returns how many rows were removed: 0 when the card has no cached perks, or 3 when three rows
   * carried that cardId.
   */
  @Override
  public Object deletePerksByCardId(final int cardId, final Continuation<? super Integer> c) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is acquired and bound before the transaction begins. Because
        // binding happens on each call, no value left over from an earlier call reaches SQLite.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        _stmt.bindLong(1, cardId);
        database.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows the DELETE affected, boxed here into
          // the Integer result.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // Release runs after endTransaction, even on failure. Skipping it would leave the shared
          // statement marked in use, so later calls would each compile a new one.
          deleteStatement.release(_stmt);
        }
      }
    }, c);
  }

  /**
   * Counts the perks stored for the card given (Perk.cardId); 0 when none are cached.
   */
  @Override
  public Object countPerks(final int userId, final Continuation<? super Integer> c) {
    // A pooled query object is created on each call, sized for one argument. The userId argument
    // fills the cardId placeholder, so it is matched against Perk.cardId. The finally block below
    // returns the object to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Perk WHERE cardId = ?", 1);
    _statement.bindLong(1, userId);
    // Lets Room cancel the running work if the calling coroutine is cancelled before the query
    // finishes.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read: one COUNT needs no transaction and runs on Room's query executor.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // COUNT(*) yields one row even when nothing matches, so moveToFirst normally succeeds
          // and getInt(0) reads the count. For example, four rows with that cardId return 4. The 0
          // fallback covers an empty cursor.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          // Closing the cursor and releasing the query both happen even if reading throws. This
          // stops the cursor from leaking and returns the query object to Room's pool for reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, c);
  }
}
