/*
 * STAND-IN for SQLCipher's net.sqlcipher.database.SupportFactory (Room's open-helper factory for an
 * encrypted database). SQLCipher's native library can't be loaded on this host, so this factory
 * hands every request on to androidx.sqlite's FrameworkSQLiteOpenHelperFactory: the database is a
 * plain, unencrypted framework SQLite file and the passphrase is kept but not used.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] passphrase;
    private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SupportFactory(byte[] passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
