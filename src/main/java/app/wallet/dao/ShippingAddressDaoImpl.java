/*
 * Persists and reads shipping addresses in one ShippingAddress table of a Room database. Each
 * address's nested Country, Province, City, District and SubDistrict objects are flattened into
 * columns with prefixes. Writes go through a shared INSERT OR REPLACE adapter, whose bind routine
 * fills 72 parameters, and through a shared DELETE-by-id statement; both run inside a transaction
 * on a coroutine through CoroutinesRoom. Reads run SELECT queries and rebuild each row into nested
 * objects by column name, treating an embedded object as absent only when all of its columns are
 * NULL. observeAll returns LiveData that re-queries whenever the table changes, while getAll is a
 * one-shot suspending query.
 */
package app.wallet.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.wallet.datasource.db.cache.entity.City;
import com.eldarel.wallet.datasource.db.cache.entity.Country;
import com.eldarel.wallet.datasource.db.cache.entity.District;
import com.eldarel.wallet.datasource.db.cache.entity.Province;
import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress;
import com.eldarel.wallet.datasource.db.cache.entity.SubDistrict;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements ShippingAddressDao against one RoomDatabase, and every method touches only the
 * ShippingAddress table. The suspending methods take a Kotlin Continuation as their last parameter
 * and return Object. Seen from Java, a suspending function either returns its result directly or
 * returns a marker saying it will resume later through that continuation. The instance keeps one
 * insertion adapter and one delete statement for its lifetime and reuses them across calls.
 */
public final class ShippingAddressDaoImpl implements ShippingAddressDao {
  /**
   * Database that every query, transaction and statement in this class runs against. The insertion
   * adapter and delete statement are bound to it in the constructor, so writes and reads share its
   * invalidation tracker. That shared tracker is what lets observeAll notice writes made by
   * insertAll and count.
   */
  private final RoomDatabase database;

  /**
   * Reusable writer for ShippingAddress rows. It owns the INSERT OR REPLACE text and the bind
   * routine that spreads one entity, with its nested objects, over 72 parameters. insertAll hands
   * it a whole list, and it binds and executes the same compiled statement once per element.
   */
  private final EntityInsertionAdapter<ShippingAddress> shippingAddressInsertionAdapter;

  /**
   * Shared DELETE statement keyed by id, used only by count. A SharedSQLiteStatement hands out one
   * compiled statement and expects every acquire to be paired with a release, as the finally block
   * in count does. Without the release the shared statement stays marked as in use, and later
   * calls would compile fresh statements instead of reusing it.
   */
  private final SharedSQLiteStatement deleteShippingAddressStatement;

