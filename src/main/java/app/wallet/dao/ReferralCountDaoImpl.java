/*
 * Writes ReferralCount rows through Room. The constructor builds one insertion adapter that holds
 * the INSERT OR REPLACE statement and maps each row's six fields onto its placeholders. insert
 * runs that adapter over all the given rows inside a single database transaction. Besides the
 * database, that adapter is the only state the class keeps.
 */
package app.wallet.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.ReferralCount;

import java.util.Collections;
import java.util.List;

/**
 * Room data-access implementation for the ReferralCount table of CacheDatabase: one row per
 * (programId, cardProgramId); inserting a row with the same pair replaces it.
 */
public final class ReferralCountDaoImpl implements ReferralCountDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ReferralCount> __insertionAdapterOfReferralCount;

    public ReferralCountDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReferralCount = new EntityInsertionAdapter<ReferralCount>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder indexes that bind uses: programId is
                // 1, cardProgramId is 2, and register is 6.
                return "INSERT OR REPLACE INTO `ReferralCount` (`programId`,`cardProgramId`,`failed`,`pending`,`purchase`,`register`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReferralCount value) {
                // programId is bound as text, and cardProgramId and the four counts are bound as
                // integers.
                stmt.bindString(1, value.getProgramId());
                stmt.bindLong(2, value.getCardProgramId());
                stmt.bindLong(3, value.getFailed());
                stmt.bindLong(4, value.getPending());
                stmt.bindLong(5, value.getPurchase());
                stmt.bindLong(6, value.getRegister());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final ReferralCount... obj) {
        // Throws if the calling thread is inside a suspending Room transaction, because this
        // blocking insert must not run inside one.
        __db.assertNotSuspendingTransaction();
        // Every row of one call shares this transaction. If binding or inserting any row throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls back
        // all rows of the call. Called with no rows, it commits an empty transaction.
        __db.beginTransaction();
        try {
            __insertionAdapterOfReferralCount.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
