/*
 * Holds only the database it is given: with no queries, there is nothing to run and no converter
 * classes for Room to supply.
 */
package app.wallet.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Implementation of EmptyDao, which declares no queries.
 */
public final class EmptyDaoImpl implements EmptyDao {
    private final RoomDatabase __db;

    public EmptyDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
