/*
 * Stores CardDetail records in one SQLite table through Room, flattening each nested part (card,
 * conditions, card subscription, referral, alias, buyback, delivery order, food order, custom
 * checkout field) into prefixed columns and turning lists and complex objects into strings through
 * converters. Writes go through an insertion adapter whose bind order must match its column list.
 * Two delete paths share prepared statements that each call acquires and releases, and one
 * blocking query reads a single encoded column back by card number. The suspending insert and
 * deleteByNumber run through CoroutinesRoom.execute, while delete and getGarmeVio block the
 * calling thread and first assert they are not inside a suspending transaction.
 */
package app.wallet.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallet.converters.WalletTypeConverters;
import com.eldarel.common.model.app.Referral;
import com.eldarel.common.model.network.response.CardDetailResponse;
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail;
import com.eldarel.wallet.ui.home.detail.mission.model.Cycle;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of CardDetailDao; every statement and the insertion adapter are built once
 * in the constructor and tied to the same database.
 */
public final class CardDetailDaoImpl implements CardDetailDao {
  /**
   * Database that owns every statement here and opens and closes the transactions around each
   * write.
   */
  private final RoomDatabase __db;

  /**
   * Writes one CardDetail per insert call; its SQL and bind method must agree on the order of all
   * 82 columns.
   */
  private final EntityInsertionAdapter<CardDetail> __insertionAdapterOfCardDetail;

  /**
   * One converter instance shared by the bind method and getGarmeVio, so the text written for a
   * field is decoded by the same converter type that wrote it.
   */
  private final WalletTypeConverters converters = new WalletTypeConverters();

  /**
   * Used only to encode the delivery URL into column 78.
   */
  private final CardDetail.DeliveryOrder.DeliveryOrderConverter deliveryOrderConverter = new CardDetail.DeliveryOrder.DeliveryOrderConverter();