  /**
   * Builds both statement holders from the given database and executes nothing. The SQL text is
   * requested through createQuery only when a statement is first needed, so creating the DAO opens
   * no statement.
   */
  public ShippingAddressDaoImpl(RoomDatabase database) {
    this.database = database;
    // Ties the insert column list to the bind routine below. The column list and the bind calls
    // match only by position, so the two must change together. Adding a column means adding its
    // name to the list, a placeholder to VALUES, and a bind call at the matching index. Miss any
    // one of these and values land in the wrong columns.
    this.shippingAddressInsertionAdapter = new EntityInsertionAdapter<ShippingAddress>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing one on a unique or primary key,
        // such as a stored id, deletes that row and takes its place instead of failing. nullif(?,
        // 0) sends an id of 0 to the table as NULL, which for an integer primary key lets SQLite
        // choose a fresh id. The 72 columns are 19 plain fields followed by the prefixed columns
        // of country (4), province (6), city (11), district (14) and subDistrict (18).
        return "INSERT OR REPLACE INTO `ShippingAddress` (`id`,`address`,`addressType`,`city`,`cityId`,`areaId`,`suburbId`,`provinceId`,`countryId`,`createdAt`,`defaultAddress`,`isSelected`,`phone`,`recipientName`,`userId`,`zipcode`,`email`,`latitude`,`longitude`,`country_id`,`country_name`,`country_code`,`country_isActive`,`province_id`,`province_name`,`province_country_id`,`province_country_name`,`province_country_code`,`province_country_isActive`,`city_id`,`city_name`,`city_price`,`city_pointProgram`,`city_estDeliveryDays`,`city_province_id`,`city_province_name`,`city_province_country_id`,`city_province_country_name`,`city_province_country_code`,`city_province_country_isActive`,`district_id`,`district_name`,`district_isActive`,`district_city_id`,`district_city_name`,`district_city_price`,`district_city_pointProgram`,`district_city_estDeliveryDays`,`district_city_province_id`,`district_city_province_name`,`district_city_province_country_id`,`district_city_province_country_name`,`district_city_province_country_code`,`district_city_province_country_isActive`,`subDistrict_id`,`subDistrict_name`,`subDistrict_isActive`,`subDistrict_postCode`,`subDistrict_district_id`,`subDistrict_district_name`,`subDistrict_district_isActive`,`subDistrict_district_city_id`,`subDistrict_district_city_name`,`subDistrict_district_city_price`,`subDistrict_district_city_pointProgram`,`subDistrict_district_city_estDeliveryDays`,`subDistrict_district_city_province_id`,`subDistrict_district_city_province_name`,`subDistrict_district_city_province_country_id`,`subDistrict_district_city_province_country_name`,`subDistrict_district_city_province_country_code`,`subDistrict_district_city_province_country_isActive`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 72 parameters from one entity, in column-list order. Every parameter is set on
      // every call, with either a value or NULL, because the adapter reuses one compiled statement
      // for each element of a list; a parameter left unset could keep the previous element's
      // value. Nullable wrapper fields are checked before binding, so a null from a getter is
      // bound as NULL and never unboxed.
      @Override
      public void bind(SupportSQLiteStatement stmt, ShippingAddress entity) {
        // The primitive id is bound as it stands, and the nullif in the SQL turns 0 into NULL.
        // Example: id 0 gives VALUES (NULL, ...), so the id column receives NULL. id 7 gives
        // VALUES (7, ...), which replaces an existing row 7 when id is the key it conflicts on.
        stmt.bindLong(1, entity.getId());
        // Nullable text fields follow one pattern: bindNull when the getter returns null,
        // bindString otherwise. Any non-null value is stored exactly as given, whatever its
        // length; only null becomes NULL, and the read side turns NULL back into null.
        if (entity.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getAddress());
        }
        if (entity.getAddressType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getAddressType());
        }
        if (entity.getCity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getCity());
        }
        // cityId is a primitive int with no null branch, so every row gets a number in this
        // column, 0 included. getAll filters on this column, so the value written here decides
        // whether the row appears in that query.
        stmt.bindLong(5, entity.getCityId());
        // areaId, suburbId, provinceId and countryId are nullable Integers. Each is bound with
        // bindLong, widening the int to a long, when set, and as NULL when absent. Reading
        // reverses this with isNull and getInt, so a null survives the round trip instead of
        // turning into 0.
        if (entity.getAreaId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, entity.getAreaId());
        }
        if (entity.getSuburbId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, entity.getSuburbId());
        }
        if (entity.getProvinceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, entity.getProvinceId());
        }
        if (entity.getCountryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getCountryId());
        }
        // createdAt is stored as text exactly as the entity holds it; this DAO parses and formats
        // no dates, so any SQL ordering or comparison on this column follows string order.
        if (entity.getCreatedAt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getCreatedAt());
        }
        // Nullable Booleans have three stored states: true as 1, false as 0 and null as NULL. The
        // intermediate Integer keeps the null case apart until binding, so a missing flag is not
        // written as 0 and then read back as false. Example: Boolean.FALSE binds 0, Boolean.TRUE
        // binds 1, null binds NULL.
        final Integer _tmp_1;
        if (entity.getDefaultAddress() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getDefaultAddress() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        // isSelected uses the same three-state encoding as defaultAddress and lands in parameter
        // 12. Reading maps NULL back to null and any non-zero integer to true.
        final Integer _tmp_2;
        if (entity.getIsSelected() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getIsSelected() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        if (entity.getPhone() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getPhone());
        }
        if (entity.getRecipientName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getRecipientName());
        }
        // userId, like the nullable ids above it, is bound as an integer only when present. An
        // address saved without a user reads back with userId null, not 0.
        if (entity.getUserId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, entity.getUserId());
        }
        if (entity.getZipcode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getZipcode());
        }
        if (entity.getEmail() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getEmail());
        }
        // Latitude and longitude are Doubles bound with bindDouble and read back with getDouble.
        // Each coordinate has its own null check, so a row can hold one coordinate and NULL for
        // the other.
        if (entity.getLatitude() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, entity.getLongitude());
        }
        // The embedded country occupies parameters 20 to 23: id, name, code and isActive. When the
        // object is absent, all four get NULL, which is exactly the pattern the read side tests
        // for to rebuild the field as null. When it is present, its primitive id and isActive are
        // bound unconditionally, so at least those two columns are non-NULL and the country reads
        // back as non-null.
        final Country _tmpCountry = entity.getCountry();
        if (_tmpCountry != null) {
          stmt.bindLong(20, _tmpCountry.getId());
          if (_tmpCountry.getName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpCountry.getName());
          }
          if (_tmpCountry.getCode() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpCountry.getCode());
          }
          // isActive is a primitive boolean, so it has only two stored states, 1 or 0. A country
          // that exists never has NULL in this column.
          final int _tmp_3 = _tmpCountry.isActive() ? 1 : 0;
          stmt.bindLong(23, _tmp_3);
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // The province block spans parameters 24 to 29: its own id and name, then its nested
        // country in 26 to 29 under the province_country_ prefix. Nesting works by joining
        // prefixes, so the same Country class appears under four different prefixes in one row.
        // Example: a province with a name but no country binds 24 and 25 and NULL for 26 through
        // 29.
        final Province _tmpProvince = entity.getProvince();
        if (_tmpProvince != null) {
          stmt.bindLong(24, _tmpProvince.getId());
          if (_tmpProvince.getName() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpProvince.getName());
          }
          // The province's country is stored separately from the top-level country in 20 to 23.
          // Nothing here checks that the two agree, so one address can hold different values in
          // each.
          final Country _tmpCountry_1 = _tmpProvince.getCountry();
          if (_tmpCountry_1 != null) {
            stmt.bindLong(26, _tmpCountry_1.getId());
            if (_tmpCountry_1.getName() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpCountry_1.getName());
            }
            if (_tmpCountry_1.getCode() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, _tmpCountry_1.getCode());
            }
            final int _tmp_4 = _tmpCountry_1.isActive() ? 1 : 0;
            stmt.bindLong(29, _tmp_4);
          } else {
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
          }
        } else {
          // An absent province must clear its own two columns and its nested country's four, six
          // in total. Only then does the reader see every province_ column as NULL and return null
          // for the province.
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        // cityObj is the embedded City written under the city_ prefix in parameters 30 to 40. It
        // is distinct from the plain city text in parameter 4 and the cityId number in parameter
        // 5. The three are bound independently, so changing one of them on the entity does not
        // change the others.
        final City _tmpCityObj = entity.getCityObj();
        if (_tmpCityObj != null) {
          stmt.bindLong(30, _tmpCityObj.getId());
          if (_tmpCityObj.getName() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpCityObj.getName());
          }
          // City price is a nullable Double and point program a nullable Integer. estDeliveryDays
          // is text, so whatever the entity carries is stored as a string, not as a number.
          if (_tmpCityObj.getPrice() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindDouble(32, _tmpCityObj.getPrice());
          }
          if (_tmpCityObj.getPointProgram() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindLong(33, _tmpCityObj.getPointProgram());
          }
          if (_tmpCityObj.getEstDeliveryDays() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpCityObj.getEstDeliveryDays());
          }
          // The city's own province fills 35 to 40 with the same six-column layout as the
          // top-level province, under the city_province_ prefix. Its nested country takes 37 to
          // 40.
          final Province _tmpCityObjProvince = _tmpCityObj.getProvince();
          if (_tmpCityObjProvince != null) {
            stmt.bindLong(35, _tmpCityObjProvince.getId());
            if (_tmpCityObjProvince.getName() == null) {
              stmt.bindNull(36);
            } else {
              stmt.bindString(36, _tmpCityObjProvince.getName());
            }
            final Country _tmpCityObjProvinceCountry = _tmpCityObjProvince.getCountry();
            if (_tmpCityObjProvinceCountry != null) {
              stmt.bindLong(37, _tmpCityObjProvinceCountry.getId());
              if (_tmpCityObjProvinceCountry.getName() == null) {
                stmt.bindNull(38);
              } else {
                stmt.bindString(38, _tmpCityObjProvinceCountry.getName());
              }
              if (_tmpCityObjProvinceCountry.getCode() == null) {
                stmt.bindNull(39);
              } else {
                stmt.bindString(39, _tmpCityObjProvinceCountry.getCode());
              }
              final int _tmp_5 = _tmpCityObjProvinceCountry.isActive() ? 1 : 0;
              stmt.bindLong(40, _tmp_5);
            } else {
              stmt.bindNull(37);
              stmt.bindNull(38);
              stmt.bindNull(39);
              stmt.bindNull(40);
            }
          } else {
            stmt.bindNull(35);
            stmt.bindNull(36);
            stmt.bindNull(37);
            stmt.bindNull(38);
            stmt.bindNull(39);
            stmt.bindNull(40);
          }
        } else {
          // With no city object, all eleven city_ parameters, 30 through 40, are set to NULL. This
          // covers the city's own scalar fields as well as its nested province and that province's
          // country.
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        // District fills 41 to 54: id, name and isActive in 41 to 43, then a full embedded City in
        // 44 to 54, laid out exactly like 30 to 40. Example: a district whose city has no province
        // binds 41 to 48 from the objects and NULL for 49 to 54.
        final District _tmpDistrict = entity.getDistrict();
        if (_tmpDistrict != null) {
          stmt.bindLong(41, _tmpDistrict.getId());
          if (_tmpDistrict.getName() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpDistrict.getName());
          }
          // District isActive is a primitive flag written as 1 or 0 whenever the district exists.
          // Because of that, a stored district never has all of its district_ columns NULL.
          final int _tmp_6 = _tmpDistrict.isActive() ? 1 : 0;
          stmt.bindLong(43, _tmp_6);
          final City _tmpDistrict_city = _tmpDistrict.getCity();
          if (_tmpDistrict_city != null) {
            stmt.bindLong(44, _tmpDistrict_city.getId());
            if (_tmpDistrict_city.getName() == null) {
              stmt.bindNull(45);
            } else {
              stmt.bindString(45, _tmpDistrict_city.getName());
            }
            if (_tmpDistrict_city.getPrice() == null) {
              stmt.bindNull(46);
            } else {
              stmt.bindDouble(46, _tmpDistrict_city.getPrice());
            }
            if (_tmpDistrict_city.getPointProgram() == null) {
              stmt.bindNull(47);
            } else {
              stmt.bindLong(47, _tmpDistrict_city.getPointProgram());
            }
            if (_tmpDistrict_city.getEstDeliveryDays() == null) {
              stmt.bindNull(48);
            } else {
              stmt.bindString(48, _tmpDistrict_city.getEstDeliveryDays());
            }
            final Province _tmpDistrictCityProvince = _tmpDistrict_city.getProvince();
            if (_tmpDistrictCityProvince != null) {
              stmt.bindLong(49, _tmpDistrictCityProvince.getId());
              if (_tmpDistrictCityProvince.getName() == null) {
                stmt.bindNull(50);
              } else {
                stmt.bindString(50, _tmpDistrictCityProvince.getName());
              }
              final Country _tmpDistrictCityProvinceCountry = _tmpDistrictCityProvince.getCountry();
              if (_tmpDistrictCityProvinceCountry != null) {
                stmt.bindLong(51, _tmpDistrictCityProvinceCountry.getId());
                if (_tmpDistrictCityProvinceCountry.getName() == null) {
                  stmt.bindNull(52);
                } else {
                  stmt.bindString(52, _tmpDistrictCityProvinceCountry.getName());
                }
                if (_tmpDistrictCityProvinceCountry.getCode() == null) {
                  stmt.bindNull(53);
                } else {
                  stmt.bindString(53, _tmpDistrictCityProvinceCountry.getCode());
                }
                final int _tmp_7 = _tmpDistrictCityProvinceCountry.isActive() ? 1 : 0;
                stmt.bindLong(54, _tmp_7);
              } else {
                stmt.bindNull(51);
                stmt.bindNull(52);
                stmt.bindNull(53);
                stmt.bindNull(54);
              }
            } else {
              stmt.bindNull(49);
              stmt.bindNull(50);
              stmt.bindNull(51);
              stmt.bindNull(52);
              stmt.bindNull(53);
              stmt.bindNull(54);
            }
          } else {
            stmt.bindNull(44);
            stmt.bindNull(45);
            stmt.bindNull(46);
            stmt.bindNull(47);
            stmt.bindNull(48);
            stmt.bindNull(49);
            stmt.bindNull(50);
            stmt.bindNull(51);
            stmt.bindNull(52);
            stmt.bindNull(53);
            stmt.bindNull(54);
          }
        } else {
          // With no district, all fourteen district_ parameters get NULL, including those of the
          // nested city, its province and that province's country.
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
        }
        // SubDistrict is the deepest chain, filling 55 to 72. Its id, name, isActive and postCode
        // take 55 to 58, followed by a full 14-column District in 59 to 72, which itself holds a
        // City, Province and Country. The last parameter, 72, is
        // subDistrict_district_city_province_country_isActive, matching the 72nd name in the
        // column list.
        final SubDistrict _tmpSubDistrict = entity.getSubDistrict();
        if (_tmpSubDistrict != null) {
          stmt.bindLong(55, _tmpSubDistrict.getId());
          if (_tmpSubDistrict.getName() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmpSubDistrict.getName());
          }
          final int _tmp_8 = _tmpSubDistrict.isActive() ? 1 : 0;
          stmt.bindLong(57, _tmp_8);
          // postCode belongs to the sub-district and is stored apart from the address's own
          // zipcode in parameter 16. Both are written as given, and nothing here copies one into
          // the other.
          if (_tmpSubDistrict.getPostCode() == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindString(58, _tmpSubDistrict.getPostCode());
          }
          // The sub-district's district starts at 59 and mirrors the top-level district layout of
          // 41 to 54, shifted by 18 positions.
          final District _tmpSubDistrictDistrict = _tmpSubDistrict.getDistrict();
          if (_tmpSubDistrictDistrict != null) {
            stmt.bindLong(59, _tmpSubDistrictDistrict.getId());
            if (_tmpSubDistrictDistrict.getName() == null) {
              stmt.bindNull(60);
            } else {
              stmt.bindString(60, _tmpSubDistrictDistrict.getName());
            }
            final int _tmp_9 = _tmpSubDistrictDistrict.isActive() ? 1 : 0;
            stmt.bindLong(61, _tmp_9);
            // The city under the sub-district's district fills 62 to 66 with its scalars. Its
            // province and that province's country fill 67 to 72.
            final City _tmpSubDistrictDistrictCity = _tmpSubDistrictDistrict.getCity();
            if (_tmpSubDistrictDistrictCity != null) {
              stmt.bindLong(62, _tmpSubDistrictDistrictCity.getId());
              if (_tmpSubDistrictDistrictCity.getName() == null) {
                stmt.bindNull(63);
              } else {
                stmt.bindString(63, _tmpSubDistrictDistrictCity.getName());
              }
              if (_tmpSubDistrictDistrictCity.getPrice() == null) {
                stmt.bindNull(64);
              } else {
                stmt.bindDouble(64, _tmpSubDistrictDistrictCity.getPrice());
              }
              if (_tmpSubDistrictDistrictCity.getPointProgram() == null) {
                stmt.bindNull(65);
              } else {
                stmt.bindLong(65, _tmpSubDistrictDistrictCity.getPointProgram());
              }
              if (_tmpSubDistrictDistrictCity.getEstDeliveryDays() == null) {
                stmt.bindNull(66);
              } else {
                stmt.bindString(66, _tmpSubDistrictDistrictCity.getEstDeliveryDays());
              }
              // The province of the sub-district's city takes 67 to 72, with its country in 69 to
              // 72. Each level binds NULL to all of its columns when its object is missing, so a
              // gap at any depth reads back as null at that same depth.
              final Province _tmpSubDistrictDistrictCityProvince = _tmpSubDistrictDistrictCity.getProvince();
              if (_tmpSubDistrictDistrictCityProvince != null) {
                stmt.bindLong(67, _tmpSubDistrictDistrictCityProvince.getId());
                if (_tmpSubDistrictDistrictCityProvince.getName() == null) {
                  stmt.bindNull(68);
                } else {
                  stmt.bindString(68, _tmpSubDistrictDistrictCityProvince.getName());
                }
                final Country _tmpSubDistrictDistrictCityProvinceCountry = _tmpSubDistrictDistrictCityProvince.getCountry();
                if (_tmpSubDistrictDistrictCityProvinceCountry != null) {
                  stmt.bindLong(69, _tmpSubDistrictDistrictCityProvinceCountry.getId());
                  if (_tmpSubDistrictDistrictCityProvinceCountry.getName() == null) {
                    stmt.bindNull(70);
                  } else {
                    stmt.bindString(70, _tmpSubDistrictDistrictCityProvinceCountry.getName());
                  }
                  if (_tmpSubDistrictDistrictCityProvinceCountry.getCode() == null) {
                    stmt.bindNull(71);
                  } else {
                    stmt.bindString(71, _tmpSubDistrictDistrictCityProvinceCountry.getCode());
                  }
                  final int _tmp_10 = _tmpSubDistrictDistrictCityProvinceCountry.isActive() ? 1 : 0;
                  stmt.bindLong(72, _tmp_10);
                } else {
                  stmt.bindNull(69);
                  stmt.bindNull(70);
                  stmt.bindNull(71);
                  stmt.bindNull(72);
                }
              } else {
                stmt.bindNull(67);
                stmt.bindNull(68);
                stmt.bindNull(69);
                stmt.bindNull(70);
                stmt.bindNull(71);
                stmt.bindNull(72);
              }
            } else {
              stmt.bindNull(62);
              stmt.bindNull(63);
              stmt.bindNull(64);
              stmt.bindNull(65);
              stmt.bindNull(66);
              stmt.bindNull(67);
              stmt.bindNull(68);
              stmt.bindNull(69);
              stmt.bindNull(70);
              stmt.bindNull(71);
              stmt.bindNull(72);
            }
          } else {
            stmt.bindNull(59);
            stmt.bindNull(60);
            stmt.bindNull(61);
            stmt.bindNull(62);
            stmt.bindNull(63);
            stmt.bindNull(64);
            stmt.bindNull(65);
            stmt.bindNull(66);
            stmt.bindNull(67);
            stmt.bindNull(68);
            stmt.bindNull(69);
            stmt.bindNull(70);
            stmt.bindNull(71);
            stmt.bindNull(72);
          }
        } else {
          // Without a sub-district, all eighteen parameters from 55 through 72 are set to NULL, so
          // every placeholder in the statement has a binding for this row.
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
          stmt.bindNull(71);
          stmt.bindNull(72);
        }
      }
    };
    // Only the SQL is defined here; the id is bound per call in count, so the same compiled
    // statement serves every delete.
    this.deleteShippingAddressStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row whose id equals the bound value. With an id that matches no row, the
        // statement changes nothing and count reports 0.
        final String _query = "DELETE FROM ShippingAddress WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Reports that this DAO needs no type converters. Every stored field maps directly onto an
   * integer, real or text column, with booleans written inline as 0 or 1, so Room has no converter
   * classes to supply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Forwards the list and continuation unchanged to insertAll. Both entry points therefore share
   * one transaction per call and the same replace-on-conflict behaviour.
   */
  @Override
  public Object put(final List<ShippingAddress> addresses, Continuation<? super Unit> continuation) {
    return insertAll(addresses, continuation);
  }

  /**
   * Writes a whole list of addresses inside one transaction on a coroutine, and the final result
   * once the write finishes is Unit. If any element fails to insert, the exception escapes before
   * the transaction is marked successful. In that case none of the list is kept.
   */
  @Override
  public Object insertAll(final List<ShippingAddress> addresses,
      Continuation<? super Unit> continuation) {
    // The true flag makes CoroutinesRoom dispatch the callable through Room's transaction path,
    // keeping the write off the calling thread. The callable still opens and closes the
    // transaction itself below.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Opening the transaction before the adapter touches the list makes the inserts for all
        // elements one unit. With 100 addresses this means one commit instead of 100 separate
        // ones.
        database.beginTransaction();
        try {
          // Binds and executes the shared statement once per element, in list order. Two elements
          // with the same non-zero id both run, and because of OR REPLACE the later one is the row
          // left in the table. An empty list executes nothing, and the transaction commits with no
          // change.
          shippingAddressInsertionAdapter.insert(addresses);
          // Marks the transaction for commit only after every insert has returned normally.
          // Control does not reach this line when insert throws.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure alike. It commits when the transaction was marked
          // successful and rolls back otherwise; leaving it out would keep the transaction open on
          // this connection.
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns LiveData that loads every stored address. It reloads the full list each time the
   * ShippingAddress table is changed through this database, for as long as the LiveData has active
   * observers. The query has no ORDER BY, so the list comes in whatever row order SQLite yields.
   */
  @Override
  public LiveData<List<ShippingAddress>> observeAll() {
    // The query object is acquired once here and captured by the callable, so every reload reuses
    // it. It goes back to Room's pool only in finalize below, not after each run. The 0 means the
    // query has no bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ShippingAddress", 0);
    // The table-name array is what the invalidation tracker watches. Any insert, replace or delete
    // on ShippingAddress, including those from insertAll and count, marks this LiveData stale and
    // triggers a fresh call. The false flag means a reload does not wrap its read in a
    // transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"ShippingAddress"}, false, new Callable<List<ShippingAddress>>() {
      @Override
      public List<ShippingAddress> call() throws Exception {
        // false asks for the cursor to be used as it is rather than copied into memory, and null
        // means this read has no cancellation signal. The finally block below closes the cursor
        // whatever happens during mapping.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than once per row, so
          // SELECT * may return columns in any order. A name missing from the result makes
          // getColumnIndexOrThrow throw, ending the load with an exception instead of reading a
          // wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfSuburbId = CursorUtil.getColumnIndexOrThrow(_cursor, "suburbId");
          final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDefaultAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAddress");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          // country_id is the embedded country's id, separate from the plain countryId column
          // looked up above. The _1 suffix keeps the two variables apart; province_id and city_id
          // below are handled the same way.
          final int _cursorIndexOfCountryId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "country_isActive");
          final int _cursorIndexOfProvinceId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
          final int _cursorIndexOfProvinceCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_country_id");
          final int _cursorIndexOfProvinceCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_country_name");
          final int _cursorIndexOfProvinceCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_country_code");
          final int _cursorIndexOfProvinceCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "province_country_isActive");
          final int _cursorIndexOfCityId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfCityPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "city_price");
          final int _cursorIndexOfCityPointProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "city_pointProgram");
          final int _cursorIndexOfCityEstDeliveryDays = CursorUtil.getColumnIndexOrThrow(_cursor, "city_estDeliveryDays");
          final int _cursorIndexOfCityProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_id");
          final int _cursorIndexOfCityProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_name");
          final int _cursorIndexOfCityProvinceCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_country_id");
          final int _cursorIndexOfCityProvinceCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_country_name");
          final int _cursorIndexOfCityProvinceCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_country_code");
          final int _cursorIndexOfCityProvinceCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_country_isActive");
          final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final int _cursorIndexOfDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name");
          final int _cursorIndexOfDistrictIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "district_isActive");
          final int _cursorIndexOfDistrictCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_id");
          final int _cursorIndexOfDistrictCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_name");
          final int _cursorIndexOfDistrictCityPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_price");
          final int _cursorIndexOfDistrictCityPointProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_pointProgram");
          final int _cursorIndexOfDistrictCityEstDeliveryDays = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_estDeliveryDays");
          final int _cursorIndexOfDistrictCityProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_id");
          final int _cursorIndexOfDistrictCityProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_name");
          final int _cursorIndexOfDistrictCityProvinceCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_country_id");
          final int _cursorIndexOfDistrictCityProvinceCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_country_name");
          final int _cursorIndexOfDistrictCityProvinceCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_country_code");
          final int _cursorIndexOfDistrictCityProvinceCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_country_isActive");
          // The sub-district columns carry the longest prefixes. Each nesting level adds its field
          // name and an underscore to the prefix of the level above, ending at
          // subDistrict_district_city_province_country_isActive.
          final int _cursorIndexOfSubDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_id");
          final int _cursorIndexOfSubDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_name");
          final int _cursorIndexOfSubDistrictIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_isActive");
          final int _cursorIndexOfSubDistrictPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_postCode");
          final int _cursorIndexOfSubDistrictDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_id");
          final int _cursorIndexOfSubDistrictDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_name");
          final int _cursorIndexOfSubDistrictDistrictIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_isActive");
          final int _cursorIndexOfSubDistrictDistrictCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_id");
          final int _cursorIndexOfSubDistrictDistrictCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_name");
          final int _cursorIndexOfSubDistrictDistrictCityPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_price");
          final int _cursorIndexOfSubDistrictDistrictCityPointProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_pointProgram");
          final int _cursorIndexOfSubDistrictDistrictCityEstDeliveryDays = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_estDeliveryDays");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_id");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_name");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_country_id");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_country_name");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_country_code");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_country_isActive");
          // The list is sized from the cursor's row count and filled in cursor order. A table with
          // no rows gives an empty list, not null.
          final List<ShippingAddress> _result = new ArrayList<ShippingAddress>(_cursor.getCount());
          // moveToNext starts before the first row, so this loop visits each row once and stops
          // when it returns false.
          while(_cursor.moveToNext()) {
            final ShippingAddress _item;
            final int _tmpId;
            // id and cityId are primitive ints and are read without a null check. Every other
            // scalar is tested with isNull first, so a NULL column becomes a null field rather
            // than a default number.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpAddressType;
            if (_cursor.isNull(_cursorIndexOfAddressType)) {
              _tmpAddressType = null;
            } else {
              _tmpAddressType = _cursor.getString(_cursorIndexOfAddressType);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCityId;
            _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
            final Integer _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            }
            final Integer _tmpSuburbId;
            if (_cursor.isNull(_cursorIndexOfSuburbId)) {
              _tmpSuburbId = null;
            } else {
              _tmpSuburbId = _cursor.getInt(_cursorIndexOfSuburbId);
            }
            final Integer _tmpProvinceId;
            if (_cursor.isNull(_cursorIndexOfProvinceId)) {
              _tmpProvinceId = null;
            } else {
              _tmpProvinceId = _cursor.getInt(_cursorIndexOfProvinceId);
            }
            final Integer _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // Boolean columns are read in two steps. NULL becomes a null Integer and then a null
            // Boolean; otherwise the stored number is compared with 0. Example: 0 gives false, 1
            // gives true, and a stored 2 would also give true, since any non-zero value counts.
            final Boolean _tmpDefaultAddress;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDefaultAddress)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDefaultAddress);
            }
            if (_tmp == null) {
              _tmpDefaultAddress = null;
            } else {
              _tmpDefaultAddress = _tmp != 0;
            }
            final Boolean _tmpIsSelected;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsSelected)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
            }
            if (_tmp_1 == null) {
              _tmpIsSelected = null;
            } else {
              _tmpIsSelected = _tmp_1 != 0;
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpRecipientName;
            if (_cursor.isNull(_cursorIndexOfRecipientName)) {
              _tmpRecipientName = null;
            } else {
              _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final String _tmpZipcode;
            if (_cursor.isNull(_cursorIndexOfZipcode)) {
              _tmpZipcode = null;
            } else {
              _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            // An embedded object is rebuilt only when at least one of its columns is non-NULL; if
            // all four country_ columns are NULL, the field is null. This mirrors bind, which
            // writes four NULLs for an absent country and a non-NULL id and flag for a present
            // one. Both states therefore survive a write followed by a read.
            final Country _tmpCountry;
            if ((_cursor.isNull(_cursorIndexOfCountryId_1) && _cursor.isNull(_cursorIndexOfCountryName) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfCountryIsActive))) {
              _tmpCountry = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfCountryId_1);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfCountryName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfCountryName);
              }
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfCountryCode);
              }
              final boolean _tmpIsActive;
              final int _tmp_2;
              // isActive is read as a primitive with no null check, so inside a rebuilt country it
              // is true exactly when the stored number is non-zero.
              _tmp_2 = _cursor.getInt(_cursorIndexOfCountryIsActive);
              _tmpIsActive = _tmp_2 != 0;
              _tmpCountry = new Country(_tmpId_1,_tmpName,_tmpCode,_tmpIsActive);
            }
            final Province _tmpProvince;
            // The province test covers its own two columns plus the four of its nested country,
            // and a province is dropped only when all six are NULL. Example: with province_id and
            // province_name NULL but province_country_code set, a Province is still built, and its
            // country is rebuilt from its own four columns.
            if ((_cursor.isNull(_cursorIndexOfProvinceId_1) && _cursor.isNull(_cursorIndexOfProvinceName) && _cursor.isNull(_cursorIndexOfProvinceCountryId) && _cursor.isNull(_cursorIndexOfProvinceCountryName) && _cursor.isNull(_cursorIndexOfProvinceCountryCode) && _cursor.isNull(_cursorIndexOfProvinceCountryIsActive))) {
              _tmpProvince = null;
            } else {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(_cursorIndexOfProvinceId_1);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfProvinceName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfProvinceName);
              }
              final Country _tmpCountry_1;
              // The nested country is judged on its own four columns only. A province can
              // therefore come back with a null country while its own id and name are present.
              if ((_cursor.isNull(_cursorIndexOfProvinceCountryId) && _cursor.isNull(_cursorIndexOfProvinceCountryName) && _cursor.isNull(_cursorIndexOfProvinceCountryCode) && _cursor.isNull(_cursorIndexOfProvinceCountryIsActive))) {
                _tmpCountry_1 = null;
              } else {
                final int _tmpId_3;
                _tmpId_3 = _cursor.getInt(_cursorIndexOfProvinceCountryId);
                final String _tmpName_2;
                if (_cursor.isNull(_cursorIndexOfProvinceCountryName)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(_cursorIndexOfProvinceCountryName);
                }
                final String _tmpCode_1;
                if (_cursor.isNull(_cursorIndexOfProvinceCountryCode)) {
                  _tmpCode_1 = null;
                } else {
                  _tmpCode_1 = _cursor.getString(_cursorIndexOfProvinceCountryCode);
                }
                final boolean _tmpIsActive_1;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfProvinceCountryIsActive);
                _tmpIsActive_1 = _tmp_3 != 0;
                _tmpCountry_1 = new Country(_tmpId_3,_tmpName_2,_tmpCode_1,_tmpIsActive_1);
              }
              _tmpProvince = new Province(_tmpId_2,_tmpName_1,_tmpCountry_1);
            }
            final City _tmpCityObj;
            // The city object is present unless all eleven city_ columns, including those of its
            // province and that province's country, are NULL. It is built from the bottom up:
            // country first, then province, then the City itself.
            if ((_cursor.isNull(_cursorIndexOfCityId_1) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfCityPrice) && _cursor.isNull(_cursorIndexOfCityPointProgram) && _cursor.isNull(_cursorIndexOfCityEstDeliveryDays) && _cursor.isNull(_cursorIndexOfCityProvinceId) && _cursor.isNull(_cursorIndexOfCityProvinceName) && _cursor.isNull(_cursorIndexOfCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfCityProvinceCountryIsActive))) {
              _tmpCityObj = null;
            } else {
              final int _tmpId_4;
              _tmpId_4 = _cursor.getInt(_cursorIndexOfCityId_1);
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfCityName)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfCityName);
              }
              final Double _tmpPrice;
              if (_cursor.isNull(_cursorIndexOfCityPrice)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = _cursor.getDouble(_cursorIndexOfCityPrice);
              }
              final Integer _tmpPointProgram;
              if (_cursor.isNull(_cursorIndexOfCityPointProgram)) {
                _tmpPointProgram = null;
              } else {
                _tmpPointProgram = _cursor.getInt(_cursorIndexOfCityPointProgram);
              }
              final String _tmpEstDeliveryDays;
              if (_cursor.isNull(_cursorIndexOfCityEstDeliveryDays)) {
                _tmpEstDeliveryDays = null;
              } else {
                _tmpEstDeliveryDays = _cursor.getString(_cursorIndexOfCityEstDeliveryDays);
              }
              final Province _tmpCityProvince;
              if ((_cursor.isNull(_cursorIndexOfCityProvinceId) && _cursor.isNull(_cursorIndexOfCityProvinceName) && _cursor.isNull(_cursorIndexOfCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfCityProvinceCountryIsActive))) {
                _tmpCityProvince = null;
              } else {
                final int _tmpId_5;
                _tmpId_5 = _cursor.getInt(_cursorIndexOfCityProvinceId);
                final String _tmpName_4;
                if (_cursor.isNull(_cursorIndexOfCityProvinceName)) {
                  _tmpName_4 = null;
                } else {
                  _tmpName_4 = _cursor.getString(_cursorIndexOfCityProvinceName);
                }
                final Country _tmpCountry_2;
                if ((_cursor.isNull(_cursorIndexOfCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfCityProvinceCountryIsActive))) {
                  _tmpCountry_2 = null;
                } else {
                  final int _tmpId_6;
                  _tmpId_6 = _cursor.getInt(_cursorIndexOfCityProvinceCountryId);
                  final String _tmpName_5;
                  if (_cursor.isNull(_cursorIndexOfCityProvinceCountryName)) {
                    _tmpName_5 = null;
                  } else {
                    _tmpName_5 = _cursor.getString(_cursorIndexOfCityProvinceCountryName);
                  }
                  final String _tmpCode_2;
                  if (_cursor.isNull(_cursorIndexOfCityProvinceCountryCode)) {
                    _tmpCode_2 = null;
                  } else {
                    _tmpCode_2 = _cursor.getString(_cursorIndexOfCityProvinceCountryCode);
                  }
                  final boolean _tmpIsActive_2;
                  final int _tmp_4;
                  _tmp_4 = _cursor.getInt(_cursorIndexOfCityProvinceCountryIsActive);
                  _tmpIsActive_2 = _tmp_4 != 0;
                  _tmpCountry_2 = new Country(_tmpId_6,_tmpName_5,_tmpCode_2,_tmpIsActive_2);
                }
                _tmpCityProvince = new Province(_tmpId_5,_tmpName_4,_tmpCountry_2);
              }
              // City's constructor takes id, name, price, point program, delivery days and
              // province in that order. The reads above feed it by position, so a change to that
              // constructor must be matched here and in getAll.
              _tmpCityObj = new City(_tmpId_4,_tmpName_3,_tmpPrice,_tmpPointProgram,_tmpEstDeliveryDays,_tmpCityProvince);
            }
            final District _tmpDistrict;
            // District's null test covers fourteen columns: its three own columns plus the eleven
            // of its embedded city.
            if ((_cursor.isNull(_cursorIndexOfDistrictId) && _cursor.isNull(_cursorIndexOfDistrictName) && _cursor.isNull(_cursorIndexOfDistrictIsActive) && _cursor.isNull(_cursorIndexOfDistrictCityId) && _cursor.isNull(_cursorIndexOfDistrictCityName) && _cursor.isNull(_cursorIndexOfDistrictCityPrice) && _cursor.isNull(_cursorIndexOfDistrictCityPointProgram) && _cursor.isNull(_cursorIndexOfDistrictCityEstDeliveryDays) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryIsActive))) {
              _tmpDistrict = null;
            } else {
              final int _tmpId_7;
              _tmpId_7 = _cursor.getInt(_cursorIndexOfDistrictId);
              final String _tmpName_6;
              if (_cursor.isNull(_cursorIndexOfDistrictName)) {
                _tmpName_6 = null;
              } else {
                _tmpName_6 = _cursor.getString(_cursorIndexOfDistrictName);
              }
              final boolean _tmpIsActive_3;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfDistrictIsActive);
              _tmpIsActive_3 = _tmp_5 != 0;
              final City _tmpDistrictCity;
              if ((_cursor.isNull(_cursorIndexOfDistrictCityId) && _cursor.isNull(_cursorIndexOfDistrictCityName) && _cursor.isNull(_cursorIndexOfDistrictCityPrice) && _cursor.isNull(_cursorIndexOfDistrictCityPointProgram) && _cursor.isNull(_cursorIndexOfDistrictCityEstDeliveryDays) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryIsActive))) {
                _tmpDistrictCity = null;
              } else {
                final int _tmpId_8;
                _tmpId_8 = _cursor.getInt(_cursorIndexOfDistrictCityId);
                final String _tmpName_7;
                if (_cursor.isNull(_cursorIndexOfDistrictCityName)) {
                  _tmpName_7 = null;
                } else {
                  _tmpName_7 = _cursor.getString(_cursorIndexOfDistrictCityName);
                }
                final Double _tmpPrice_1;
                if (_cursor.isNull(_cursorIndexOfDistrictCityPrice)) {
                  _tmpPrice_1 = null;
                } else {
                  _tmpPrice_1 = _cursor.getDouble(_cursorIndexOfDistrictCityPrice);
                }
                final Integer _tmpPointProgram_1;
                if (_cursor.isNull(_cursorIndexOfDistrictCityPointProgram)) {
                  _tmpPointProgram_1 = null;
                } else {
                  _tmpPointProgram_1 = _cursor.getInt(_cursorIndexOfDistrictCityPointProgram);
                }
                final String _tmpEstDeliveryDays_1;
                if (_cursor.isNull(_cursorIndexOfDistrictCityEstDeliveryDays)) {
                  _tmpEstDeliveryDays_1 = null;
                } else {
                  _tmpEstDeliveryDays_1 = _cursor.getString(_cursorIndexOfDistrictCityEstDeliveryDays);
                }
                final Province _tmpDistrictCityProvince;
                if ((_cursor.isNull(_cursorIndexOfDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryIsActive))) {
                  _tmpDistrictCityProvince = null;
                } else {
                  final int _tmpId_9;
                  _tmpId_9 = _cursor.getInt(_cursorIndexOfDistrictCityProvinceId);
                  final String _tmpName_8;
                  if (_cursor.isNull(_cursorIndexOfDistrictCityProvinceName)) {
                    _tmpName_8 = null;
                  } else {
                    _tmpName_8 = _cursor.getString(_cursorIndexOfDistrictCityProvinceName);
                  }
                  final Country _tmpCountry_3;
                  if ((_cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryIsActive))) {
                    _tmpCountry_3 = null;
                  } else {
                    final int _tmpId_10;
                    _tmpId_10 = _cursor.getInt(_cursorIndexOfDistrictCityProvinceCountryId);
                    final String _tmpName_9;
                    if (_cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryName)) {
                      _tmpName_9 = null;
                    } else {
                      _tmpName_9 = _cursor.getString(_cursorIndexOfDistrictCityProvinceCountryName);
                    }
                    final String _tmpCode_3;
                    if (_cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryCode)) {
                      _tmpCode_3 = null;
                    } else {
                      _tmpCode_3 = _cursor.getString(_cursorIndexOfDistrictCityProvinceCountryCode);
                    }
                    final boolean _tmpIsActive_4;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfDistrictCityProvinceCountryIsActive);
                    _tmpIsActive_4 = _tmp_6 != 0;
                    _tmpCountry_3 = new Country(_tmpId_10,_tmpName_9,_tmpCode_3,_tmpIsActive_4);
                  }
                  _tmpDistrictCityProvince = new Province(_tmpId_9,_tmpName_8,_tmpCountry_3);
                }
                _tmpDistrictCity = new City(_tmpId_8,_tmpName_7,_tmpPrice_1,_tmpPointProgram_1,_tmpEstDeliveryDays_1,_tmpDistrictCityProvince);
              }
              // District takes id, name, active flag and city. The city passed here is null when
              // all district_city_ columns are NULL.
              _tmpDistrict = new District(_tmpId_7,_tmpName_6,_tmpIsActive_3,_tmpDistrictCity);
            }
            final SubDistrict _tmpSubDistrict;
            // The sub-district test is the widest, eighteen columns from subDistrict_id through
            // subDistrict_district_city_province_country_isActive. A sub-district written by bind
            // always has its id and isActive set, so it is never read back as absent.
            if ((_cursor.isNull(_cursorIndexOfSubDistrictId) && _cursor.isNull(_cursorIndexOfSubDistrictName) && _cursor.isNull(_cursorIndexOfSubDistrictIsActive) && _cursor.isNull(_cursorIndexOfSubDistrictPostCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictIsActive) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPrice) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPointProgram) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityEstDeliveryDays) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive))) {
              _tmpSubDistrict = null;
            } else {
              final int _tmpId_11;
              _tmpId_11 = _cursor.getInt(_cursorIndexOfSubDistrictId);
              final String _tmpName_10;
              if (_cursor.isNull(_cursorIndexOfSubDistrictName)) {
                _tmpName_10 = null;
              } else {
                _tmpName_10 = _cursor.getString(_cursorIndexOfSubDistrictName);
              }
              final boolean _tmpIsActive_5;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfSubDistrictIsActive);
              _tmpIsActive_5 = _tmp_7 != 0;
              final String _tmpPostCode;
              if (_cursor.isNull(_cursorIndexOfSubDistrictPostCode)) {
                _tmpPostCode = null;
              } else {
                _tmpPostCode = _cursor.getString(_cursorIndexOfSubDistrictPostCode);
              }
              final District _tmpSubDistrictDistrict;
              if ((_cursor.isNull(_cursorIndexOfSubDistrictDistrictId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictIsActive) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPrice) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPointProgram) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityEstDeliveryDays) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive))) {
                _tmpSubDistrictDistrict = null;
              } else {
                final int _tmpId_12;
                _tmpId_12 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictId);
                final String _tmpName_11;
                if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictName)) {
                  _tmpName_11 = null;
                } else {
                  _tmpName_11 = _cursor.getString(_cursorIndexOfSubDistrictDistrictName);
                }
                final boolean _tmpIsActive_6;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictIsActive);
                _tmpIsActive_6 = _tmp_8 != 0;
                final City _tmpCity_1;
                if ((_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPrice) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPointProgram) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityEstDeliveryDays) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive))) {
                  _tmpCity_1 = null;
                } else {
                  final int _tmpId_13;
                  _tmpId_13 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictCityId);
                  final String _tmpName_12;
                  if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityName)) {
                    _tmpName_12 = null;
                  } else {
                    _tmpName_12 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityName);
                  }
                  final Double _tmpPrice_2;
                  if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPrice)) {
                    _tmpPrice_2 = null;
                  } else {
                    _tmpPrice_2 = _cursor.getDouble(_cursorIndexOfSubDistrictDistrictCityPrice);
                  }
                  final Integer _tmpPointProgram_2;
                  if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPointProgram)) {
                    _tmpPointProgram_2 = null;
                  } else {
                    _tmpPointProgram_2 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictCityPointProgram);
                  }
                  final String _tmpEstDeliveryDays_2;
                  if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityEstDeliveryDays)) {
                    _tmpEstDeliveryDays_2 = null;
                  } else {
                    _tmpEstDeliveryDays_2 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityEstDeliveryDays);
                  }
                  final Province _tmpSubDistrictDistrictCityProvince;
                  if ((_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive))) {
                    _tmpSubDistrictDistrictCityProvince = null;
                  } else {
                    final int _tmpId_14;
                    _tmpId_14 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictCityProvinceId);
                    final String _tmpName_13;
                    if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceName)) {
                      _tmpName_13 = null;
                    } else {
                      _tmpName_13 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityProvinceName);
                    }
                    final Country _tmpCountry_4;
                    if ((_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive))) {
                      _tmpCountry_4 = null;
                    } else {
                      final int _tmpId_15;
                      _tmpId_15 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId);
                      final String _tmpName_14;
                      if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName)) {
                        _tmpName_14 = null;
                      } else {
                        _tmpName_14 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName);
                      }
                      final String _tmpCode_4;
                      if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode)) {
                        _tmpCode_4 = null;
                      } else {
                        _tmpCode_4 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode);
                      }
                      final boolean _tmpIsActive_7;
                      final int _tmp_9;
                      _tmp_9 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive);
                      _tmpIsActive_7 = _tmp_9 != 0;
                      _tmpCountry_4 = new Country(_tmpId_15,_tmpName_14,_tmpCode_4,_tmpIsActive_7);
                    }
                    _tmpSubDistrictDistrictCityProvince = new Province(_tmpId_14,_tmpName_13,_tmpCountry_4);
                  }
                  _tmpCity_1 = new City(_tmpId_13,_tmpName_12,_tmpPrice_2,_tmpPointProgram_2,_tmpEstDeliveryDays_2,_tmpSubDistrictDistrictCityProvince);
                }
                _tmpSubDistrictDistrict = new District(_tmpId_12,_tmpName_11,_tmpIsActive_6,_tmpCity_1);
              }
              // SubDistrict is assembled last in its chain, after the district, city, province and
              // country beneath it have each been rebuilt or left null.
              _tmpSubDistrict = new SubDistrict(_tmpId_11,_tmpName_10,_tmpIsActive_5,_tmpPostCode,_tmpSubDistrictDistrict);
            }
            // The constructor takes its arguments in its own order, not column order. The country
            // object comes right after provinceId and before countryId, followed by the province,
            // city, district and sub-district objects, then createdAt, the two flags and the
            // contact fields. Swapping two arguments of the same type, such as two String fields,
            // would still compile but would put values in the wrong fields.
            _item = new ShippingAddress(_tmpId,_tmpAddress,_tmpAddressType,_tmpCity,_tmpCityId,_tmpAreaId,_tmpSuburbId,_tmpProvinceId,_tmpCountry,_tmpCountryId,_tmpProvince,_tmpCityObj,_tmpDistrict,_tmpSubDistrict,_tmpCreatedAt,_tmpDefaultAddress,_tmpIsSelected,_tmpPhone,_tmpRecipientName,_tmpUserId,_tmpZipcode,_tmpEmail,_tmpLatitude,_tmpLongitude);
            _result.add(_item);
          }
          // Returned after the last row; the finally block still runs and closes the cursor before
          // the list reaches the LiveData.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a constructor throws
          // partway through the rows.
          _cursor.close();
        }
      }

      // The query object is shared by every reload of this LiveData, so it cannot be released
      // after a single run. It is returned to the pool only when the callable itself is
      // garbage-collected. That may happen long after the LiveData stops being observed, or not
      // before the process ends.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the shared DELETE statement. It removes the rows whose id equals the given value and
   * completes with the number of rows removed as an Integer. Example: an id stored once gives 1;
   * an id that is not stored gives 0 and leaves the table unchanged.
   */
  @Override
  public Object count(final int id, Continuation<? super Integer> continuation) {
    // Dispatched through Room's transaction path like insertAll. The Integer returned by the
    // callable is what the continuation receives.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire returns the shared compiled statement, or a new one if another caller holds it
        // at the moment. The id is bound right afterwards, before the transaction opens.
        final SupportSQLiteStatement _stmt = deleteShippingAddressStatement.acquire();
        _stmt.bindLong(1, id);
        // The single DELETE runs inside a transaction, so the removal commits as one unit. The
        // table's invalidation reaches observers once the transaction ends.
        database.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows the DELETE affected as an int, boxed
          // here into the Integer result. It is captured before the commit, so the count covers
          // this statement alone.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // Released after endTransaction in the same finally block, so the shared statement is
          // freed for the next caller even when the delete throws.
          deleteShippingAddressStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * One-shot suspending read of stored addresses, rebuilt with the same mapping as observeAll.
   * Unlike observeAll, it runs once per call and does not follow later changes to the table.
   */
  @Override
  public Object getAll(Continuation<? super List<ShippingAddress>> continuation) {
    // Rows whose cityId is 0 are not returned, while rows with a non-zero city id are. There is no
    // ORDER BY, so rows come in whatever order SQLite yields them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ShippingAddress WHERE cityId != 0 OR cityId != null", 0);
    // The signal is handed to CoroutinesRoom.execute, which links it to the calling coroutine so
    // that cancelling the coroutine signals cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag sends this read down Room's query path rather than the transaction path used
    // by the writes.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ShippingAddress>>() {
      @Override
      public List<ShippingAddress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Each name is resolved to a column position once per call. Both read methods list
          // identical names, so a column renamed in the table must be renamed in both lists.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "addressType");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfSuburbId = CursorUtil.getColumnIndexOrThrow(_cursor, "suburbId");
          final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDefaultAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAddress");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfCountryId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "country_isActive");
          final int _cursorIndexOfProvinceId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "province_id");
          final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_name");
          final int _cursorIndexOfProvinceCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "province_country_id");
          final int _cursorIndexOfProvinceCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "province_country_name");
          final int _cursorIndexOfProvinceCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "province_country_code");
          final int _cursorIndexOfProvinceCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "province_country_isActive");
          final int _cursorIndexOfCityId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfCityPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "city_price");
          final int _cursorIndexOfCityPointProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "city_pointProgram");
          final int _cursorIndexOfCityEstDeliveryDays = CursorUtil.getColumnIndexOrThrow(_cursor, "city_estDeliveryDays");
          final int _cursorIndexOfCityProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_id");
          final int _cursorIndexOfCityProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_name");
          final int _cursorIndexOfCityProvinceCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_country_id");
          final int _cursorIndexOfCityProvinceCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_country_name");
          final int _cursorIndexOfCityProvinceCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_country_code");
          final int _cursorIndexOfCityProvinceCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "city_province_country_isActive");
          final int _cursorIndexOfDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_id");
          final int _cursorIndexOfDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "district_name");
          final int _cursorIndexOfDistrictIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "district_isActive");
          final int _cursorIndexOfDistrictCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_id");
          final int _cursorIndexOfDistrictCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_name");
          final int _cursorIndexOfDistrictCityPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_price");
          final int _cursorIndexOfDistrictCityPointProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_pointProgram");
          final int _cursorIndexOfDistrictCityEstDeliveryDays = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_estDeliveryDays");
          final int _cursorIndexOfDistrictCityProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_id");
          final int _cursorIndexOfDistrictCityProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_name");
          final int _cursorIndexOfDistrictCityProvinceCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_country_id");
          final int _cursorIndexOfDistrictCityProvinceCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_country_name");
          final int _cursorIndexOfDistrictCityProvinceCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_country_code");
          final int _cursorIndexOfDistrictCityProvinceCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "district_city_province_country_isActive");
          final int _cursorIndexOfSubDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_id");
          final int _cursorIndexOfSubDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_name");
          final int _cursorIndexOfSubDistrictIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_isActive");
          final int _cursorIndexOfSubDistrictPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_postCode");
          final int _cursorIndexOfSubDistrictDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_id");
          final int _cursorIndexOfSubDistrictDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_name");
          final int _cursorIndexOfSubDistrictDistrictIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_isActive");
          final int _cursorIndexOfSubDistrictDistrictCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_id");
          final int _cursorIndexOfSubDistrictDistrictCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_name");
          final int _cursorIndexOfSubDistrictDistrictCityPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_price");
          final int _cursorIndexOfSubDistrictDistrictCityPointProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_pointProgram");
          final int _cursorIndexOfSubDistrictDistrictCityEstDeliveryDays = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_estDeliveryDays");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_id");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_name");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_country_id");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_country_name");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_country_code");
          final int _cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "subDistrict_district_city_province_country_isActive");
          // Pre-sized from the cursor count; when no row matches, the caller receives an empty
          // list.
          final List<ShippingAddress> _result = new ArrayList<ShippingAddress>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShippingAddress _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpAddressType;
            if (_cursor.isNull(_cursorIndexOfAddressType)) {
              _tmpAddressType = null;
            } else {
              _tmpAddressType = _cursor.getString(_cursorIndexOfAddressType);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCityId;
            // cityId is read without a null check. For every row this query returns it holds a
            // non-zero value, since the WHERE clause leaves out rows with 0.
            _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
            final Integer _tmpAreaId;
            if (_cursor.isNull(_cursorIndexOfAreaId)) {
              _tmpAreaId = null;
            } else {
              _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            }
            final Integer _tmpSuburbId;
            if (_cursor.isNull(_cursorIndexOfSuburbId)) {
              _tmpSuburbId = null;
            } else {
              _tmpSuburbId = _cursor.getInt(_cursorIndexOfSuburbId);
            }
            final Integer _tmpProvinceId;
            if (_cursor.isNull(_cursorIndexOfProvinceId)) {
              _tmpProvinceId = null;
            } else {
              _tmpProvinceId = _cursor.getInt(_cursorIndexOfProvinceId);
            }
            final Integer _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Boolean _tmpDefaultAddress;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDefaultAddress)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDefaultAddress);
            }
            // Same three-state decode as in observeAll: NULL gives null, 0 gives false, any other
            // number true.
            if (_tmp == null) {
              _tmpDefaultAddress = null;
            } else {
              _tmpDefaultAddress = _tmp != 0;
            }
            final Boolean _tmpIsSelected;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsSelected)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
            }
            if (_tmp_1 == null) {
              _tmpIsSelected = null;
            } else {
              _tmpIsSelected = _tmp_1 != 0;
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpRecipientName;
            if (_cursor.isNull(_cursorIndexOfRecipientName)) {
              _tmpRecipientName = null;
            } else {
              _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final String _tmpZipcode;
            if (_cursor.isNull(_cursorIndexOfZipcode)) {
              _tmpZipcode = null;
            } else {
              _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final Country _tmpCountry;
            // An address saved with no country stored four NULLs in these columns, so it comes
            // back here with a null country.
            if ((_cursor.isNull(_cursorIndexOfCountryId_1) && _cursor.isNull(_cursorIndexOfCountryName) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfCountryIsActive))) {
              _tmpCountry = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfCountryId_1);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfCountryName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfCountryName);
              }
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfCountryCode);
              }
              final boolean _tmpIsActive;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCountryIsActive);
              _tmpIsActive = _tmp_2 != 0;
              _tmpCountry = new Country(_tmpId_1,_tmpName,_tmpCode,_tmpIsActive);
            }
            final Province _tmpProvince;
            if ((_cursor.isNull(_cursorIndexOfProvinceId_1) && _cursor.isNull(_cursorIndexOfProvinceName) && _cursor.isNull(_cursorIndexOfProvinceCountryId) && _cursor.isNull(_cursorIndexOfProvinceCountryName) && _cursor.isNull(_cursorIndexOfProvinceCountryCode) && _cursor.isNull(_cursorIndexOfProvinceCountryIsActive))) {
              _tmpProvince = null;
            } else {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(_cursorIndexOfProvinceId_1);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfProvinceName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfProvinceName);
              }
              final Country _tmpCountry_1;
              if ((_cursor.isNull(_cursorIndexOfProvinceCountryId) && _cursor.isNull(_cursorIndexOfProvinceCountryName) && _cursor.isNull(_cursorIndexOfProvinceCountryCode) && _cursor.isNull(_cursorIndexOfProvinceCountryIsActive))) {
                _tmpCountry_1 = null;
              } else {
                final int _tmpId_3;
                _tmpId_3 = _cursor.getInt(_cursorIndexOfProvinceCountryId);
                final String _tmpName_2;
                if (_cursor.isNull(_cursorIndexOfProvinceCountryName)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(_cursorIndexOfProvinceCountryName);
                }
                final String _tmpCode_1;
                if (_cursor.isNull(_cursorIndexOfProvinceCountryCode)) {
                  _tmpCode_1 = null;
                } else {
                  _tmpCode_1 = _cursor.getString(_cursorIndexOfProvinceCountryCode);
                }
                final boolean _tmpIsActive_1;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfProvinceCountryIsActive);
                _tmpIsActive_1 = _tmp_3 != 0;
                _tmpCountry_1 = new Country(_tmpId_3,_tmpName_2,_tmpCode_1,_tmpIsActive_1);
              }
              _tmpProvince = new Province(_tmpId_2,_tmpName_1,_tmpCountry_1);
            }
            final City _tmpCityObj;
            // Example: an address saved with a City that has a name and price but no province
            // stored values in 30 to 34 and NULLs in 35 to 40. This check finds non-NULL values
            // and rebuilds a City whose province is null.
            if ((_cursor.isNull(_cursorIndexOfCityId_1) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfCityPrice) && _cursor.isNull(_cursorIndexOfCityPointProgram) && _cursor.isNull(_cursorIndexOfCityEstDeliveryDays) && _cursor.isNull(_cursorIndexOfCityProvinceId) && _cursor.isNull(_cursorIndexOfCityProvinceName) && _cursor.isNull(_cursorIndexOfCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfCityProvinceCountryIsActive))) {
              _tmpCityObj = null;
            } else {
              final int _tmpId_4;
              _tmpId_4 = _cursor.getInt(_cursorIndexOfCityId_1);
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfCityName)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfCityName);
              }
              final Double _tmpPrice;
              if (_cursor.isNull(_cursorIndexOfCityPrice)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = _cursor.getDouble(_cursorIndexOfCityPrice);
              }
              final Integer _tmpPointProgram;
              if (_cursor.isNull(_cursorIndexOfCityPointProgram)) {
                _tmpPointProgram = null;
              } else {
                _tmpPointProgram = _cursor.getInt(_cursorIndexOfCityPointProgram);
              }
              final String _tmpEstDeliveryDays;
              if (_cursor.isNull(_cursorIndexOfCityEstDeliveryDays)) {
                _tmpEstDeliveryDays = null;
              } else {
                _tmpEstDeliveryDays = _cursor.getString(_cursorIndexOfCityEstDeliveryDays);
              }
              final Province _tmpCityProvince;
              if ((_cursor.isNull(_cursorIndexOfCityProvinceId) && _cursor.isNull(_cursorIndexOfCityProvinceName) && _cursor.isNull(_cursorIndexOfCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfCityProvinceCountryIsActive))) {
                _tmpCityProvince = null;
              } else {
                final int _tmpId_5;
                _tmpId_5 = _cursor.getInt(_cursorIndexOfCityProvinceId);
                final String _tmpName_4;
                if (_cursor.isNull(_cursorIndexOfCityProvinceName)) {
                  _tmpName_4 = null;
                } else {
                  _tmpName_4 = _cursor.getString(_cursorIndexOfCityProvinceName);
                }
                final Country _tmpCountry_2;
                if ((_cursor.isNull(_cursorIndexOfCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfCityProvinceCountryIsActive))) {
                  _tmpCountry_2 = null;
                } else {
                  final int _tmpId_6;
                  _tmpId_6 = _cursor.getInt(_cursorIndexOfCityProvinceCountryId);
                  final String _tmpName_5;
                  if (_cursor.isNull(_cursorIndexOfCityProvinceCountryName)) {
                    _tmpName_5 = null;
                  } else {
                    _tmpName_5 = _cursor.getString(_cursorIndexOfCityProvinceCountryName);
                  }
                  final String _tmpCode_2;
                  if (_cursor.isNull(_cursorIndexOfCityProvinceCountryCode)) {
                    _tmpCode_2 = null;
                  } else {
                    _tmpCode_2 = _cursor.getString(_cursorIndexOfCityProvinceCountryCode);
                  }
                  final boolean _tmpIsActive_2;
                  final int _tmp_4;
                  _tmp_4 = _cursor.getInt(_cursorIndexOfCityProvinceCountryIsActive);
                  _tmpIsActive_2 = _tmp_4 != 0;
                  _tmpCountry_2 = new Country(_tmpId_6,_tmpName_5,_tmpCode_2,_tmpIsActive_2);
                }
                _tmpCityProvince = new Province(_tmpId_5,_tmpName_4,_tmpCountry_2);
              }
              _tmpCityObj = new City(_tmpId_4,_tmpName_3,_tmpPrice,_tmpPointProgram,_tmpEstDeliveryDays,_tmpCityProvince);
            }
            final District _tmpDistrict;
            // A district saved with a city that has no province comes back with its city set and
            // that city's province null, because the six district_city_province_ columns are all
            // NULL.
            if ((_cursor.isNull(_cursorIndexOfDistrictId) && _cursor.isNull(_cursorIndexOfDistrictName) && _cursor.isNull(_cursorIndexOfDistrictIsActive) && _cursor.isNull(_cursorIndexOfDistrictCityId) && _cursor.isNull(_cursorIndexOfDistrictCityName) && _cursor.isNull(_cursorIndexOfDistrictCityPrice) && _cursor.isNull(_cursorIndexOfDistrictCityPointProgram) && _cursor.isNull(_cursorIndexOfDistrictCityEstDeliveryDays) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryIsActive))) {
              _tmpDistrict = null;
            } else {
              final int _tmpId_7;
              _tmpId_7 = _cursor.getInt(_cursorIndexOfDistrictId);
              final String _tmpName_6;
              if (_cursor.isNull(_cursorIndexOfDistrictName)) {
                _tmpName_6 = null;
              } else {
                _tmpName_6 = _cursor.getString(_cursorIndexOfDistrictName);
              }
              final boolean _tmpIsActive_3;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfDistrictIsActive);
              _tmpIsActive_3 = _tmp_5 != 0;
              final City _tmpDistrictCity;
              if ((_cursor.isNull(_cursorIndexOfDistrictCityId) && _cursor.isNull(_cursorIndexOfDistrictCityName) && _cursor.isNull(_cursorIndexOfDistrictCityPrice) && _cursor.isNull(_cursorIndexOfDistrictCityPointProgram) && _cursor.isNull(_cursorIndexOfDistrictCityEstDeliveryDays) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryIsActive))) {
                _tmpDistrictCity = null;
              } else {
                final int _tmpId_8;
                _tmpId_8 = _cursor.getInt(_cursorIndexOfDistrictCityId);
                final String _tmpName_7;
                if (_cursor.isNull(_cursorIndexOfDistrictCityName)) {
                  _tmpName_7 = null;
                } else {
                  _tmpName_7 = _cursor.getString(_cursorIndexOfDistrictCityName);
                }
                final Double _tmpPrice_1;
                if (_cursor.isNull(_cursorIndexOfDistrictCityPrice)) {
                  _tmpPrice_1 = null;
                } else {
                  _tmpPrice_1 = _cursor.getDouble(_cursorIndexOfDistrictCityPrice);
                }
                final Integer _tmpPointProgram_1;
                if (_cursor.isNull(_cursorIndexOfDistrictCityPointProgram)) {
                  _tmpPointProgram_1 = null;
                } else {
                  _tmpPointProgram_1 = _cursor.getInt(_cursorIndexOfDistrictCityPointProgram);
                }
                final String _tmpEstDeliveryDays_1;
                if (_cursor.isNull(_cursorIndexOfDistrictCityEstDeliveryDays)) {
                  _tmpEstDeliveryDays_1 = null;
                } else {
                  _tmpEstDeliveryDays_1 = _cursor.getString(_cursorIndexOfDistrictCityEstDeliveryDays);
                }
                final Province _tmpDistrictCityProvince;
                if ((_cursor.isNull(_cursorIndexOfDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryIsActive))) {
                  _tmpDistrictCityProvince = null;
                } else {
                  final int _tmpId_9;
                  _tmpId_9 = _cursor.getInt(_cursorIndexOfDistrictCityProvinceId);
                  final String _tmpName_8;
                  if (_cursor.isNull(_cursorIndexOfDistrictCityProvinceName)) {
                    _tmpName_8 = null;
                  } else {
                    _tmpName_8 = _cursor.getString(_cursorIndexOfDistrictCityProvinceName);
                  }
                  final Country _tmpCountry_3;
                  if ((_cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryIsActive))) {
                    _tmpCountry_3 = null;
                  } else {
                    final int _tmpId_10;
                    _tmpId_10 = _cursor.getInt(_cursorIndexOfDistrictCityProvinceCountryId);
                    final String _tmpName_9;
                    if (_cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryName)) {
                      _tmpName_9 = null;
                    } else {
                      _tmpName_9 = _cursor.getString(_cursorIndexOfDistrictCityProvinceCountryName);
                    }
                    final String _tmpCode_3;
                    if (_cursor.isNull(_cursorIndexOfDistrictCityProvinceCountryCode)) {
                      _tmpCode_3 = null;
                    } else {
                      _tmpCode_3 = _cursor.getString(_cursorIndexOfDistrictCityProvinceCountryCode);
                    }
                    final boolean _tmpIsActive_4;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfDistrictCityProvinceCountryIsActive);
                    _tmpIsActive_4 = _tmp_6 != 0;
                    _tmpCountry_3 = new Country(_tmpId_10,_tmpName_9,_tmpCode_3,_tmpIsActive_4);
                  }
                  _tmpDistrictCityProvince = new Province(_tmpId_9,_tmpName_8,_tmpCountry_3);
                }
                _tmpDistrictCity = new City(_tmpId_8,_tmpName_7,_tmpPrice_1,_tmpPointProgram_1,_tmpEstDeliveryDays_1,_tmpDistrictCityProvince);
              }
              _tmpDistrict = new District(_tmpId_7,_tmpName_6,_tmpIsActive_3,_tmpDistrictCity);
            }
            final SubDistrict _tmpSubDistrict;
            // Example: a sub-district saved with only id 5, a name and isActive true stores 5, the
            // name, 1, and NULL everywhere else. This check finds non-NULL columns and rebuilds it
            // with a null postCode and a null district.
            if ((_cursor.isNull(_cursorIndexOfSubDistrictId) && _cursor.isNull(_cursorIndexOfSubDistrictName) && _cursor.isNull(_cursorIndexOfSubDistrictIsActive) && _cursor.isNull(_cursorIndexOfSubDistrictPostCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictIsActive) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPrice) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPointProgram) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityEstDeliveryDays) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive))) {
              _tmpSubDistrict = null;
            } else {
              final int _tmpId_11;
              _tmpId_11 = _cursor.getInt(_cursorIndexOfSubDistrictId);
              final String _tmpName_10;
              if (_cursor.isNull(_cursorIndexOfSubDistrictName)) {
                _tmpName_10 = null;
              } else {
                _tmpName_10 = _cursor.getString(_cursorIndexOfSubDistrictName);
              }
              final boolean _tmpIsActive_5;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfSubDistrictIsActive);
              _tmpIsActive_5 = _tmp_7 != 0;
              final String _tmpPostCode;
              if (_cursor.isNull(_cursorIndexOfSubDistrictPostCode)) {
                _tmpPostCode = null;
              } else {
                _tmpPostCode = _cursor.getString(_cursorIndexOfSubDistrictPostCode);
              }
              final District _tmpSubDistrictDistrict;
              if ((_cursor.isNull(_cursorIndexOfSubDistrictDistrictId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictIsActive) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPrice) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPointProgram) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityEstDeliveryDays) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive))) {
                _tmpSubDistrictDistrict = null;
              } else {
                final int _tmpId_12;
                _tmpId_12 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictId);
                final String _tmpName_11;
                if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictName)) {
                  _tmpName_11 = null;
                } else {
                  _tmpName_11 = _cursor.getString(_cursorIndexOfSubDistrictDistrictName);
                }
                final boolean _tmpIsActive_6;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictIsActive);
                _tmpIsActive_6 = _tmp_8 != 0;
                final City _tmpCity_1;
                if ((_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPrice) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPointProgram) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityEstDeliveryDays) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive))) {
                  _tmpCity_1 = null;
                } else {
                  final int _tmpId_13;
                  _tmpId_13 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictCityId);
                  final String _tmpName_12;
                  if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityName)) {
                    _tmpName_12 = null;
                  } else {
                    _tmpName_12 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityName);
                  }
                  final Double _tmpPrice_2;
                  if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPrice)) {
                    _tmpPrice_2 = null;
                  } else {
                    _tmpPrice_2 = _cursor.getDouble(_cursorIndexOfSubDistrictDistrictCityPrice);
                  }
                  final Integer _tmpPointProgram_2;
                  if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityPointProgram)) {
                    _tmpPointProgram_2 = null;
                  } else {
                    _tmpPointProgram_2 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictCityPointProgram);
                  }
                  final String _tmpEstDeliveryDays_2;
                  if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityEstDeliveryDays)) {
                    _tmpEstDeliveryDays_2 = null;
                  } else {
                    _tmpEstDeliveryDays_2 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityEstDeliveryDays);
                  }
                  final Province _tmpSubDistrictDistrictCityProvince;
                  if ((_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive))) {
                    _tmpSubDistrictDistrictCityProvince = null;
                  } else {
                    final int _tmpId_14;
                    _tmpId_14 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictCityProvinceId);
                    final String _tmpName_13;
                    if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceName)) {
                      _tmpName_13 = null;
                    } else {
                      _tmpName_13 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityProvinceName);
                    }
                    final Country _tmpCountry_4;
                    if ((_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode) && _cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive))) {
                      _tmpCountry_4 = null;
                    } else {
                      final int _tmpId_15;
                      _tmpId_15 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictCityProvinceCountryId);
                      final String _tmpName_14;
                      if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName)) {
                        _tmpName_14 = null;
                      } else {
                        _tmpName_14 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityProvinceCountryName);
                      }
                      final String _tmpCode_4;
                      if (_cursor.isNull(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode)) {
                        _tmpCode_4 = null;
                      } else {
                        _tmpCode_4 = _cursor.getString(_cursorIndexOfSubDistrictDistrictCityProvinceCountryCode);
                      }
                      final boolean _tmpIsActive_7;
                      final int _tmp_9;
                      _tmp_9 = _cursor.getInt(_cursorIndexOfSubDistrictDistrictCityProvinceCountryIsActive);
                      _tmpIsActive_7 = _tmp_9 != 0;
                      _tmpCountry_4 = new Country(_tmpId_15,_tmpName_14,_tmpCode_4,_tmpIsActive_7);
                    }
                    _tmpSubDistrictDistrictCityProvince = new Province(_tmpId_14,_tmpName_13,_tmpCountry_4);
                  }
                  _tmpCity_1 = new City(_tmpId_13,_tmpName_12,_tmpPrice_2,_tmpPointProgram_2,_tmpEstDeliveryDays_2,_tmpSubDistrictDistrictCityProvince);
                }
                _tmpSubDistrictDistrict = new District(_tmpId_12,_tmpName_11,_tmpIsActive_6,_tmpCity_1);
              }
              _tmpSubDistrict = new SubDistrict(_tmpId_11,_tmpName_10,_tmpIsActive_5,_tmpPostCode,_tmpSubDistrictDistrict);
            }
            // Uses the same argument order as the constructor call in observeAll. The two calls
            // must stay identical, or one read method would fill fields differently from the
            // other.
            _item = new ShippingAddress(_tmpId,_tmpAddress,_tmpAddressType,_tmpCity,_tmpCityId,_tmpAreaId,_tmpSuburbId,_tmpProvinceId,_tmpCountry,_tmpCountryId,_tmpProvince,_tmpCityObj,_tmpDistrict,_tmpSubDistrict,_tmpCreatedAt,_tmpDefaultAddress,_tmpIsSelected,_tmpPhone,_tmpRecipientName,_tmpUserId,_tmpZipcode,_tmpEmail,_tmpLatitude,_tmpLongitude);
            _result.add(_item);
          }
          // The list reaches the caller through the continuation once the coroutine resumes.
          return _result;
        } finally {
          // The cursor is closed before the query object is released, in that order, whether the
          // mapping succeeded or threw.
          _cursor.close();
          // Unlike the query in observeAll, this query object serves a single call, so it goes
          // back to Room's pool at once instead of waiting for finalize.
          _statement.release();
        }
      }
    }, continuation);
  }
}
