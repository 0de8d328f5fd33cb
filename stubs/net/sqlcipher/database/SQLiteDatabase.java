/*
 * STAND-IN for SQLCipher's net.sqlcipher.database.SQLiteDatabase. SQLCipher's native library can't be
 * loaded on this host, so this class hands on to the plain Android framework SQLite: it encrypts
 * nothing and ignores passwords. Only the members the app calls are here (getBytes for Room's
 * passphrase, and openOrCreateDatabase/rawExecSQL/close used by the plain-to-encrypted migrations).
 */
package net.sqlcipher.database;

import android.database.Cursor;

import java.nio.charset.StandardCharsets;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** Passphrase characters as UTF-8 bytes, as SQLCipher does. */
    public static byte[] getBytes(char[] chars) {
        return new String(chars).getBytes(StandardCharsets.UTF_8);
    }

    /** Opens (creating if needed) a plain SQLite file; the password is ignored. */
    public static SQLiteDatabase openOrCreateDatabase(String path, String password,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, factory));
    }

    /** Runs one statement of any kind, rows it may return are dropped. */
    public void rawExecSQL(String sql) {
        Cursor cursor = db.rawQuery(sql, null);
        try {
            cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void close() {
        db.close();
    }
}
