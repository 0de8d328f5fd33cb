/*
 * Stores and reads shopping-cart rows in a local SQLite table named CartItem through Room, mapping
 * each row to and from a CartItem object with 26 columns. Writes go through three statements built
 * once in the constructor: an insert-or-replace, a delete keyed on card number, item, variant and
 * catalog type, and a bulk delete for one card, catalog type and store. Reads bind the same card,
 * catalog type and store filter and turn each cursor row into a CartItem, either once through a
 * coroutine or repeatedly through LiveData that re-runs when the table changes. Every read and
 * write shares the same database and the same converter instance, so values encoded on insert
 * decode the same way on read.
 */
package com.eldarel.catalog.datasource.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import catalog.CatalogType;
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailType;
import com.eldarel.wallet.datasource.db.cache.entity.Item;
import app.wallet.converters.WalletTypeConverters;
import app.miles.CartItem;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import dao.CartItemDao;

/**
 * Implements the CartItemDao contract over one RoomDatabase. Blocking methods (insertAll,
 * deleteItem, insertCartItem) run on the caller's thread inside their own transaction. Suspending
 * methods return an Object so that Kotlin callers can await them: either the finished result or
 * the coroutine suspension marker. observeCartItems returns LiveData that re-runs its query while
 * it is observed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CartItemDaoImpl implements CartItemDao {
  // The database that owns every statement, transaction and invalidation observer in this class.
  // It is fixed at construction, so all cart operations hit the same SQLite file.
  private final RoomDatabase database;

  // Holds the INSERT OR REPLACE statement and the code that copies a CartItem's 26 fields into it.
  // insertAll and insertCartItem both use it.
  private final EntityInsertionAdapter<CartItem> insertionAdapter;

  // The single converter instance shared by the insert binder, the delete binder and all four
  // readers. Enum-like and list fields are written as strings through its encode methods and
  // rebuilt through the matching decode methods. A change to one side of a pair therefore changes
  // what both the stored rows and the delete matches look like.
  private final WalletTypeConverters converters = new WalletTypeConverters();

  // Holds the single-row DELETE statement used by deleteItem. It matches a row by four columns
  // rather than by mId.
  private final EntityDeletionOrUpdateAdapter<CartItem> deletionAdapter;

  // Reusable compiled DELETE for every row of one card, catalog type and store, used only by
  // deleteCart. Because it is a SharedSQLiteStatement, callers must acquire it before binding and
  // release it afterwards so later calls can reuse it.
  private final SharedSQLiteStatement deleteStatement;

  // Only builds the statement holders here. Each one returns its SQL text from createQuery and is
  // compiled against the database the first time it is acquired, not in this constructor.
  public CartItemDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CartItem>(database) {
      @Override
      public String createQuery() {
        // The column list and the 26 placeholders are in the same order as the bind indexes below.
        // For example, index 12 is quantity and index 20 is isDigital. When a new row conflicts
        // with an existing one on the table's primary key or a unique constraint, SQLite deletes
        // the old row and inserts the new one instead of failing.
        return "INSERT OR REPLACE INTO `CartItem` (`mId`,`cardNumber`,`itemId`,`itemName`,`variantId`,`categoryId`,`categoryName`,`categoryType`,`storeId`,`itemIcon`,`variantName`,`quantity`,`fixedPrice`,`customPrice`,`pointProgram`,`allowedBalance`,`maxBuy`,`weight`,`catalog_type`,`isDigital`,`stock`,`shippingMethod`,`catalogCategoryId`,`catalogId`,`notes`,`itemType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CartItem entity) {
        if (entity.getMId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMId());
        }
        if (entity.getCardNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCardNumber());
        }
        // itemId is a primitive int, so it is widened to long for bindLong and can never be NULL
        // in the row.
        statement.bindLong(3, entity.getItemId());
        if (entity.getItemName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getItemName());
        }
        statement.bindLong(5, entity.getVariantId());
        statement.bindLong(6, entity.getCategoryId());
        if (entity.getCategoryName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCategoryName());
        }
        // categoryType is stored as whatever string encodeCardType produces. A null return binds
        // SQL NULL, and decodeCardType on the read side receives that same null.
        final String _tmp = converters.encodeCardType(entity.getCategoryType());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        // storeId is a nullable Integer, and the difference between NULL and a number matters to
        // every reader and to deleteCart. Their "storeId IS ?" filter matches a NULL store only
        // when a null storeId is passed.
        if (entity.getStoreId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getStoreId());
        }
        if (entity.getItemIcon() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getItemIcon());
        }
        if (entity.getVariantName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getVariantName());
        }
        // quantity is a primitive int and is always written as a number.
        statement.bindLong(12, entity.getQuantity());
        // The three price-like fields are nullable Doubles and are stored as SQLite REAL values,
        // or NULL when absent.
        if (entity.getFixedPrice() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getFixedPrice());
        }
        if (entity.getCustomPrice() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getCustomPrice());
        }
        if (entity.getPointProgram() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getPointProgram());
        }
        // The allowedBalance list is collapsed into one text column by encodeStrings.
        // shippingMethod at index 22 uses the same encoder, so both lists are read back with
        // decodeStrings.
        final String _tmp_1 = converters.encodeStrings(entity.getAllowedBalance());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
        // maxBuy is nullable, so "no limit set" survives the round trip as NULL rather than 0.
        if (entity.getMaxBuy() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getMaxBuy());
        }
        if (entity.getWeight() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getWeight());
        }
        // The catalog type goes into the catalog_type column through encodeDiscountAmount. The
        // delete adapter encodes it with the same call, so a row is found again only if both
        // produce identical text.
        final String _tmp_2 = converters.encodeDiscountAmount(entity.getCatalogType());
        if (_tmp_2 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_2);
        }
        // SQLite has no boolean type, so isDigital is written as 1 for true and 0 for false. The
        // readers turn any non-zero value back into true.
        final int _tmp_3 = entity.isDigital() ? 1 : 0;
        statement.bindLong(20, _tmp_3);
        // The stock object is stored as the single string produced by encodeStock and rebuilt with
        // decodeStock on read.
        final String _tmp_4 = converters.encodeStock(entity.getStock());
        if (_tmp_4 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_4);
        }
        final String _tmp_5 = converters.encodeStrings(entity.getShippingMethod());
        if (_tmp_5 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_5);
        }
        // catalogCategoryId and catalogId are primitive ints and are always written as numbers.
        statement.bindLong(23, entity.getCatalogCategoryId());
        statement.bindLong(24, entity.getCatalogId());
        if (entity.getNotes() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getNotes());
        }
        // itemType is the last of the 26 placeholders. It is stored through encodeItemType and
        // read back with decodeItemType.
        final String _tmp_6 = converters.encodeItemType(entity.getItemType());
        if (_tmp_6 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_6);
        }
      }
    };
    // Deletes one cart line. Only the four key fields of the passed CartItem are read; its other
    // fields, including mId, play no part in which row goes.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CartItem>(database) {
      @Override
      public String createQuery() {
        // All four columns must match. An item whose stored values differ in any of them, for
        // example the same itemId under another variantId, is left in place.
        return "DELETE FROM `CartItem` WHERE `cardNumber` = ? AND `itemId` = ? AND `variantId` = ? AND `catalog_type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CartItem entity) {
        // A null card number binds NULL, and "cardNumber = NULL" is never true in SQL. Such an
        // entity therefore deletes nothing. The same holds for a catalog type that encodes to
        // null.
        if (entity.getCardNumber() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCardNumber());
        }
        statement.bindLong(2, entity.getItemId());
        statement.bindLong(3, entity.getVariantId());
        // This encoding must match the one used at insert time, or the catalog_type comparison
        // cannot match the stored text.
        final String _tmp = converters.encodeDiscountAmount(entity.getCatalogType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    // The bulk delete for one card, catalog type and store. Its SQL uses the same three-column
    // filter as the read queries, so it removes exactly the rows those queries would return for
    // the same arguments.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // "storeId IS ?" is used instead of "=" so that a null argument matches rows with a NULL
        // storeId. For example, storeId 7 removes only store-7 rows, while null removes only rows
        // with no store. The other two columns use "=", so a null card number or type matches
        // nothing.
        final String _query = "DELETE FROM CartItem WHERE cardNumber = ? AND catalog_type = ? AND storeId IS ?";
        return _query;
      }
    };
    // The quantity update statement is built but never kept or used.
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CartItem SET quantity = ? WHERE cardNumber = ? AND catalog_type = ? AND storeId IS ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<CartItem> items) {
    // Room check that this blocking call is not made from a context inherited from a suspending
    // transaction on another coroutine context. Without it, such a call could use a connection
    // that the transaction does not own.
    this.database.assertNotSuspendingTransaction();
    // Wrapping the whole list in one transaction makes the batch all or nothing. If any insert
    // throws, endTransaction runs without the success mark and every row from this call is rolled
    // back.
    this.database.beginTransaction();
    try {
      // The list overload acquires the compiled statement once, then binds and executes it for
      // each element in order. Two items with the same key in one list leave only the later one,
      // because of INSERT OR REPLACE.
      this.insertionAdapter.insert(items);
      // Only this mark lets endTransaction commit. An exception thrown before it skips it, and the
      // finally block then rolls back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<CartItem>> observeCartItems(final String cardNumber, final String type,
      final Integer storeId) {
    // Takes a query holder with room for three arguments from Room's shared pool. It is bound once
    // here and reused on every LiveData refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CartItem WHERE cardNumber = ? AND catalog_type = ? AND storeId IS ?", 3);
    // Arguments bind in placeholder order: 1 card number, 2 catalog type string, 3 store. The type
    // is passed as a raw string here, not through the converter, so callers must pass the same
    // text the converter writes.
    if (cardNumber == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cardNumber);
    }
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, type);
    }
    // A null storeId binds NULL, and with "IS" that selects rows whose store is unset. A number
    // selects only that store.
    if (storeId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, storeId);
    }
    // The LiveData observes the CartItem table. Whenever a write through this database touches
    // that table while the LiveData is active, the callable runs again and a fresh list is
    // delivered. The false flag means the query is not wrapped in a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"CartItem"}, false, new Callable<List<CartItem>>() {
      @Override
      public List<CartItem> call() throws Exception {
        // Runs the bound query on the database. The false argument asks for the live cursor rather
        // than an in-memory copy, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop, so the loop
          // only does index reads. A missing column throws here, before any CartItem is built.
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfItemIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "itemIcon");
          final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantName");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedPrice");
          final int _cursorIndexOfCustomPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "customPrice");
          final int _cursorIndexOfPointProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "pointProgram");
          final int _cursorIndexOfAllowedBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedBalance");
          final int _cursorIndexOfMaxBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBuy");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfCatalogType = CursorUtil.getColumnIndexOrThrow(_cursor, "catalog_type");
          final int _cursorIndexOfIsDigital = CursorUtil.getColumnIndexOrThrow(_cursor, "isDigital");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfShippingMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMethod");
          final int _cursorIndexOfCatalogCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogCategoryId");
          final int _cursorIndexOfCatalogId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          // The list is sized to the cursor's row count, so it never grows while filling. An empty
          // result gives an empty list, not null.
          final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
          // A fresh cursor sits before the first row, so the first moveToNext lands on row one.
          // The loop ends after the last row.
          while (_cursor.moveToNext()) {
            final String _tmpMId;
            // Each nullable column is checked with isNull before it is read, so a NULL cell
            // becomes a Java null instead of an empty or zero value.
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpMId = null;
            } else {
              _tmpMId = _cursor.getString(_cursorIndexOfMId);
            }
            final String _tmpCardNumber;
            if (_cursor.isNull(_cursorIndexOfCardNumber)) {
              _tmpCardNumber = null;
            } else {
              _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            }
            final int _tmpItemId;
            // Non-null primitive columns are read with getInt without an isNull check. They rely
            // on the insert binder always writing a number there.
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final int _tmpVariantId;
            _tmpVariantId = _cursor.getInt(_cursorIndexOfVariantId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            // Converted fields are read in two steps: the raw text, possibly null, is read first,
            // and then it is handed to the matching decode method.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCategoryType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCategoryType);
            }
            final CardDetailType _tmpCategoryType;
            // decodeCardType is the inverse of the encodeCardType call used when binding index 8.
            _tmpCategoryType = converters.decodeCardType(_tmp);
            final Integer _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              // getInt yields a primitive that is boxed into the Integer storeId. Only the isNull
              // branch produces a null store.
              _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            }
            final String _tmpItemIcon;
            if (_cursor.isNull(_cursorIndexOfItemIcon)) {
              _tmpItemIcon = null;
            } else {
              _tmpItemIcon = _cursor.getString(_cursorIndexOfItemIcon);
            }
            final String _tmpVariantName;
            if (_cursor.isNull(_cursorIndexOfVariantName)) {
              _tmpVariantName = null;
            } else {
              _tmpVariantName = _cursor.getString(_cursorIndexOfVariantName);
            }
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final Double _tmpFixedPrice;
            if (_cursor.isNull(_cursorIndexOfFixedPrice)) {
              _tmpFixedPrice = null;
            } else {
              _tmpFixedPrice = _cursor.getDouble(_cursorIndexOfFixedPrice);
            }
            final Double _tmpCustomPrice;
            if (_cursor.isNull(_cursorIndexOfCustomPrice)) {
              _tmpCustomPrice = null;
            } else {
              _tmpCustomPrice = _cursor.getDouble(_cursorIndexOfCustomPrice);
            }
            final Double _tmpPointProgram;
            if (_cursor.isNull(_cursorIndexOfPointProgram)) {
              _tmpPointProgram = null;
            } else {
              _tmpPointProgram = _cursor.getDouble(_cursorIndexOfPointProgram);
            }
            // The raw text for allowedBalance is read here. A NULL cell passes null into
            // decodeStrings, and what that returns depends on the converter.
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAllowedBalance)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAllowedBalance);
            }
            final List<String> _tmpAllowedBalance;
            // decodeStrings rebuilds the list that encodeStrings wrote at index 16.
            _tmpAllowedBalance = converters.decodeStrings(_tmp_1);
            final Integer _tmpMaxBuy;
            if (_cursor.isNull(_cursorIndexOfMaxBuy)) {
              _tmpMaxBuy = null;
            } else {
              _tmpMaxBuy = _cursor.getInt(_cursorIndexOfMaxBuy);
            }
            final Double _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCatalogType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCatalogType);
            }
            final CatalogType _tmpCatalogType;
            // decodeDiscountAmount turns the catalog_type text back into a CatalogType, pairing
            // with the encodeDiscountAmount call used on insert.
            _tmpCatalogType = converters.decodeDiscountAmount(_tmp_2);
            final boolean _tmpIsDigital;
            final int _tmp_3;
            // isDigital comes back as the stored integer: 0 gives false, and 1 or any other
            // non-zero value gives true.
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDigital);
            _tmpIsDigital = _tmp_3 != 0;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStock);
            }
            final Item.Variant.Stock _tmpStock;
            // The stock text is passed to decodeStock. This pairs with encodeStock at bind index
            // 21.
            _tmpStock = converters.decodeStock(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfShippingMethod)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfShippingMethod);
            }
            final List<String> _tmpShippingMethod;
            // shippingMethod reuses decodeStrings, the same decoder as allowedBalance, because
            // both lists were stored with encodeStrings.
            _tmpShippingMethod = converters.decodeStrings(_tmp_5);
            final int _tmpCatalogCategoryId;
            _tmpCatalogCategoryId = _cursor.getInt(_cursorIndexOfCatalogCategoryId);
            final int _tmpCatalogId;
            _tmpCatalogId = _cursor.getInt(_cursorIndexOfCatalogId);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfItemType);
            }
            final Item.ItemType _tmpItemType;
            // The item type is rebuilt with decodeItemType, pairing with encodeItemType at bind
            // index 26.
            _tmpItemType = converters.decodeItemType(_tmp_6);
            // Arguments follow the CartItem constructor's parameter order, which is also the
            // column order of the insert. Swapping two same-typed arguments, such as itemId and
            // variantId, would compile but mix up fields.
            final CartItem _item = new CartItem(_tmpMId,_tmpCardNumber,_tmpItemId,_tmpItemName,_tmpVariantId,_tmpCategoryId,_tmpCategoryName,_tmpCategoryType,_tmpStoreId,_tmpItemIcon,_tmpVariantName,_tmpQuantity,_tmpFixedPrice,_tmpCustomPrice,_tmpPointProgram,_tmpAllowedBalance,_tmpMaxBuy,_tmpWeight,_tmpCatalogType,_tmpIsDigital,_tmpStock,_tmpShippingMethod,_tmpCatalogCategoryId,_tmpCatalogId,_tmpNotes,_tmpItemType);
            _result.add(_item);
          }
          // The list goes to LiveData observers. A later table change triggers a new run and a new
          // list rather than updating this one.
          return _result;
        } finally {
          // Only the cursor is closed after each run. The bound statement must survive for the
          // next refresh.
          _cursor.close();
        }
      }

      // The query stays bound for every re-run of the live data, so it is released only here.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findCartItem(final String cardNumber, final int itemId, final int variantId,
      final String type, final Integer storeId, final Continuation<? super CartItem> cont) {
    // Looks up one cart line by five values: card, item, variant, catalog type and store. It
    // returns the first matching row or null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CartItem WHERE cardNumber = ? AND itemId = ? AND variantId = ? AND catalog_type = ? AND storeId IS ?", 5);
    if (cardNumber == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cardNumber);
    }
    // _argIndex only tracks the placeholder being bound. itemId and variantId are primitive ints
    // and are always bound as numbers.
    int _argIndex;
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, variantId);
    _argIndex = 4;
    // The catalog type is bound as the caller's raw string. A null type binds NULL, which cannot
    // match with "=", so the lookup returns null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 5;
    // As in the other reads, a null storeId selects rows with no store through "IS".
    if (storeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, storeId);
    }
    // A signal tied to this call. CoroutinesRoom uses it to cancel the query if the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the callable on a Room background executor outside a transaction and resumes the
    // continuation with its result. The method returns either that result or the suspension
    // marker, as Kotlin suspend functions do.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CartItem>() {
      @Override
      public CartItem call() throws Exception {
        // The query runs on the worker thread chosen by CoroutinesRoom, not on the caller's
        // thread.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfItemIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "itemIcon");
          final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantName");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedPrice");
          final int _cursorIndexOfCustomPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "customPrice");
          final int _cursorIndexOfPointProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "pointProgram");
          final int _cursorIndexOfAllowedBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedBalance");
          final int _cursorIndexOfMaxBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBuy");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfCatalogType = CursorUtil.getColumnIndexOrThrow(_cursor, "catalog_type");
          final int _cursorIndexOfIsDigital = CursorUtil.getColumnIndexOrThrow(_cursor, "isDigital");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfShippingMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMethod");
          final int _cursorIndexOfCatalogCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogCategoryId");
          final int _cursorIndexOfCatalogId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final CartItem _result;
          // Only the first row is used. The SQL has no ORDER BY, so if several rows match, which
          // one comes first is up to SQLite.
          if (_cursor.moveToFirst()) {
            final String _tmpMId;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpMId = null;
            } else {
              _tmpMId = _cursor.getString(_cursorIndexOfMId);
            }
            final String _tmpCardNumber;
            if (_cursor.isNull(_cursorIndexOfCardNumber)) {
              _tmpCardNumber = null;
            } else {
              _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            }
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final int _tmpVariantId;
            _tmpVariantId = _cursor.getInt(_cursorIndexOfVariantId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCategoryType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCategoryType);
            }
            final CardDetailType _tmpCategoryType;
            _tmpCategoryType = converters.decodeCardType(_tmp);
            final Integer _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            }
            final String _tmpItemIcon;
            if (_cursor.isNull(_cursorIndexOfItemIcon)) {
              _tmpItemIcon = null;
            } else {
              _tmpItemIcon = _cursor.getString(_cursorIndexOfItemIcon);
            }
            final String _tmpVariantName;
            if (_cursor.isNull(_cursorIndexOfVariantName)) {
              _tmpVariantName = null;
            } else {
              _tmpVariantName = _cursor.getString(_cursorIndexOfVariantName);
            }
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final Double _tmpFixedPrice;
            if (_cursor.isNull(_cursorIndexOfFixedPrice)) {
              _tmpFixedPrice = null;
            } else {
              _tmpFixedPrice = _cursor.getDouble(_cursorIndexOfFixedPrice);
            }
            final Double _tmpCustomPrice;
            if (_cursor.isNull(_cursorIndexOfCustomPrice)) {
              _tmpCustomPrice = null;
            } else {
              _tmpCustomPrice = _cursor.getDouble(_cursorIndexOfCustomPrice);
            }
            final Double _tmpPointProgram;
            if (_cursor.isNull(_cursorIndexOfPointProgram)) {
              _tmpPointProgram = null;
            } else {
              _tmpPointProgram = _cursor.getDouble(_cursorIndexOfPointProgram);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAllowedBalance)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAllowedBalance);
            }
            final List<String> _tmpAllowedBalance;
            _tmpAllowedBalance = converters.decodeStrings(_tmp_1);
            final Integer _tmpMaxBuy;
            if (_cursor.isNull(_cursorIndexOfMaxBuy)) {
              _tmpMaxBuy = null;
            } else {
              _tmpMaxBuy = _cursor.getInt(_cursorIndexOfMaxBuy);
            }
            final Double _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCatalogType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCatalogType);
            }
            final CatalogType _tmpCatalogType;
            _tmpCatalogType = converters.decodeDiscountAmount(_tmp_2);
            final boolean _tmpIsDigital;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDigital);
            _tmpIsDigital = _tmp_3 != 0;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStock);
            }
            final Item.Variant.Stock _tmpStock;
            _tmpStock = converters.decodeStock(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfShippingMethod)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfShippingMethod);
            }
            final List<String> _tmpShippingMethod;
            _tmpShippingMethod = converters.decodeStrings(_tmp_5);
            final int _tmpCatalogCategoryId;
            _tmpCatalogCategoryId = _cursor.getInt(_cursorIndexOfCatalogCategoryId);
            final int _tmpCatalogId;
            _tmpCatalogId = _cursor.getInt(_cursorIndexOfCatalogId);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfItemType);
            }
            final Item.ItemType _tmpItemType;
            _tmpItemType = converters.decodeItemType(_tmp_6);
            _result = new CartItem(_tmpMId,_tmpCardNumber,_tmpItemId,_tmpItemName,_tmpVariantId,_tmpCategoryId,_tmpCategoryName,_tmpCategoryType,_tmpStoreId,_tmpItemIcon,_tmpVariantName,_tmpQuantity,_tmpFixedPrice,_tmpCustomPrice,_tmpPointProgram,_tmpAllowedBalance,_tmpMaxBuy,_tmpWeight,_tmpCatalogType,_tmpIsDigital,_tmpStock,_tmpShippingMethod,_tmpCatalogCategoryId,_tmpCatalogId,_tmpNotes,_tmpItemType);
          } else {
            // No matching row yields null, which reaches the Kotlin caller as a null CartItem.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the statement in finally returns the query
          // holder to Room's pool even when building the CartItem throws. This read runs only
          // once, so the holder is not needed afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, cont);
  }

  @Override
  public Object getCartItems(final String cardNumber, final String type, final Integer storeId,
      final Continuation<? super List<CartItem>> cont) {
    // The same filter as observeCartItems, but it runs once through a coroutine and returns a
    // snapshot list. Later table changes do not update it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CartItem WHERE cardNumber = ? AND catalog_type = ? AND storeId IS ?", 3);
    if (cardNumber == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cardNumber);
    }
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, type);
    }
    if (storeId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, storeId);
    }
    // The signal lets coroutine cancellation stop this read before it finishes.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction. The callable runs once on a Room
    // executor, and its list resumes the caller's continuation.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CartItem>>() {
      @Override
      public List<CartItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfItemIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "itemIcon");
          final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantName");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedPrice");
          final int _cursorIndexOfCustomPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "customPrice");
          final int _cursorIndexOfPointProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "pointProgram");
          final int _cursorIndexOfAllowedBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedBalance");
          final int _cursorIndexOfMaxBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBuy");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfCatalogType = CursorUtil.getColumnIndexOrThrow(_cursor, "catalog_type");
          final int _cursorIndexOfIsDigital = CursorUtil.getColumnIndexOrThrow(_cursor, "isDigital");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfShippingMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMethod");
          final int _cursorIndexOfCatalogCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogCategoryId");
          final int _cursorIndexOfCatalogId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          // Presized from the row count. No matches gives an empty list.
          final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpMId;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpMId = null;
            } else {
              _tmpMId = _cursor.getString(_cursorIndexOfMId);
            }
            final String _tmpCardNumber;
            if (_cursor.isNull(_cursorIndexOfCardNumber)) {
              _tmpCardNumber = null;
            } else {
              _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            }
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final int _tmpVariantId;
            _tmpVariantId = _cursor.getInt(_cursorIndexOfVariantId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCategoryType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCategoryType);
            }
            final CardDetailType _tmpCategoryType;
            _tmpCategoryType = converters.decodeCardType(_tmp);
            final Integer _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            }
            final String _tmpItemIcon;
            if (_cursor.isNull(_cursorIndexOfItemIcon)) {
              _tmpItemIcon = null;
            } else {
              _tmpItemIcon = _cursor.getString(_cursorIndexOfItemIcon);
            }
            final String _tmpVariantName;
            if (_cursor.isNull(_cursorIndexOfVariantName)) {
              _tmpVariantName = null;
            } else {
              _tmpVariantName = _cursor.getString(_cursorIndexOfVariantName);
            }
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final Double _tmpFixedPrice;
            if (_cursor.isNull(_cursorIndexOfFixedPrice)) {
              _tmpFixedPrice = null;
            } else {
              _tmpFixedPrice = _cursor.getDouble(_cursorIndexOfFixedPrice);
            }
            final Double _tmpCustomPrice;
            if (_cursor.isNull(_cursorIndexOfCustomPrice)) {
              _tmpCustomPrice = null;
            } else {
              _tmpCustomPrice = _cursor.getDouble(_cursorIndexOfCustomPrice);
            }
            final Double _tmpPointProgram;
            if (_cursor.isNull(_cursorIndexOfPointProgram)) {
              _tmpPointProgram = null;
            } else {
              _tmpPointProgram = _cursor.getDouble(_cursorIndexOfPointProgram);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAllowedBalance)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAllowedBalance);
            }
            final List<String> _tmpAllowedBalance;
            _tmpAllowedBalance = converters.decodeStrings(_tmp_1);
            final Integer _tmpMaxBuy;
            if (_cursor.isNull(_cursorIndexOfMaxBuy)) {
              _tmpMaxBuy = null;
            } else {
              _tmpMaxBuy = _cursor.getInt(_cursorIndexOfMaxBuy);
            }
            final Double _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCatalogType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCatalogType);
            }
            final CatalogType _tmpCatalogType;
            _tmpCatalogType = converters.decodeDiscountAmount(_tmp_2);
            final boolean _tmpIsDigital;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDigital);
            // Any non-zero stored value reads as true, matching how the insert wrote 1 for true.
            _tmpIsDigital = _tmp_3 != 0;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStock);
            }
            final Item.Variant.Stock _tmpStock;
            _tmpStock = converters.decodeStock(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfShippingMethod)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfShippingMethod);
            }
            final List<String> _tmpShippingMethod;
            _tmpShippingMethod = converters.decodeStrings(_tmp_5);
            final int _tmpCatalogCategoryId;
            _tmpCatalogCategoryId = _cursor.getInt(_cursorIndexOfCatalogCategoryId);
            final int _tmpCatalogId;
            _tmpCatalogId = _cursor.getInt(_cursorIndexOfCatalogId);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfItemType);
            }
            final Item.ItemType _tmpItemType;
            _tmpItemType = converters.decodeItemType(_tmp_6);
            // Built in the same argument order as in the other readers, which must stay in step
            // with the CartItem constructor.
            final CartItem _item = new CartItem(_tmpMId,_tmpCardNumber,_tmpItemId,_tmpItemName,_tmpVariantId,_tmpCategoryId,_tmpCategoryName,_tmpCategoryType,_tmpStoreId,_tmpItemIcon,_tmpVariantName,_tmpQuantity,_tmpFixedPrice,_tmpCustomPrice,_tmpPointProgram,_tmpAllowedBalance,_tmpMaxBuy,_tmpWeight,_tmpCatalogType,_tmpIsDigital,_tmpStock,_tmpShippingMethod,_tmpCatalogCategoryId,_tmpCatalogId,_tmpNotes,_tmpItemType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query holder released even if decoding a row throws. The
          // holder must not be used after release, so it is released only after the cursor is
          // done.
          _cursor.close();
          _statement.release();
        }
      }
    }, cont);
  }

  @Override
  public Object getStoreCartItems(final String cardNumber, final String type, final Integer storeId,
      final Continuation<? super List<CartItem>> cont) {
    // Runs the same SQL with the same three bindings as getCartItems, so for equal arguments both
    // return the same rows in the same way.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CartItem WHERE cardNumber = ? AND catalog_type = ? AND storeId IS ?", 3);
    if (cardNumber == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cardNumber);
    }
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, type);
    }
    if (storeId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, storeId);
    }
    // Cancellation of the calling coroutine reaches the query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction on a Room executor. The method returns
    // the list or the suspension marker.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CartItem>>() {
      @Override
      public List<CartItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfItemIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "itemIcon");
          final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantName");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedPrice");
          final int _cursorIndexOfCustomPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "customPrice");
          final int _cursorIndexOfPointProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "pointProgram");
          final int _cursorIndexOfAllowedBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedBalance");
          final int _cursorIndexOfMaxBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBuy");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfCatalogType = CursorUtil.getColumnIndexOrThrow(_cursor, "catalog_type");
          final int _cursorIndexOfIsDigital = CursorUtil.getColumnIndexOrThrow(_cursor, "isDigital");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfShippingMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMethod");
          final int _cursorIndexOfCatalogCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogCategoryId");
          final int _cursorIndexOfCatalogId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          // The capacity comes from the row count. An empty result still returns a non-null empty
          // list.
          final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpMId;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpMId = null;
            } else {
              _tmpMId = _cursor.getString(_cursorIndexOfMId);
            }
            final String _tmpCardNumber;
            if (_cursor.isNull(_cursorIndexOfCardNumber)) {
              _tmpCardNumber = null;
            } else {
              _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            }
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final int _tmpVariantId;
            _tmpVariantId = _cursor.getInt(_cursorIndexOfVariantId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCategoryType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCategoryType);
            }
            final CardDetailType _tmpCategoryType;
            _tmpCategoryType = converters.decodeCardType(_tmp);
            final Integer _tmpStoreId;
            if (_cursor.isNull(_cursorIndexOfStoreId)) {
              _tmpStoreId = null;
            } else {
              _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            }
            final String _tmpItemIcon;
            if (_cursor.isNull(_cursorIndexOfItemIcon)) {
              _tmpItemIcon = null;
            } else {
              _tmpItemIcon = _cursor.getString(_cursorIndexOfItemIcon);
            }
            final String _tmpVariantName;
            if (_cursor.isNull(_cursorIndexOfVariantName)) {
              _tmpVariantName = null;
            } else {
              _tmpVariantName = _cursor.getString(_cursorIndexOfVariantName);
            }
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final Double _tmpFixedPrice;
            if (_cursor.isNull(_cursorIndexOfFixedPrice)) {
              _tmpFixedPrice = null;
            } else {
              _tmpFixedPrice = _cursor.getDouble(_cursorIndexOfFixedPrice);
            }
            final Double _tmpCustomPrice;
            if (_cursor.isNull(_cursorIndexOfCustomPrice)) {
              _tmpCustomPrice = null;
            } else {
              _tmpCustomPrice = _cursor.getDouble(_cursorIndexOfCustomPrice);
            }
            final Double _tmpPointProgram;
            if (_cursor.isNull(_cursorIndexOfPointProgram)) {
              _tmpPointProgram = null;
            } else {
              _tmpPointProgram = _cursor.getDouble(_cursorIndexOfPointProgram);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAllowedBalance)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAllowedBalance);
            }
            final List<String> _tmpAllowedBalance;
            _tmpAllowedBalance = converters.decodeStrings(_tmp_1);
            final Integer _tmpMaxBuy;
            if (_cursor.isNull(_cursorIndexOfMaxBuy)) {
              _tmpMaxBuy = null;
            } else {
              _tmpMaxBuy = _cursor.getInt(_cursorIndexOfMaxBuy);
            }
            final Double _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCatalogType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCatalogType);
            }
            final CatalogType _tmpCatalogType;
            _tmpCatalogType = converters.decodeDiscountAmount(_tmp_2);
            final boolean _tmpIsDigital;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDigital);
            // The integer column becomes a boolean: 0 is false and any other value is true.
            _tmpIsDigital = _tmp_3 != 0;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStock);
            }
            final Item.Variant.Stock _tmpStock;
            _tmpStock = converters.decodeStock(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfShippingMethod)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfShippingMethod);
            }
            final List<String> _tmpShippingMethod;
            _tmpShippingMethod = converters.decodeStrings(_tmp_5);
            final int _tmpCatalogCategoryId;
            _tmpCatalogCategoryId = _cursor.getInt(_cursorIndexOfCatalogCategoryId);
            final int _tmpCatalogId;
            _tmpCatalogId = _cursor.getInt(_cursorIndexOfCatalogId);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfItemType);
            }
            final Item.ItemType _tmpItemType;
            _tmpItemType = converters.decodeItemType(_tmp_6);
            final CartItem _item = new CartItem(_tmpMId,_tmpCardNumber,_tmpItemId,_tmpItemName,_tmpVariantId,_tmpCategoryId,_tmpCategoryName,_tmpCategoryType,_tmpStoreId,_tmpItemIcon,_tmpVariantName,_tmpQuantity,_tmpFixedPrice,_tmpCustomPrice,_tmpPointProgram,_tmpAllowedBalance,_tmpMaxBuy,_tmpWeight,_tmpCatalogType,_tmpIsDigital,_tmpStock,_tmpShippingMethod,_tmpCatalogCategoryId,_tmpCatalogId,_tmpNotes,_tmpItemType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Statement release follows cursor close, so the pooled holder is returned only after
          // all reads from it are finished.
          _cursor.close();
          _statement.release();
        }
      }
    }, cont);
  }

  @Override
  public Object deleteCart(final String cardNumber, final String type, final Integer storeId,
      final Continuation<? super Unit> cont) {
    // The true flag makes CoroutinesRoom run this callable inside a transaction on the database's
    // transaction executor. The caller suspends until the delete commits or fails.
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquires the shared compiled delete. If it is already in use elsewhere, Room hands out a
        // new compiled statement rather than the cached one.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        // Placeholders bind in order 1 card number, 2 catalog type, 3 store. The type is bound as
        // the caller's raw string, so it must equal the text the converter wrote on insert.
        int _argIndex;
        _argIndex = 1;
        if (cardNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cardNumber);
        }
        _argIndex = 2;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
        }
        _argIndex = 3;
        // A null storeId binds NULL, which with "IS" deletes only rows that have no store and
        // leaves store-specific rows alone.
        if (storeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, storeId);
        }
        // This begins a transaction inside the one opened by the true flag above. SQLite nests it,
        // and the outer transaction decides the final commit.
        database.beginTransaction();
        try {
          // The count of deleted rows returned here is not used. Deleting zero rows is not an
          // error and still returns Unit.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          // Unit is the Kotlin "no value" result that resumes the caller's continuation.
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Releasing in finally returns the shared statement for reuse even when the delete
          // throws, so later deleteCart calls are not left with a held statement.
          deleteStatement.release(_stmt);
        }
      }
    }, cont);
  }

  @Override
  public void deleteItem(final CartItem item) {
    // A blocking call like the inserts. It must not run from a context inherited from a suspending
    // transaction, which this check enforces.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle binds the four key fields of the item into the delete and runs it once. An item
      // that matches no row changes nothing and does not throw.
      this.deletionAdapter.handle(item);
      // Without this mark, endTransaction would roll the delete back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertCartItem(final CartItem item) {
    // Blocking single-row insert. It uses the same compiled INSERT OR REPLACE as insertAll, so an
    // existing row with the same key is replaced rather than rejected.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The single-item overload acquires the statement, binds this item's 26 fields and executes
      // it once.
      this.insertionAdapter.insert(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Returns an empty list: the one converter this class uses is built in its own field
  // initializer, so nothing has to be supplied from outside when the DAO is created.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