  /**
   * Reusable delete statement keyed on the card_id column; callers must acquire it, bind, execute
   * and then release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCardId;

  /**
   * Reusable delete statement keyed on the number column, handled with the same acquire and
   * release rule.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByNumber;

  /**
   * Only builds the statements; no SQL runs until a DAO method is called.
   */
  public CardDetailDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardDetail = new EntityInsertionAdapter<CardDetail>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes on a unique or primary key and then
        // inserts the new one, so saving the same card twice replaces it instead of failing. Each
        // placeholder's position is the bind index used below, so adding a column means changing
        // the list, the placeholders and every later index together.
        return "INSERT OR REPLACE INTO `CardDetail` (`id`,`walletId`,`number`,`displayNumber`,`image`,`expiredAt`,`iconUrl`,`balances`,`loyalty`,`ambassador`,`programId`,`program`,`subscriptions`,`merchant`,`banner`,`garmeVio`,`cardAcceptance`,`missionCycle`,`leadGeneration`,`menus`,`orderHistoryUrl`,`card_id`,`card_no`,`card_maskedId`,`card_distributionId`,`card_group`,`card_pin`,`card_hasExpiry`,`conditions_isSuspended`,`conditions_isChatAllowed`,`conditions_isActive`,`conditions_isRedeemAllowed`,`conditions_isTransactionAllowed`,`conditions_isPayAllowed`,`conditions_isScanToEarnAllowed`,`conditions_isAvalableForOnlineRedemption`,`conditions_isPointProgram`,`conditions_isStamps`,`conditions_requireRegister`,`conditions_isShopAllowed`,`conditions_isFixedAddress`,`conditions_isExtTransactionAllowed`,`conditions_allowMixPayment`,`conditions_enableChannelIncentive`,`cardSubscription_subscriptionNo`,`cardSubscription_startAt`,`cardSubscription_endAt`,`cardSubscription_status`,`cardSubscription_source`,`cardSubscription_isDailyReward`,`cardSubscription_payment`,`cardSubscription_subscriptionProgram`,`cardSubscription_dailyRewards`,`referral_user_perk_id`,`referral_sms`,`referral_link`,`referral_card_no`,`referral_programId`,`referral_cardProgramId`,`referral_expiredDate`,`referral_referralLink`,`referral_referralCaption`,`referral_brand`,`referral_description`,`referral_image`,`referral_surveyQuestion`,`referral_perkType`,`referral_programName`,`referral_rewardName`,`referral_cardInventoryId`,`alias_originalNumber`,`buyback_buybackAbsorbBy`,`buyback_chargeRate`,`buyback_feePct`,`buyback_categoryName`,`delivery_isActive`,`delivery_deliveryCode`,`delivery_deliveryUrl`,`foodOrder_isActive`,`foodOrder_url`,`customField_isActive`,`customField_field`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardDetail value) {
        // id and walletId are bound with no null check, so they are always stored as numbers.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWalletId());
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        if (value.getDisplayNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayNumber());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getExpiredAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpiredAt());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIconUrl());
        }
        // A converter may return null, for example for a null balances list; that is stored as
        // NULL, not as an empty string.
        final String _tmp = converters.encodeBalances(value.getBalances());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1 = converters.encodeLoyalty(value.getLoyalty());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2 = converters.encodeAmbassadors(value.getAmbassador());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProgramId());
        }
        final String _tmp_3 = converters.encodeProgram(value.getProgram());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = converters.encodeSubscriptions(value.getSubscriptions());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        final String _tmp_5 = converters.encodeMerchant(value.getMerchant());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        final String _tmp_6 = converters.encodeBanners(value.getBanner());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        final String _tmp_7 = converters.encodeGarmeVio(value.getGarmeVio());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        final String _tmp_8 = converters.encodeStores(value.getCardAcceptance());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        // Mission cycle, lead generation and menus use static converter instances on their own
        // classes rather than the shared converters field.
        final String _tmp_9 = Cycle.CycleConverter.converter.encode(value.getMissionCycle());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_9);
        }
        final String _tmp_10 = CardDetail.LeadGeneration.LeadGenerationConverter.converter.encode(value.getLeadGeneration());
        if (_tmp_10 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_10);
        }
        final String _tmp_11 = CardDetail.Menu.MenuConverter.converter.encode(value.getMenus());
        if (_tmp_11 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_11);
        }
        if (value.getOrderHistoryUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOrderHistoryUrl());
        }
        // When the card object is null, all seven card_ columns (22 to 28) are set to NULL so
        // nothing from a previous binding of this reused statement is left behind.
        final CardDetail.Card _tmpCard = value.getCard();
        if (_tmpCard != null) {
          stmt.bindLong(22, _tmpCard.getId());
          if (_tmpCard.getNo() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpCard.getNo());
          }
          if (_tmpCard.getMaskedId() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpCard.getMaskedId());
          }
          if (_tmpCard.getDistributionId() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpCard.getDistributionId());
          }
          if (_tmpCard.getGroup() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpCard.getGroup());
          }
          if (_tmpCard.getPin() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpCard.getPin());
          }
          // hasExpiry keeps three states: null gives NULL, true gives 1, false gives 0.
          final Integer _tmp_12;
          if (_tmpCard.getHasExpiry() == null) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _tmpCard.getHasExpiry() ? 1 : 0;
          }
          if (_tmp_12 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindLong(28, _tmp_12);
          }
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // Each condition flag is stored as 1 or 0; only a missing conditions object gives NULL, so
        // on read NULL means no conditions and 0 means false.
        final CardDetail.Condition _tmpConditions = value.getConditions();
        if (_tmpConditions != null) {
          stmt.bindLong(29, _tmpConditions.isSuspended() ? 1L : 0L);
          stmt.bindLong(30, _tmpConditions.isChatAllowed() ? 1L : 0L);
          stmt.bindLong(31, _tmpConditions.isActive() ? 1L : 0L);
          stmt.bindLong(32, _tmpConditions.isRedeemAllowed() ? 1L : 0L);
          stmt.bindLong(33, _tmpConditions.isTransactionAllowed() ? 1L : 0L);
          stmt.bindLong(34, _tmpConditions.isPayAllowed() ? 1L : 0L);
          stmt.bindLong(35, _tmpConditions.isScanToEarnAllowed() ? 1L : 0L);
          stmt.bindLong(36, _tmpConditions.isAvalableForOnlineRedemption() ? 1L : 0L);
          stmt.bindLong(37, _tmpConditions.isPointProgram() ? 1L : 0L);
          stmt.bindLong(38, _tmpConditions.isStamps() ? 1L : 0L);
          // requireRegister, allowMixPayment and enableChannelIncentive use get-style accessors
          // but are bound as 1 or 0 like the other flags.
          stmt.bindLong(39, _tmpConditions.getRequireRegister() ? 1L : 0L);
          stmt.bindLong(40, _tmpConditions.isShopAllowed() ? 1L : 0L);
          stmt.bindLong(41, _tmpConditions.isFixedAddress() ? 1L : 0L);
          stmt.bindLong(42, _tmpConditions.isExtTransactionAllowed() ? 1L : 0L);
          stmt.bindLong(43, _tmpConditions.getAllowMixPayment() ? 1L : 0L);
          stmt.bindLong(44, _tmpConditions.getEnableChannelIncentive() ? 1L : 0L);
        } else {
          stmt.bindNull(29);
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
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
        }
        // A null card subscription sets columns 45 to 53 to NULL; otherwise each string field is
        // bound on its own.
        final CardDetailResponse.CardSubscription _tmpCardSubscription = value.getCardSubscription();
        if (_tmpCardSubscription != null) {
          if (_tmpCardSubscription.getSubscriptionNo() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpCardSubscription.getSubscriptionNo());
          }
          if (_tmpCardSubscription.getStartAt() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpCardSubscription.getStartAt());
          }
          if (_tmpCardSubscription.getEndAt() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpCardSubscription.getEndAt());
          }
          if (_tmpCardSubscription.getStatus() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpCardSubscription.getStatus());
          }
          if (_tmpCardSubscription.getSource() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpCardSubscription.getSource());
          }
          // Boolean.TRUE.equals turns a null isDailyReward into 0, unlike hasExpiry: null gives 0,
          // FALSE gives 0, TRUE gives 1.
          stmt.bindLong(50, Boolean.TRUE.equals(_tmpCardSubscription.isDailyReward()) ? 1L : 0L);
          final String _tmp_13 = converters.encodePayment(_tmpCardSubscription.getPayment());
          if (_tmp_13 == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmp_13);
          }
          final String _tmp_14 = converters.encodeSubscriptionProgram(_tmpCardSubscription.getProgram());
          if (_tmp_14 == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmp_14);
          }
          final String _tmp_15 = converters.encodeDailyRewards(_tmpCardSubscription.getDailyRewards());
          if (_tmp_15 == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmp_15);
          }
        } else {
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
        }
        // Referral fills columns 54 to 70; user_perk_id and cardProgramId are bound as plain
        // numbers with no null check.
        final Referral _tmpReferral = value.getReferral();
        if (_tmpReferral != null) {
          stmt.bindLong(54, _tmpReferral.getUser_perk_id());
          // Both sms and link are encoded with encodePerkType, so they share one text format.
          final String _tmp_16 = converters.encodePerkType(_tmpReferral.getSms());
          if (_tmp_16 == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmp_16);
          }
          final String _tmp_17 = converters.encodePerkType(_tmpReferral.getLink());
          if (_tmp_17 == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmp_17);
          }
          if (_tmpReferral.getCard_no() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindString(57, _tmpReferral.getCard_no());
          }
          if (_tmpReferral.getProgramId() == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindString(58, _tmpReferral.getProgramId());
          }
          stmt.bindLong(59, _tmpReferral.getCardProgramId());
          if (_tmpReferral.getExpiredDate() == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmpReferral.getExpiredDate());
          }
          if (_tmpReferral.getReferralLink() == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindString(61, _tmpReferral.getReferralLink());
          }
          if (_tmpReferral.getReferralCaption() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmpReferral.getReferralCaption());
          }
          if (_tmpReferral.getBrand() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmpReferral.getBrand());
          }
          if (_tmpReferral.getDescription() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindString(64, _tmpReferral.getDescription());
          }
          if (_tmpReferral.getImage() == null) {
            stmt.bindNull(65);
          } else {
            stmt.bindString(65, _tmpReferral.getImage());
          }
          final String _tmp_18 = converters.encodeSurveyQuestions(_tmpReferral.getSurveyQuestion());
          if (_tmp_18 == null) {
            stmt.bindNull(66);
          } else {
            stmt.bindString(66, _tmp_18);
          }
          if (_tmpReferral.getPerkType() == null) {
            stmt.bindNull(67);
          } else {
            stmt.bindString(67, _tmpReferral.getPerkType());
          }
          if (_tmpReferral.getProgramName() == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindString(68, _tmpReferral.getProgramName());
          }
          if (_tmpReferral.getRewardName() == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindString(69, _tmpReferral.getRewardName());
          }
          // cardInventoryId is a boxed number and is checked for null, so a missing value becomes
          // NULL rather than 0.
          if (_tmpReferral.getCardInventoryId() == null) {
            stmt.bindNull(70);
          } else {
            stmt.bindLong(70, _tmpReferral.getCardInventoryId());
          }
        } else {
          stmt.bindNull(54);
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
        }
        // The alias has only one column, so a null alias and an alias with no original number both
        // store NULL in column 71.
        final CardDetailResponse.CardAlias _tmpAlias = value.getAlias();
        if (_tmpAlias != null) {
          if (_tmpAlias.getOriginalNumber() == null) {
            stmt.bindNull(71);
          } else {
            stmt.bindString(71, _tmpAlias.getOriginalNumber());
          }
        } else {
          stmt.bindNull(71);
        }
        final CardDetail.Buyback _tmpBuyback = value.getBuyback();
        if (_tmpBuyback != null) {
          if (_tmpBuyback.getBuybackAbsorbBy() == null) {
            stmt.bindNull(72);
          } else {
            stmt.bindString(72, _tmpBuyback.getBuybackAbsorbBy());
          }
          // chargeRate and feePct are bound as doubles with no null check; only a null buyback
          // object makes them NULL.
          stmt.bindDouble(73, _tmpBuyback.getChargeRate());
          stmt.bindDouble(74, _tmpBuyback.getFeePct());
          if (_tmpBuyback.getCategoryName() == null) {
            stmt.bindNull(75);
          } else {
            stmt.bindString(75, _tmpBuyback.getCategoryName());
          }
        } else {
          stmt.bindNull(72);
          stmt.bindNull(73);
          stmt.bindNull(74);
          stmt.bindNull(75);
        }
        final CardDetail.DeliveryOrder _tmpDeliveryOrder = value.getDeliveryOrder();
        if (_tmpDeliveryOrder != null) {
          stmt.bindLong(76, _tmpDeliveryOrder.isActive() ? 1L : 0L);
          if (_tmpDeliveryOrder.getDeliveryCode() == null) {
            stmt.bindNull(77);
          } else {
            stmt.bindString(77, _tmpDeliveryOrder.getDeliveryCode());
          }
          // The delivery URL uses the dedicated deliveryOrderConverter field, not the shared
          // converters.
          final String _tmp_19 = deliveryOrderConverter.encode(_tmpDeliveryOrder.getDeliveryUrl());
          if (_tmp_19 == null) {
            stmt.bindNull(78);
          } else {
            stmt.bindString(78, _tmp_19);
          }
        } else {
          stmt.bindNull(76);
          stmt.bindNull(77);
          stmt.bindNull(78);
        }
        final CardDetail.FoodOrder _tmpFoodOrder = value.getFoodOrder();
        if (_tmpFoodOrder != null) {
          stmt.bindLong(79, _tmpFoodOrder.isActive() ? 1L : 0L);
          if (_tmpFoodOrder.getUrl() == null) {
            stmt.bindNull(80);
          } else {
            stmt.bindString(80, _tmpFoodOrder.getUrl());
          }
        } else {
          stmt.bindNull(79);
          stmt.bindNull(80);
        }
        // A custom checkout field stores its active flag as 1 or 0 and its field list as text from
        // encodeStrings.
        final CardDetail.CustomCheckoutField _tmpCustomCheckoutField = value.getCustomCheckoutField();
        if (_tmpCustomCheckoutField != null) {
          stmt.bindLong(81, _tmpCustomCheckoutField.isActive() ? 1L : 0L);
          final String _tmp_20 = converters.encodeStrings(_tmpCustomCheckoutField.getField());
          if (_tmp_20 == null) {
            stmt.bindNull(82);
          } else {
            stmt.bindString(82, _tmp_20);
          }
        } else {
          stmt.bindNull(81);
          stmt.bindNull(82);
        }
      }
    };
    // Deletes every row whose card_id equals the bound value; no row matching is not an error.
    this.__preparedStmtOfDeleteByCardId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CardDetail WHERE card_id = ?";
        return _query;
      }
    };
    // Deletes every row whose number equals the bound value.
    this.__preparedStmtOfDeleteByNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CardDetail WHERE number = ?";
        return _query;
      }
    };
  }

  /**
   * Suspending insert: CoroutinesRoom.execute with the transaction flag set runs the callable off
   * the caller's thread and resumes $completion with Unit when it ends.
   */
  @Override
  public Object insert(final CardDetail cardDetail, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the adapter's insert all or nothing; if insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCardDetail.insert(cardDetail);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking delete by card id: it runs on the caller's thread and returns no count of removed
   * rows.
   */
  @Override
  public void delete(final int cardId) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts; the shared statement is released in the
    // finally block so a later call can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCardId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, cardId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, so the statement is handed back
      // only after its work is committed or rolled back.
      __db.endTransaction();
      __preparedStmtOfDeleteByCardId.release(_stmt);
    }
  }

  /**
   * Suspending delete by number, run through CoroutinesRoom.execute like insert.
   */
  @Override
  public Object deleteByNumber(final String number, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNumber.acquire();
        int _argIndex = 1;
        // A null number is bound as NULL, and since number = NULL is never true in SQL, that call
        // deletes nothing.
        if (number == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, number);
        }
        // Commits only if executeUpdateDelete returns normally; the finally block ends the
        // transaction and then releases the shared statement.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByNumber.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Blocking read of one encoded column for a card number; it returns null when no row matches.
   * The query has no ORDER BY, so if several rows share a number, SQLite decides which one is read
   * first.
   */
  @Override
  public CardDetail.GarmeVioEntity getGarmeVio(final String cardNumber) {
    final String _sql = "SELECT garmeVio FROM CardDetail WHERE number = ?";
    // RoomSQLiteQuery.acquire takes the argument count, here 1 for the single placeholder; the query
    // is released in the finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null cardNumber binds NULL, which matches no row, so the result is null.
    if (cardNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardNumber);
    }
    // Same check as in delete, since this query also blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    final CardDetail.GarmeVioEntity _result;
    // The false and null arguments mean the cursor is not copied into memory first and no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is read; if moveToFirst fails, no row matched and the result stays
      // null.
      if (_cursor.moveToFirst()) {
        final String _tmp;
        // A stored NULL is handed to decodeGarmeVio as null, so a null result can mean either
        // no row or a row with no reward.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = converters.decodeGarmeVio(_tmp);
      } else {
        _result = null;
      }
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if decoding
      // throws.
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  /**
   * Returns an immutable empty list; adding to it throws UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
