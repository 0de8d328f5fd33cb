/*
 * Maps the User entity to and from its SQLite row for UserDao. Inserts and updates share one bind
 * routine, bindUser, which fills positions 1 to 22; the update adds the user's id as position 23
 * for its WHERE clause. Reads select only the first row and convert it with readUser, which
 * rebuilds the embedded bank account from the six lastBankAccount_ columns. getUser and getConfig
 * block on the caller's thread, observeUser runs its query again whenever the User table changes,
 * and saveUser and updateUser suspend while Room runs them in a transaction.
 */
package com.eldarel.wallet.datasource.db.app;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.member.User;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for the User table (one row: the signed-in user). The
 * lastBankAccount_ columns hold the embedded User.BankAccount; it reads back as null when all of
 * them are null.
 */
public final class UserDaoImpl implements UserDao {
    private final RoomDatabase __db;
    /**
     * INSERT OR REPLACE: saving a user whose key already exists replaces the whole row, so every
     * column takes the new object's value, nulls included.
     */
    private final EntityInsertionAdapter<User> __insertionAdapterOfUser;
    /**
     * UPDATE OR ABORT, keyed by id: an id that is not in the table changes no row, and a
     * constraint violation aborts the statement.
     */
    private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

    public UserDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // These 22 columns are filled by position in bindUser; the column list, the bind
                // indexes and readUser must change together.
                return "INSERT OR REPLACE INTO `User` (`id`,`name`,`email`,`phone`,`birthday`,`occupation`,`city`,`address`,`confirmedAt`,`confirmationToken`,`imageUrl`,`sex`,`passcode`,`countryCode`,`unreadCount`,`language`,`lastBankAccount_bank`,`lastBankAccount_number`,`lastBankAccount_accountName`,`lastBankAccount_phone`,`lastBankAccount_email`,`lastBankAccount_imageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                bindUser(stmt, value);
            }
        };
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // The SET list uses the same 22 positions as the insert, which is why bindUser
                // serves both; the WHERE placeholder is number 23.
                return "UPDATE OR ABORT `User` SET `id` = ?,`name` = ?,`email` = ?,`phone` = ?,`birthday` = ?,`occupation` = ?,`city` = ?,`address` = ?,`confirmedAt` = ?,`confirmationToken` = ?,`imageUrl` = ?,`sex` = ?,`passcode` = ?,`countryCode` = ?,`unreadCount` = ?,`language` = ?,`lastBankAccount_bank` = ?,`lastBankAccount_number` = ?,`lastBankAccount_accountName` = ?,`lastBankAccount_phone` = ?,`lastBankAccount_email` = ?,`lastBankAccount_imageUrl` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                bindUser(stmt, value);
                // The row is found by the object's own id, so an update changes the other columns
                // of that row; a user whose id has no row updates nothing.
                stmt.bindLong(23, value.getId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Fills positions 1 to 22 in the column order shared by the insert and the update.
     */
    private static void bindUser(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getName());
        bindString(stmt, 3, value.getEmail());
        bindString(stmt, 4, value.getPhone());
        bindString(stmt, 5, value.getBirthday());
        bindString(stmt, 6, value.getOccupation());
        bindString(stmt, 7, value.getCity());
        bindString(stmt, 8, value.getAddress());
        bindString(stmt, 9, value.getConfirmedAt());
        bindString(stmt, 10, value.getConfirmationToken());
        bindString(stmt, 11, value.getImageUrl());
        bindString(stmt, 12, value.getSex());
        bindString(stmt, 13, value.getPasscode());
        bindString(stmt, 14, value.getCountryCode());
        stmt.bindLong(15, value.getUnreadCount());
        bindString(stmt, 16, value.getLanguage());
        // The embedded account is flattened: when present, its six fields go to positions 17 to
        // 22, each of which may still be null.
        final User.BankAccount account = value.getLastBankAccount();
        if (account != null) {
            bindString(stmt, 17, account.getBank());
            bindString(stmt, 18, account.getNumber());
            bindString(stmt, 19, account.getAccountName());
            bindString(stmt, 20, account.getPhone());
            bindString(stmt, 21, account.getEmail());
            bindString(stmt, 22, account.getImageUrl());
        } else {
            // With no account, all six columns become NULL, which readUser takes to mean no
            // account.
            for (int i = 17; i <= 22; i++) {
                stmt.bindNull(i);
            }
        }
    }

    /**
     * Every column is looked up by name, so the column order of SELECT * does not matter.
     */
    private static User readUser(Cursor cursor) {
        final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int nameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int emailIdx = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        final int phoneIdx = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
        final int birthdayIdx = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
        final int occupationIdx = CursorUtil.getColumnIndexOrThrow(cursor, "occupation");
        final int cityIdx = CursorUtil.getColumnIndexOrThrow(cursor, "city");
        final int addressIdx = CursorUtil.getColumnIndexOrThrow(cursor, "address");
        final int confirmedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "confirmedAt");
        final int confirmationTokenIdx = CursorUtil.getColumnIndexOrThrow(cursor, "confirmationToken");
        final int imageUrlIdx = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
        final int sexIdx = CursorUtil.getColumnIndexOrThrow(cursor, "sex");
        final int passcodeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "passcode");
        final int countryCodeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
        final int unreadCountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount");
        final int languageIdx = CursorUtil.getColumnIndexOrThrow(cursor, "language");
        final int bankIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lastBankAccount_bank");
        final int numberIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lastBankAccount_number");
        final int accountNameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lastBankAccount_accountName");
        final int bankPhoneIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lastBankAccount_phone");
        final int bankEmailIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lastBankAccount_email");
        final int bankImageUrlIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lastBankAccount_imageUrl");
        final User.BankAccount lastBankAccount;
        // The account is rebuilt if any one of the six columns holds a value; only an all-NULL
        // group reads back as null. An account saved with every field null therefore comes back as
        // no account, while one with only a bank name comes back with the other five fields null.
        if (!(cursor.isNull(bankIdx) && cursor.isNull(numberIdx) && cursor.isNull(accountNameIdx)
                && cursor.isNull(bankPhoneIdx) && cursor.isNull(bankEmailIdx) && cursor.isNull(bankImageUrlIdx))) {
            lastBankAccount = new User.BankAccount(cursor.getString(bankIdx), cursor.getString(numberIdx),
                    cursor.getString(accountNameIdx), cursor.getString(bankPhoneIdx),
                    cursor.getString(bankEmailIdx), cursor.getString(bankImageUrlIdx));
        } else {
            lastBankAccount = null;
        }
        // Arguments follow the User constructor's order, with the bank account last.
        return new User(cursor.getInt(idIdx), cursor.getString(nameIdx), cursor.getString(emailIdx),
                cursor.getString(phoneIdx), cursor.getString(birthdayIdx), cursor.getString(occupationIdx),
                cursor.getString(cityIdx), cursor.getString(addressIdx), cursor.getString(confirmedAtIdx),
                cursor.getString(confirmationTokenIdx), cursor.getString(imageUrlIdx), cursor.getString(sexIdx),
                cursor.getString(passcodeIdx), cursor.getString(countryCodeIdx), cursor.getInt(unreadCountIdx),
                cursor.getString(languageIdx), lastBankAccount);
    }

    /**
     * Runs a query with no arguments on the calling thread and maps its first row. The statement
     * is released in the finally together with the cursor, since it is used only once.
     */
    private User readFirst(final String sql) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // moveToFirst is false on an empty cursor, so an empty table returns null.
            return _cursor.moveToFirst() ? readUser(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public User getUser() {
        return readFirst("SELECT * FROM User LIMIT 1");
    }

    @Override
    public User getConfig() {
        // Same query and the same result as getUser.
        return readFirst("SELECT * FROM User LIMIT 1");
    }

    @Override
    public LiveData<User> observeUser() {
        // The statement is kept for the life of the LiveData: each change to User runs call() on
        // it again, and it is released only when the Callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM User LIMIT 1", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"User"}, false, new Callable<User>() {
            @Override
            public User call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // When the table becomes empty, the LiveData receives null.
                    return _cursor.moveToFirst() ? readUser(_cursor) : null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object saveUser(final User user, final Continuation<? super Unit> continuation) {
        // true runs the Callable in a transaction on Room's transaction executor, so the caller
        // suspends instead of blocking; the begin and end below nest inside it.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // A user whose id is already stored replaces that row, so saving the same user
                    // again leaves one row.
                    __insertionAdapterOfUser.insert(user);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateUser(final User user, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle runs the UPDATE for this one user and returns how many rows changed;
                    // that count is dropped, so updating a user with no row finishes without
                    // error.
                    __updateAdapterOfUser.handle(user);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
