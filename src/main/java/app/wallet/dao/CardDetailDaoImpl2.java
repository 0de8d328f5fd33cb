/*
 * Stores and reads wallet cards and e-vouchers in the SQLite tables CardDetail and Evoucher
 * through Room. Each nested part of a card (card, conditions, subscription, referral, alias,
 * buyback, delivery, food order, custom field) is flattened into columns with a shared prefix,
 * while lists and complex values are stored as strings through converter objects. Writes go
 * through insertion adapters whose bind methods fill positional parameters in exactly the order of
 * their column lists. Reads look each column up by name and rebuild the nested objects, treating a
 * nested part as absent only when every one of its columns is NULL. Two lookups are provided: a
 * one-shot coroutine query for a card's walletId and a LiveData stream of the full card that
 * re-queries whenever the CardDetail table changes.
 */
package app.wallet.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldarel.common.model.app.Referral;
import com.eldarel.common.model.network.response.CardDetailResponse;
import com.eldarel.common.model.network.response.PerkResponse;
import com.eldarel.common.model.network.response.StoreDetailResponse;
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail;
import com.eldarel.wallet.datasource.db.cache.entity.EvoucherEntity;
import com.eldarel.wallet.datasource.model.BalanceModel;
import com.eldarel.wallet.datasource.model.Loyalty;
import com.eldarel.wallet.ui.home.detail.mission.model.Cycle;
import app.wallet.converters.WalletTypeConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CardDao against the RoomDatabase handed to the constructor. Every statement and query
 * in the class runs on that database. The only state besides the database is the pair of converter
 * instances, which the bind methods and the read path share.
 */
public final class CardDetailDaoImpl2 implements CardDao {
    /**
     * One converter instance serves both directions. Each encodeX call in a bind method has a
     * matching decodeX call in observeCardById, and rows already on disk hold strings written by
     * encodeX. A change to one side of a pair therefore has to keep decoding the strings the other
     * side wrote earlier, or those rows will read back wrong.
     */
    private final WalletTypeConverters converters = new WalletTypeConverters();

    /**
     * Kept as its own instance rather than taken from the shared converters. It handles only the
     * delivery_deliveryUrl column, turning the UrlType into a string in bind and back into a
     * UrlType when a card is read.
     */
    private final CardDetail.DeliveryOrder.DeliveryOrderConverter deliveryOrderConverter = new CardDetail.DeliveryOrder.DeliveryOrderConverter();
    /**
     * Used to build the insert and delete statements, to run both lookups, and to reach the
     * invalidation tracker that drives the LiveData in observeCardById.
     */
    private final androidx.room.RoomDatabase db;

    public CardDetailDaoImpl2(final androidx.room.RoomDatabase __db) {
        this.db = __db;
        // The insert and delete statements are built against the database but not kept.
        new androidx.room.EntityInsertionAdapter<CardDetail>(__db) {
            // Fills all 82 parameters of the CardDetail insert for one entity. Index n must line
            // up with the n-th column named in createQuery. Adding, removing or reordering a
            // column therefore means changing the binding indexes here, the list in createQuery
            // and the name-based reads in observeCardById together. Every index from 1 to 82 is
            // bound on every path, either with a value or with NULL, so no parameter keeps a value
            // left over from a previous entity.
            @Override
            public void bind(final SupportSQLiteStatement statement, final CardDetail entity) {
                // id and walletId are primitives and are bound directly, with no null branch. They
                // are the only top-level columns that can never be written as NULL.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getWalletId());
                // Nullable strings follow one pattern: a null getter result becomes SQL NULL, and
                // any other value is bound as text. An empty string is stored as text, not as
                // NULL, so the two stay distinct when the card is read back.
                if (entity.getNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getNumber());
                }
                if (entity.getDisplayNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDisplayNumber());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getImage());
                }
                if (entity.getExpiredAt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getExpiredAt());
                }
                if (entity.getIconUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getIconUrl());
                }
                // Complex values (balances, loyalty, ambassadors, program, subscriptions,
                // merchant, banners, garmeVio, stores) are turned into strings by the shared
                // converters first. Whatever the converter returns decides the branch: a null
                // result is stored as SQL NULL, and on read that NULL is passed straight back into
                // the matching decode method.
                final String _tmp = converters.encodeBalances(entity.getBalances());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }
                final String _tmp_1 = converters.encodeLoyalty(entity.getLoyalty());
                if (_tmp_1 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_1);
                }
                final String _tmp_2 = converters.encodeAmbassadors(entity.getAmbassador());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                if (entity.getProgramId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getProgramId());
                }
                final String _tmp_3 = converters.encodeProgram(entity.getProgram());
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_3);
                }
                final String _tmp_4 = converters.encodeSubscriptions(entity.getSubscriptions());
                if (_tmp_4 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_4);
                }
                final String _tmp_5 = converters.encodeMerchant(entity.getMerchant());
                if (_tmp_5 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_5);
                }
                final String _tmp_6 = converters.encodeBanners(entity.getBanner());
                if (_tmp_6 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_6);
                }
                final String _tmp_7 = converters.encodeGarmeVio(entity.getGarmeVio());
                if (_tmp_7 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_7);
                }
                final String _tmp_8 = converters.encodeStores(entity.getCardAcceptance());
                if (_tmp_8 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_8);
                }
                // Mission cycles, lead generation and menus are encoded by static converter
                // instances on their own nested classes, not by the shared converters field. The
                // read path uses the same static instances, so both sides stay paired.
                final String _tmp_9 = Cycle.CycleConverter.converter.encode(entity.getMissionCycle());
                if (_tmp_9 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_9);
                }
                final String _tmp_10 = CardDetail.LeadGeneration.LeadGenerationConverter.converter.encode(entity.getLeadGeneration());
                if (_tmp_10 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp_10);
                }
                final String _tmp_11 = CardDetail.Menu.MenuConverter.converter.encode(entity.getMenus());
                if (_tmp_11 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_11);
                }
                if (entity.getOrderHistoryUrl() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getOrderHistoryUrl());
                }
                // The card's embedded Card part fills columns 22 to 28 under the card_ prefix.
                // When the entity has no Card, all seven columns are set to NULL, and the read
                // path turns an all-NULL group back into a null Card.
                final CardDetail.Card _tmpCard = entity.getCard();
                if (_tmpCard != null) {
                    // The Card id is a primitive, so a present Card always writes a non-NULL
                    // card_id. On read, that alone is enough to rebuild a non-null Card even if
                    // every other card_ column is NULL.
                    statement.bindLong(22, _tmpCard.getId());
                    if (_tmpCard.getNo() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, _tmpCard.getNo());
                    }
                    if (_tmpCard.getMaskedId() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, _tmpCard.getMaskedId());
                    }
                    if (_tmpCard.getDistributionId() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, _tmpCard.getDistributionId());
                    }
                    if (_tmpCard.getGroup() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, _tmpCard.getGroup());
                    }
                    if (_tmpCard.getPin() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, _tmpCard.getPin());
                    }
                    // hasExpiry is a nullable Boolean stored as an integer with three possible
                    // states. true becomes 1, false becomes 0, and null becomes SQL NULL. The read
                    // path maps NULL back to null and any non-zero value to true, so all three
                    // states come back as they were written.
                    final Integer _tmp_12;
                    if (_tmpCard.getHasExpiry() == null) {
                        _tmp_12 = null;
                    } else {
                        _tmp_12 = _tmpCard.getHasExpiry() ? 1 : 0;
                    }
                    if (_tmp_12 == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindLong(28, _tmp_12);
                    }
                } else {
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                }
                // Every Condition flag is a primitive boolean, written as 1 or 0. A present
                // Condition therefore never leaves columns 29 to 44 NULL, and it is always rebuilt
                // on read. A missing Condition writes sixteen NULLs and reads back as null.
                final CardDetail.Condition _tmpConditions = entity.getConditions();
                if (_tmpConditions != null) {
                    statement.bindLong(29, _tmpConditions.isSuspended() ? 1 : 0);
                    statement.bindLong(30, _tmpConditions.isChatAllowed() ? 1 : 0);
                    statement.bindLong(31, _tmpConditions.isActive() ? 1 : 0);
                    statement.bindLong(32, _tmpConditions.isRedeemAllowed() ? 1 : 0);
                    statement.bindLong(33, _tmpConditions.isTransactionAllowed() ? 1 : 0);
                    statement.bindLong(34, _tmpConditions.isPayAllowed() ? 1 : 0);
                    statement.bindLong(35, _tmpConditions.isScanToEarnAllowed() ? 1 : 0);
                    statement.bindLong(36, _tmpConditions.isAvalableForOnlineRedemption() ? 1 : 0);
                    statement.bindLong(37, _tmpConditions.isPointProgram() ? 1 : 0);
                    statement.bindLong(38, _tmpConditions.isStamps() ? 1 : 0);
                    statement.bindLong(39, _tmpConditions.getRequireRegister() ? 1 : 0);
                    statement.bindLong(40, _tmpConditions.isShopAllowed() ? 1 : 0);
                    statement.bindLong(41, _tmpConditions.isFixedAddress() ? 1 : 0);
                    statement.bindLong(42, _tmpConditions.isExtTransactionAllowed() ? 1 : 0);
                    statement.bindLong(43, _tmpConditions.getAllowMixPayment() ? 1 : 0);
                    statement.bindLong(44, _tmpConditions.getEnableChannelIncentive() ? 1 : 0);
                } else {
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                    statement.bindNull(43);
                    statement.bindNull(44);
                }
                // The card subscription fills columns 45 to 53. Its five strings are bound as text
                // or NULL. payment, program and dailyRewards go through their own converters
                // first.
                final CardDetailResponse.CardSubscription _tmpCardSubscription = entity.getCardSubscription();
                if (_tmpCardSubscription != null) {
                    if (_tmpCardSubscription.getSubscriptionNo() == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindString(45, _tmpCardSubscription.getSubscriptionNo());
                    }
                    if (_tmpCardSubscription.getStartAt() == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindString(46, _tmpCardSubscription.getStartAt());
                    }
                    if (_tmpCardSubscription.getEndAt() == null) {
                        statement.bindNull(47);
                    } else {
                        statement.bindString(47, _tmpCardSubscription.getEndAt());
                    }
                    if (_tmpCardSubscription.getStatus() == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, _tmpCardSubscription.getStatus());
                    }
                    if (_tmpCardSubscription.getSource() == null) {
                        statement.bindNull(49);
                    } else {
                        statement.bindString(49, _tmpCardSubscription.getSource());
                    }
                    // isDailyReward can be null. Boolean.TRUE.equals turns both null and false
                    // into 0, and only true into 1. A subscription whose flag was null therefore
                    // reads back with a plain false, and column 50 is never NULL while a
                    // subscription exists.
                    statement.bindLong(50, Boolean.TRUE.equals(_tmpCardSubscription.isDailyReward()) ? 1 : 0);
                    final String _tmp_13 = converters.encodePayment(_tmpCardSubscription.getPayment());
                    if (_tmp_13 == null) {
                        statement.bindNull(51);
                    } else {
                        statement.bindString(51, _tmp_13);
                    }
                    final String _tmp_14 = converters.encodeSubscriptionProgram(_tmpCardSubscription.getProgram());
                    if (_tmp_14 == null) {
                        statement.bindNull(52);
                    } else {
                        statement.bindString(52, _tmp_14);
                    }
                    final String _tmp_15 = converters.encodeDailyRewards(_tmpCardSubscription.getDailyRewards());
                    if (_tmp_15 == null) {
                        statement.bindNull(53);
                    } else {
                        statement.bindString(53, _tmp_15);
                    }
                } else {
                    statement.bindNull(45);
                    statement.bindNull(46);
                    statement.bindNull(47);
                    statement.bindNull(48);
                    statement.bindNull(49);
                    statement.bindNull(50);
                    statement.bindNull(51);
                    statement.bindNull(52);
                    statement.bindNull(53);
                }
                // The referral fills columns 54 to 70. user_perk_id and cardProgramId are
                // primitives and are always written while a referral exists. The read path
                // rebuilds any referral whose columns are not all NULL, so every referral written
                // here comes back as an object.
                final Referral _tmpReferral = entity.getReferral();
                if (_tmpReferral != null) {
                    statement.bindLong(54, _tmpReferral.getUser_perk_id());
                    // sms and link both hold Referral.PerkType values and share encodePerkType, so
                    // the two columns use the same string form. Both are decoded with
                    // decodePerkType on read.
                    final String _tmp_16 = converters.encodePerkType(_tmpReferral.getSms());
                    if (_tmp_16 == null) {
                        statement.bindNull(55);
                    } else {
                        statement.bindString(55, _tmp_16);
                    }
                    final String _tmp_17 = converters.encodePerkType(_tmpReferral.getLink());
                    if (_tmp_17 == null) {
                        statement.bindNull(56);
                    } else {
                        statement.bindString(56, _tmp_17);
                    }
                    if (_tmpReferral.getCard_no() == null) {
                        statement.bindNull(57);
                    } else {
                        statement.bindString(57, _tmpReferral.getCard_no());
                    }
                    if (_tmpReferral.getProgramId() == null) {
                        statement.bindNull(58);
                    } else {
                        statement.bindString(58, _tmpReferral.getProgramId());
                    }
                    statement.bindLong(59, _tmpReferral.getCardProgramId());
                    if (_tmpReferral.getExpiredDate() == null) {
                        statement.bindNull(60);
                    } else {
                        statement.bindString(60, _tmpReferral.getExpiredDate());
                    }
                    if (_tmpReferral.getReferralLink() == null) {
                        statement.bindNull(61);
                    } else {
                        statement.bindString(61, _tmpReferral.getReferralLink());
                    }
                    if (_tmpReferral.getReferralCaption() == null) {
                        statement.bindNull(62);
                    } else {
                        statement.bindString(62, _tmpReferral.getReferralCaption());
                    }
                    if (_tmpReferral.getBrand() == null) {
                        statement.bindNull(63);
                    } else {
                        statement.bindString(63, _tmpReferral.getBrand());
                    }
                    if (_tmpReferral.getDescription() == null) {
                        statement.bindNull(64);
                    } else {
                        statement.bindString(64, _tmpReferral.getDescription());
                    }
                    if (_tmpReferral.getImage() == null) {
                        statement.bindNull(65);
                    } else {
                        statement.bindString(65, _tmpReferral.getImage());
                    }
                    final String _tmp_18 = converters.encodeSurveyQuestions(_tmpReferral.getSurveyQuestion());
                    if (_tmp_18 == null) {
                        statement.bindNull(66);
                    } else {
                        statement.bindString(66, _tmp_18);
                    }
                    if (_tmpReferral.getPerkType() == null) {
                        statement.bindNull(67);
                    } else {
                        statement.bindString(67, _tmpReferral.getPerkType());
                    }
                    if (_tmpReferral.getProgramName() == null) {
                        statement.bindNull(68);
                    } else {
                        statement.bindString(68, _tmpReferral.getProgramName());
                    }
                    if (_tmpReferral.getRewardName() == null) {
                        statement.bindNull(69);
                    } else {
                        statement.bindString(69, _tmpReferral.getRewardName());
                    }
                    // cardInventoryId is a nullable Integer. The null check comes before the
                    // unboxing bindLong call, because unboxing a null Integer would throw a
                    // NullPointerException.
                    if (_tmpReferral.getCardInventoryId() == null) {
                        statement.bindNull(70);
                    } else {
                        statement.bindLong(70, _tmpReferral.getCardInventoryId());
                    }
                } else {
                    statement.bindNull(54);
                    statement.bindNull(55);
                    statement.bindNull(56);
                    statement.bindNull(57);
                    statement.bindNull(58);
                    statement.bindNull(59);
                    statement.bindNull(60);
                    statement.bindNull(61);
                    statement.bindNull(62);
                    statement.bindNull(63);
                    statement.bindNull(64);
                    statement.bindNull(65);
                    statement.bindNull(66);
                    statement.bindNull(67);
                    statement.bindNull(68);
                    statement.bindNull(69);
                    statement.bindNull(70);
                }
                // Only the alias's original number is kept, in column 71. A missing alias and an
                // alias whose original number is null both write NULL there. On read, both come
                // back as a null alias, because an alias is rebuilt only when that column holds a
                // value.
                final CardDetailResponse.CardAlias _tmpAlias = entity.getAlias();
                if (_tmpAlias != null) {
                    if (_tmpAlias.getOriginalNumber() == null) {
                        statement.bindNull(71);
                    } else {
                        statement.bindString(71, _tmpAlias.getOriginalNumber());
                    }
                } else {
                    statement.bindNull(71);
                }
                // chargeRate and feePct are primitive doubles and are bound directly. A present
                // Buyback with both strings null still writes 0.0 or its real rates into columns
                // 73 and 74. Because those columns are not NULL, the group reads back as a
                // non-null Buyback.
                final CardDetail.Buyback _tmpBuyback = entity.getBuyback();
                if (_tmpBuyback != null) {
                    if (_tmpBuyback.getBuybackAbsorbBy() == null) {
                        statement.bindNull(72);
                    } else {
                        statement.bindString(72, _tmpBuyback.getBuybackAbsorbBy());
                    }
                    statement.bindDouble(73, _tmpBuyback.getChargeRate());
                    statement.bindDouble(74, _tmpBuyback.getFeePct());
                    if (_tmpBuyback.getCategoryName() == null) {
                        statement.bindNull(75);
                    } else {
                        statement.bindString(75, _tmpBuyback.getCategoryName());
                    }
                } else {
                    statement.bindNull(72);
                    statement.bindNull(73);
                    statement.bindNull(74);
                    statement.bindNull(75);
                }
                // The delivery order fills columns 76 to 78. isActive is always written as 1 or 0
                // while a delivery order exists. The URL goes through the dedicated
                // deliveryOrderConverter rather than the shared converters.
                final CardDetail.DeliveryOrder _tmpDelivery = entity.getDeliveryOrder();
                if (_tmpDelivery != null) {
                    statement.bindLong(76, _tmpDelivery.isActive() ? 1 : 0);
                    if (_tmpDelivery.getDeliveryCode() == null) {
                        statement.bindNull(77);
                    } else {
                        statement.bindString(77, _tmpDelivery.getDeliveryCode());
                    }
                    final String _tmp_19 = deliveryOrderConverter.encode(_tmpDelivery.getDeliveryUrl());
                    if (_tmp_19 == null) {
                        statement.bindNull(78);
                    } else {
                        statement.bindString(78, _tmp_19);
                    }
                } else {
                    statement.bindNull(76);
                    statement.bindNull(77);
                    statement.bindNull(78);
                }
                // A present food order always writes foodOrder_isActive as 1 or 0, so it reads
                // back as a FoodOrder even when its URL is null. A missing food order writes NULL
                // to both columns.
                final CardDetail.FoodOrder _tmpFoodOrder = entity.getFoodOrder();
                if (_tmpFoodOrder != null) {
                    statement.bindLong(79, _tmpFoodOrder.isActive() ? 1 : 0);
                    if (_tmpFoodOrder.getUrl() == null) {
                        statement.bindNull(80);
                    } else {
                        statement.bindString(80, _tmpFoodOrder.getUrl());
                    }
                } else {
                    statement.bindNull(79);
                    statement.bindNull(80);
                }
                // The custom checkout field's list of strings is stored as one text value through
                // encodeStrings. isActive sits in column 81 as 1 or 0 while the field object
                // exists.
                final CardDetail.CustomCheckoutField _tmpCustomCheckoutField = entity.getCustomCheckoutField();
                if (_tmpCustomCheckoutField != null) {
                    statement.bindLong(81, _tmpCustomCheckoutField.isActive() ? 1 : 0);
                    final String _tmp_20 = converters.encodeStrings(_tmpCustomCheckoutField.getField());
                    if (_tmp_20 == null) {
                        statement.bindNull(82);
                    } else {
                        statement.bindString(82, _tmp_20);
                    }
                } else {
                    statement.bindNull(81);
                    statement.bindNull(82);
                }
            }

            // The column list below fixes the meaning of each parameter index in bind. It names 82
            // columns and has 82 placeholders, so a mismatch in count or order would store values
            // under the wrong columns.
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a new row that conflicts with an existing one on a
                // primary key or unique constraint replaces that row instead of failing. Inserting
                // a card that is already stored overwrites it as a whole, including nested groups
                // that are now null.
                return "INSERT OR REPLACE INTO `CardDetail` (`id`,`walletId`,`number`,`displayNumber`,`image`,`expiredAt`,`iconUrl`,`balances`,`loyalty`,`ambassador`,`programId`,`program`,`subscriptions`,`merchant`,`banner`,`garmeVio`,`cardAcceptance`,`missionCycle`,`leadGeneration`,`menus`,`orderHistoryUrl`,`card_id`,`card_no`,`card_maskedId`,`card_distributionId`,`card_group`,`card_pin`,`card_hasExpiry`,`conditions_isSuspended`,`conditions_isChatAllowed`,`conditions_isActive`,`conditions_isRedeemAllowed`,`conditions_isTransactionAllowed`,`conditions_isPayAllowed`,`conditions_isScanToEarnAllowed`,`conditions_isAvalableForOnlineRedemption`,`conditions_isPointProgram`,`conditions_isStamps`,`conditions_requireRegister`,`conditions_isShopAllowed`,`conditions_isFixedAddress`,`conditions_isExtTransactionAllowed`,`conditions_allowMixPayment`,`conditions_enableChannelIncentive`,`cardSubscription_subscriptionNo`,`cardSubscription_startAt`,`cardSubscription_endAt`,`cardSubscription_status`,`cardSubscription_source`,`cardSubscription_isDailyReward`,`cardSubscription_payment`,`cardSubscription_subscriptionProgram`,`cardSubscription_dailyRewards`,`referral_user_perk_id`,`referral_sms`,`referral_link`,`referral_card_no`,`referral_programId`,`referral_cardProgramId`,`referral_expiredDate`,`referral_referralLink`,`referral_referralCaption`,`referral_brand`,`referral_description`,`referral_image`,`referral_surveyQuestion`,`referral_perkType`,`referral_programName`,`referral_rewardName`,`referral_cardInventoryId`,`alias_originalNumber`,`buyback_buybackAbsorbBy`,`buyback_chargeRate`,`buyback_feePct`,`buyback_categoryName`,`delivery_isActive`,`delivery_deliveryCode`,`delivery_deliveryUrl`,`foodOrder_isActive`,`foodOrder_url`,`customField_isActive`,`customField_field`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new androidx.room.EntityInsertionAdapter<EvoucherEntity>(__db) {
            // Fills the 25 parameters of the Evoucher insert in the order of that table's column
            // list. Each index from 1 to 25 gets either a value or NULL on every path.
            @Override
            public void bind(final SupportSQLiteStatement statement, final EvoucherEntity entity) {
                // Nullable strings become SQL NULL or text. The same rule applies to every string
                // column of the voucher below.
                if (entity.getNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getNumber());
                }
                if (entity.getCardNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCardNumber());
                }
                if (entity.getMId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMId());
                }
                if (entity.getBrand() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getBrand());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                if (entity.getProgramName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getProgramName());
                }
                if (entity.getOverview() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getOverview());
                }
                if (entity.getTermCondition() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getTermCondition());
                }
                if (entity.getApprovalCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getApprovalCode());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getImage());
                }
                // Primitive boolean flags are stored as 1L or 0L, so these columns are never NULL
                // for a written voucher.
                statement.bindLong(11, entity.isExpired() ? 1L : 0L);
                if (entity.getStatus() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getStatus());
                }
                statement.bindLong(13, entity.isProgramActive() ? 1L : 0L);
                statement.bindLong(14, entity.isMerchantActive() ? 1L : 0L);
                if (entity.getEvoucherSourceType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getEvoucherSourceType());
                }
                statement.bindLong(16, entity.getExtraSales() ? 1L : 0L);
                // subscriptionId and subscriptionDirectRewardId are nullable Longs. Each null
                // check runs before bindLong unboxes the value, because unboxing a null would
                // throw, and the check turns that case into SQL NULL instead.
                if (entity.getSubscriptionId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getSubscriptionId());
                }
                if (entity.getSubscriptionDirectRewardId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getSubscriptionDirectRewardId());
                }
                // id is bound at position 19 and not first, because the column list in createQuery
                // places id nineteenth. The index follows that list, not the order of the entity's
                // fields.
                statement.bindLong(19, entity.getId());
                statement.bindLong(20, entity.getEgiftMasterId());
                // The e-gift list is encoded into a single string by the shared converters. A null
                // encoding result is stored as SQL NULL.
                final String _tmp = converters.encodeEgifts(entity.getEgiftList());
                if (_tmp == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp);
                }
                if (entity.getExpiredDate() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getExpiredDate());
                }
                statement.bindLong(23, entity.isReachLimitDailyUsage() ? 1L : 0L);
                if (entity.getUsedAt() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getUsedAt());
                }
                // walletId is nullable on the voucher, unlike on CardDetail, so it gets the same
                // null check before unboxing.
                if (entity.getWalletId() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, entity.getWalletId());
                }
            }

            @Override
            public String createQuery() {
                // Names 25 columns with 25 placeholders, matching the indexes used in bind. INSERT
                // OR REPLACE overwrites a voucher that conflicts on a key or unique constraint.
                return "INSERT OR REPLACE INTO `Evoucher` (`number`,`cardNumber`,`mId`,`brand`,`name`,`programName`,`overview`,`termCondition`,`approval_code`,`image`,`isExpired`,`status`,`isProgramActive`,`isMerchantActive`,`evoucherSourceType`,`extraSales`,`subscriptionId`,`subscriptionDirectRewardId`,`id`,`egiftMasterId`,`egiftList`,`expiredDate`,`isReachLimitDailyUsage`,`usedAt`,`walletId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Holds a statement that deletes every CardDetail row whose number equals the single bound
        // parameter. Room reuses one compiled copy of a SharedSQLiteStatement across calls.
        new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // If several rows share a number, all of them are removed. A NULL parameter
                // matches no row, because "number = NULL" is never true in SQL.
                final String _query = "DELETE FROM CardDetail WHERE number = ?";
                return _query;
            }
        };
    }

    /**
     * Returns no converter classes, because the converters this DAO needs are created directly as
     * fields rather than supplied by the database.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Despite its name, this method only reads: it returns the walletId of a card with the given
     * number, or null. It runs as a suspending call through the coroutine continuation.
     */
    @Override
    public Object insertCard(final String number, final kotlin.coroutines.Continuation<? super Long> $completion) {
        // Only walletId is selected, so the cursor has exactly one column. That is why the value
        // is read by position 0 and not looked up by name.
        final String _sql = "SELECT walletId From CardDetail WHERE number = ?";
        // Acquires a pooled query with one argument slot. It is released in the finally block once
        // the single run is over.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null number is bound as SQL NULL. "number = NULL" matches nothing, so for example
        // insertCard(null) always completes with null.
        if (number == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, number);
        }
        // The signal is passed to CoroutinesRoom.execute, which ties the running query to the
        // calling coroutine's cancellation.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // inTransaction is false, so the lookup runs without opening a database transaction. The
        // Long result, or null, is delivered through $completion.
        return androidx.room.CoroutinesRoom.execute(this.db, false, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(CardDetailDaoImpl2.this.db, _statement, false, null);
                try {
                    final Long _result;
                    // Only the first row is read. If no card has the number, or the first match
                    // has a NULL walletId, the result is null. Otherwise it is that row's
                    // walletId.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the statement released even when reading throws.
                    // This suits a query that runs exactly once.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns a LiveData holding the CardDetail whose number matches, or null when none does. The
     * value is recomputed each time Room reports a change to the CardDetail table.
     */
    @Override
    public LiveData<CardDetail> observeCardById(final String number) {
        final String _sql = "SELECT * FROM CardDetail WHERE number = ?";
        // The query is acquired once and kept for the life of the LiveData, because the callable
        // below may run many times. Its release happens in finalize, not after each run.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (number == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, number);
        }
        // Registering "CardDetail" as the observed table means any write to that table, from any
        // DAO, causes the callable to run again. That includes the inserts and the delete built in
        // the constructor. inTransaction is false, so each run is a plain read.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"CardDetail"}, false, new Callable<CardDetail>() {
            @Override
            public CardDetail call() throws Exception {
                // A new cursor is opened on every run, so each emitted value reflects the table at
                // that moment.
                final Cursor _cursor = DBUtil.query(CardDetailDaoImpl2.this.db, _statement, false, null);
                try {
                    // Columns are found by name rather than by position, because the query is
                    // SELECT *. getColumnIndexOrThrow fails with an exception if any expected
                    // column is missing from the table, so this list has to match the table's
                    // columns.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfDisplayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNumber");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfExpiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredAt");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
                    final int _cursorIndexOfBalances = CursorUtil.getColumnIndexOrThrow(_cursor, "balances");
                    final int _cursorIndexOfLoyalty = CursorUtil.getColumnIndexOrThrow(_cursor, "loyalty");
                    final int _cursorIndexOfAmbassador = CursorUtil.getColumnIndexOrThrow(_cursor, "ambassador");
                    final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                    final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
                    final int _cursorIndexOfSubscriptions = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptions");
                    final int _cursorIndexOfMerchant = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant");
                    final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
                    final int _cursorIndexOfGarmeVio = CursorUtil.getColumnIndexOrThrow(_cursor, "garmeVio");
                    final int _cursorIndexOfCardAcceptance = CursorUtil.getColumnIndexOrThrow(_cursor, "cardAcceptance");
                    final int _cursorIndexOfMissionCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "missionCycle");
                    final int _cursorIndexOfLeadGeneration = CursorUtil.getColumnIndexOrThrow(_cursor, "leadGeneration");
                    final int _cursorIndexOfMenus = CursorUtil.getColumnIndexOrThrow(_cursor, "menus");
                    final int _cursorIndexOfOrderHistoryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "orderHistoryUrl");
                    final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
                    final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no");
                    final int _cursorIndexOfCardMaskedId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_maskedId");
                    final int _cursorIndexOfCardDistributionId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_distributionId");
                    final int _cursorIndexOfCardGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "card_group");
                    final int _cursorIndexOfCardPin = CursorUtil.getColumnIndexOrThrow(_cursor, "card_pin");
                    final int _cursorIndexOfCardHasExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "card_hasExpiry");
                    final int _cursorIndexOfConditionsIsSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_isSuspended");
                    final int _cursorIndexOfConditionsIsChatAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_isChatAllowed");
                    final int _cursorIndexOfConditionsIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_isActive");
                    final int _cursorIndexOfConditionsIsRedeemAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_isRedeemAllowed");
                    final int _cursorIndexOfConditionsIsTransactionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_isTransactionAllowed");
                    final int _cursorIndexOfConditionsIsPayAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_isPayAllowed");
                    final int _cursorIndexOfConditionsIsScanToEarnAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_isScanToEarnAllowed");
                    final int _cursorIndexOfConditionsIsAvalableForOnlineRedemption = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_isAvalableForOnlineRedemption");
                    final int _cursorIndexOfConditionsIsPointProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_isPointProgram");
                    final int _cursorIndexOfConditionsIsStamps = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_isStamps");
                    final int _cursorIndexOfConditionsRequireRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_requireRegister");
                    final int _cursorIndexOfConditionsIsShopAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_isShopAllowed");
                    final int _cursorIndexOfConditionsIsFixedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_isFixedAddress");
                    final int _cursorIndexOfConditionsIsExtTransactionAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_isExtTransactionAllowed");
                    final int _cursorIndexOfConditionsAllowMixPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_allowMixPayment");
                    final int _cursorIndexOfConditionsEnableChannelIncentive = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions_enableChannelIncentive");
                    final int _cursorIndexOfCardSubscriptionSubscriptionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSubscription_subscriptionNo");
                    final int _cursorIndexOfCardSubscriptionStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSubscription_startAt");
                    final int _cursorIndexOfCardSubscriptionEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSubscription_endAt");
                    final int _cursorIndexOfCardSubscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSubscription_status");
                    final int _cursorIndexOfCardSubscriptionSource = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSubscription_source");
                    final int _cursorIndexOfCardSubscriptionIsDailyReward = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSubscription_isDailyReward");
                    final int _cursorIndexOfCardSubscriptionPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSubscription_payment");
                    final int _cursorIndexOfCardSubscriptionProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSubscription_subscriptionProgram");
                    final int _cursorIndexOfCardSubscriptionDailyRewards = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSubscription_dailyRewards");
                    final int _cursorIndexOfReferralPerkId = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_user_perk_id");
                    final int _cursorIndexOfReferralSms = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_sms");
                    final int _cursorIndexOfReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_link");
                    final int _cursorIndexOfReferralCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_card_no");
                    final int _cursorIndexOfReferralProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_programId");
                    final int _cursorIndexOfReferralCardProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_cardProgramId");
                    final int _cursorIndexOfReferralExpiredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_expiredDate");
                    final int _cursorIndexOfReferralReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_referralLink");
                    final int _cursorIndexOfReferralReferralCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_referralCaption");
                    final int _cursorIndexOfReferralBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_brand");
                    final int _cursorIndexOfReferralDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_description");
                    final int _cursorIndexOfReferralImage = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_image");
                    final int _cursorIndexOfReferralSurveyQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_surveyQuestion");
                    final int _cursorIndexOfReferralPerkType = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_perkType");
                    final int _cursorIndexOfReferralProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_programName");
                    final int _cursorIndexOfReferralRewardName = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_rewardName");
                    final int _cursorIndexOfReferralCardInventoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_cardInventoryId");
                    final int _cursorIndexOfAliasOriginalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_originalNumber");
                    final int _cursorIndexOfBuybackBuybackAbsorbBy = CursorUtil.getColumnIndexOrThrow(_cursor, "buyback_buybackAbsorbBy");
                    final int _cursorIndexOfBuybackChargeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "buyback_chargeRate");
                    final int _cursorIndexOfBuybackFeePct = CursorUtil.getColumnIndexOrThrow(_cursor, "buyback_feePct");
                    final int _cursorIndexOfBuybackCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "buyback_categoryName");
                    final int _cursorIndexOfDeliveryIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_isActive");
                    final int _cursorIndexOfDeliveryDeliveryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_deliveryCode");
                    final int _cursorIndexOfDeliveryDeliveryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_deliveryUrl");
                    final int _cursorIndexOfFoodOrderIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "foodOrder_isActive");
                    final int _cursorIndexOfFoodOrderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "foodOrder_url");
                    final int _cursorIndexOfCustomFieldIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "customField_isActive");
                    final int _cursorIndexOfCustomFieldField = CursorUtil.getColumnIndexOrThrow(_cursor, "customField_field");
                    final CardDetail _result;
                    // Only the first matching row becomes the result. Any further rows with the
                    // same number are ignored.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        // id is read as an int while walletId is read as a long, matching the Java
                        // types CardDetail expects for them.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final long _tmpWalletId;
                        _tmpWalletId = _cursor.getLong(_cursorIndexOfWalletId);
                        final String _tmpNumber;
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            _tmpNumber = null;
                        } else {
                            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        }
                        final String _tmpDisplayNumber;
                        if (_cursor.isNull(_cursorIndexOfDisplayNumber)) {
                            _tmpDisplayNumber = null;
                        } else {
                            _tmpDisplayNumber = _cursor.getString(_cursorIndexOfDisplayNumber);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final String _tmpExpiredAt;
                        if (_cursor.isNull(_cursorIndexOfExpiredAt)) {
                            _tmpExpiredAt = null;
                        } else {
                            _tmpExpiredAt = _cursor.getString(_cursorIndexOfExpiredAt);
                        }
                        final String _tmpIconUrl;
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _tmpIconUrl = null;
                        } else {
                            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        }
                        // Converted columns are read as raw text first. A NULL column hands null
                        // to the decode method, and whatever decode returns for null becomes the
                        // field value.
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfBalances)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfBalances);
                        }
                        final List<BalanceModel> _tmpBalances;
                        _tmpBalances = converters.decodeBalances(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfLoyalty)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfLoyalty);
                        }
                        final Loyalty _tmpLoyalty;
                        _tmpLoyalty = converters.decodeLoyalty(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAmbassador)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAmbassador);
                        }
                        final List<CardDetail.Ambassador> _tmpAmbassador;
                        _tmpAmbassador = converters.decodeAmbassadors(_tmp_2);
                        final String _tmpProgramId;
                        if (_cursor.isNull(_cursorIndexOfProgramId)) {
                            _tmpProgramId = null;
                        } else {
                            _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                        }
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfProgram)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfProgram);
                        }
                        final CardDetail.Program _tmpProgram;
                        _tmpProgram = converters.decodeProgram(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfSubscriptions)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfSubscriptions);
                        }
                        final List<CardDetail.Subscription> _tmpSubscriptions;
                        _tmpSubscriptions = converters.decodeSubscriptions(_tmp_4);
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfMerchant)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfMerchant);
                        }
                        final CardDetail.Merchant _tmpMerchant;
                        _tmpMerchant = converters.decodeMerchant(_tmp_5);
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfBanner)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfBanner);
                        }
                        final List<CardDetail.Banner> _tmpBanner;
                        _tmpBanner = converters.decodeBanners(_tmp_6);
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfGarmeVio)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfGarmeVio);
                        }
                        final CardDetail.GarmeVioEntity _tmpGarmeVio;
                        _tmpGarmeVio = converters.decodeGarmeVio(_tmp_7);
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfCardAcceptance)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfCardAcceptance);
                        }
                        final List<StoreDetailResponse> _tmpCardAcceptance;
                        _tmpCardAcceptance = converters.decodeStores(_tmp_8);
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfMissionCycle)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfMissionCycle);
                        }
                        final List<Cycle> _tmpMissionCycle;
                        // Mission cycles, lead generation and menus are decoded with the same
                        // static converter instances that encoded them in bind.
                        _tmpMissionCycle = Cycle.CycleConverter.converter.decode(_tmp_9);
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfLeadGeneration)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfLeadGeneration);
                        }
                        final List<CardDetail.LeadGeneration> _tmpLeadGeneration;
                        _tmpLeadGeneration = CardDetail.LeadGeneration.LeadGenerationConverter.converter.decode(_tmp_10);
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfMenus)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfMenus);
                        }
                        final List<CardDetail.Menu> _tmpMenus;
                        _tmpMenus = CardDetail.Menu.MenuConverter.converter.decode(_tmp_11);
                        final String _tmpOrderHistoryUrl;
                        if (_cursor.isNull(_cursorIndexOfOrderHistoryUrl)) {
                            _tmpOrderHistoryUrl = null;
                        } else {
                            _tmpOrderHistoryUrl = _cursor.getString(_cursorIndexOfOrderHistoryUrl);
                        }
                        final CardDetail.Card _tmpCard;
                        // A null Card comes back only when all seven card_ columns are NULL. If
                        // any one column holds a value, a Card is built, and the other columns are
                        // read individually.
                        if (_cursor.isNull(_cursorIndexOfCardId)
                                && _cursor.isNull(_cursorIndexOfCardNo)
                                && _cursor.isNull(_cursorIndexOfCardMaskedId)
                                && _cursor.isNull(_cursorIndexOfCardDistributionId)
                                && _cursor.isNull(_cursorIndexOfCardGroup)
                                && _cursor.isNull(_cursorIndexOfCardPin)
                                && _cursor.isNull(_cursorIndexOfCardHasExpiry)) {
                            _tmpCard = null;
                        } else {
                            final int _tmpId_1;
                            // card_id is read without a null check, because the Card constructor
                            // takes a primitive int. It is reached only when at least one card_
                            // column is not NULL.
                            _tmpId_1 = _cursor.getInt(_cursorIndexOfCardId);
                            final String _tmpNo;
                            if (_cursor.isNull(_cursorIndexOfCardNo)) {
                                _tmpNo = null;
                            } else {
                                _tmpNo = _cursor.getString(_cursorIndexOfCardNo);
                            }
                            final String _tmpMaskedId;
                            if (_cursor.isNull(_cursorIndexOfCardMaskedId)) {
                                _tmpMaskedId = null;
                            } else {
                                _tmpMaskedId = _cursor.getString(_cursorIndexOfCardMaskedId);
                            }
                            final String _tmpDistributionId;
                            if (_cursor.isNull(_cursorIndexOfCardDistributionId)) {
                                _tmpDistributionId = null;
                            } else {
                                _tmpDistributionId = _cursor.getString(_cursorIndexOfCardDistributionId);
                            }
                            final String _tmpGroup;
                            if (_cursor.isNull(_cursorIndexOfCardGroup)) {
                                _tmpGroup = null;
                            } else {
                                _tmpGroup = _cursor.getString(_cursorIndexOfCardGroup);
                            }
                            final String _tmpPin;
                            if (_cursor.isNull(_cursorIndexOfCardPin)) {
                                _tmpPin = null;
                            } else {
                                _tmpPin = _cursor.getString(_cursorIndexOfCardPin);
                            }
                            // The stored integer becomes the nullable Boolean again: NULL gives
                            // null, 0 gives false, and for example 1 gives true.
                            final Integer _tmp_12;
                            if (_cursor.isNull(_cursorIndexOfCardHasExpiry)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getInt(_cursorIndexOfCardHasExpiry);
                            }
                            final Boolean _tmpHasExpiry;
                            if (_tmp_12 == null) {
                                _tmpHasExpiry = null;
                            } else {
                                _tmpHasExpiry = _tmp_12 != 0;
                            }
                            _tmpCard = new CardDetail.Card(_tmpId_1,_tmpNo,_tmpMaskedId,_tmpDistributionId,_tmpGroup,_tmpPin,_tmpHasExpiry);
                        }
                        final CardDetail.Condition _tmpConditions;
                        // Conditions is null only if all sixteen flag columns are NULL. Bind
                        // writes 1 or 0 to every one of them whenever a Condition exists, so a
                        // stored Condition always comes back here.
                        if (_cursor.isNull(_cursorIndexOfConditionsIsSuspended)
                                && _cursor.isNull(_cursorIndexOfConditionsIsChatAllowed)
                                && _cursor.isNull(_cursorIndexOfConditionsIsActive)
                                && _cursor.isNull(_cursorIndexOfConditionsIsRedeemAllowed)
                                && _cursor.isNull(_cursorIndexOfConditionsIsTransactionAllowed)
                                && _cursor.isNull(_cursorIndexOfConditionsIsPayAllowed)
                                && _cursor.isNull(_cursorIndexOfConditionsIsScanToEarnAllowed)
                                && _cursor.isNull(_cursorIndexOfConditionsIsAvalableForOnlineRedemption)
                                && _cursor.isNull(_cursorIndexOfConditionsIsPointProgram)
                                && _cursor.isNull(_cursorIndexOfConditionsIsStamps)
                                && _cursor.isNull(_cursorIndexOfConditionsRequireRegister)
                                && _cursor.isNull(_cursorIndexOfConditionsIsShopAllowed)
                                && _cursor.isNull(_cursorIndexOfConditionsIsFixedAddress)
                                && _cursor.isNull(_cursorIndexOfConditionsIsExtTransactionAllowed)
                                && _cursor.isNull(_cursorIndexOfConditionsAllowMixPayment)
                                && _cursor.isNull(_cursorIndexOfConditionsEnableChannelIncentive)) {
                            _tmpConditions = null;
                        } else {
                            // Each flag is rebuilt by comparing the stored integer with zero. A
                            // stored 1 reads as true and 0 as false.
                            final boolean _tmpIsSuspended;
                            final int _tmp_13;
                            _tmp_13 = _cursor.getInt(_cursorIndexOfConditionsIsSuspended);
                            _tmpIsSuspended = _tmp_13 != 0;
                            final boolean _tmpIsChatAllowed;
                            final int _tmp_14;
                            _tmp_14 = _cursor.getInt(_cursorIndexOfConditionsIsChatAllowed);
                            _tmpIsChatAllowed = _tmp_14 != 0;
                            final boolean _tmpIsActive;
                            final int _tmp_15;
                            _tmp_15 = _cursor.getInt(_cursorIndexOfConditionsIsActive);
                            _tmpIsActive = _tmp_15 != 0;
                            final boolean _tmpIsRedeemAllowed;
                            final int _tmp_16;
                            _tmp_16 = _cursor.getInt(_cursorIndexOfConditionsIsRedeemAllowed);
                            _tmpIsRedeemAllowed = _tmp_16 != 0;
                            final boolean _tmpIsTransactionAllowed;
                            final int _tmp_17;
                            _tmp_17 = _cursor.getInt(_cursorIndexOfConditionsIsTransactionAllowed);
                            _tmpIsTransactionAllowed = _tmp_17 != 0;
                            final boolean _tmpIsPayAllowed;
                            final int _tmp_18;
                            _tmp_18 = _cursor.getInt(_cursorIndexOfConditionsIsPayAllowed);
                            _tmpIsPayAllowed = _tmp_18 != 0;
                            final boolean _tmpIsScanToEarnAllowed;
                            final int _tmp_19;
                            _tmp_19 = _cursor.getInt(_cursorIndexOfConditionsIsScanToEarnAllowed);
                            _tmpIsScanToEarnAllowed = _tmp_19 != 0;
                            final boolean _tmpIsAvalableForOnlineRedemption;
                            final int _tmp_20;
                            _tmp_20 = _cursor.getInt(_cursorIndexOfConditionsIsAvalableForOnlineRedemption);
                            _tmpIsAvalableForOnlineRedemption = _tmp_20 != 0;
                            final boolean _tmpIsPointProgram;
                            final int _tmp_21;
                            _tmp_21 = _cursor.getInt(_cursorIndexOfConditionsIsPointProgram);
                            _tmpIsPointProgram = _tmp_21 != 0;
                            final boolean _tmpIsStamps;
                            final int _tmp_22;
                            _tmp_22 = _cursor.getInt(_cursorIndexOfConditionsIsStamps);
                            _tmpIsStamps = _tmp_22 != 0;
                            final boolean _tmpRequireRegister;
                            final int _tmp_23;
                            _tmp_23 = _cursor.getInt(_cursorIndexOfConditionsRequireRegister);
                            _tmpRequireRegister = _tmp_23 != 0;
                            final boolean _tmpIsShopAllowed;
                            final int _tmp_24;
                            _tmp_24 = _cursor.getInt(_cursorIndexOfConditionsIsShopAllowed);
                            _tmpIsShopAllowed = _tmp_24 != 0;
                            final boolean _tmpIsFixedAddress;
                            final int _tmp_25;
                            _tmp_25 = _cursor.getInt(_cursorIndexOfConditionsIsFixedAddress);
                            _tmpIsFixedAddress = _tmp_25 != 0;
                            final boolean _tmpIsExtTransactionAllowed;
                            final int _tmp_26;
                            _tmp_26 = _cursor.getInt(_cursorIndexOfConditionsIsExtTransactionAllowed);
                            _tmpIsExtTransactionAllowed = _tmp_26 != 0;
                            final boolean _tmpAllowMixPayment;
                            final int _tmp_27;
                            _tmp_27 = _cursor.getInt(_cursorIndexOfConditionsAllowMixPayment);
                            _tmpAllowMixPayment = _tmp_27 != 0;
                            final boolean _tmpEnableChannelIncentive;
                            final int _tmp_28;
                            _tmp_28 = _cursor.getInt(_cursorIndexOfConditionsEnableChannelIncentive);
                            _tmpEnableChannelIncentive = _tmp_28 != 0;
                            _tmpConditions = new CardDetail.Condition(_tmpIsSuspended,_tmpIsChatAllowed,_tmpIsActive,_tmpIsRedeemAllowed,_tmpIsTransactionAllowed,_tmpIsPayAllowed,_tmpIsScanToEarnAllowed,_tmpIsAvalableForOnlineRedemption,_tmpIsPointProgram,_tmpIsStamps,_tmpRequireRegister,_tmpIsShopAllowed,_tmpIsFixedAddress,_tmpIsExtTransactionAllowed,_tmpAllowMixPayment,_tmpEnableChannelIncentive);
                        }
                        final CardDetailResponse.CardSubscription _tmpCardSubscription;
                        // The subscription is rebuilt unless all nine of its columns are NULL.
                        // Bind always writes 0 or 1 to cardSubscription_isDailyReward for a
                        // present subscription, so any stored subscription passes this check.
                        if (_cursor.isNull(_cursorIndexOfCardSubscriptionSubscriptionNo)
                                && _cursor.isNull(_cursorIndexOfCardSubscriptionStartAt)
                                && _cursor.isNull(_cursorIndexOfCardSubscriptionEndAt)
                                && _cursor.isNull(_cursorIndexOfCardSubscriptionStatus)
                                && _cursor.isNull(_cursorIndexOfCardSubscriptionSource)
                                && _cursor.isNull(_cursorIndexOfCardSubscriptionIsDailyReward)
                                && _cursor.isNull(_cursorIndexOfCardSubscriptionPayment)
                                && _cursor.isNull(_cursorIndexOfCardSubscriptionProgram)
                                && _cursor.isNull(_cursorIndexOfCardSubscriptionDailyRewards)) {
                            _tmpCardSubscription = null;
                        } else {
                            final String _tmpSubscriptionNo;
                            if (_cursor.isNull(_cursorIndexOfCardSubscriptionSubscriptionNo)) {
                                _tmpSubscriptionNo = null;
                            } else {
                                _tmpSubscriptionNo = _cursor.getString(_cursorIndexOfCardSubscriptionSubscriptionNo);
                            }
                            final String _tmpStartAt;
                            if (_cursor.isNull(_cursorIndexOfCardSubscriptionStartAt)) {
                                _tmpStartAt = null;
                            } else {
                                _tmpStartAt = _cursor.getString(_cursorIndexOfCardSubscriptionStartAt);
                            }
                            final String _tmpEndAt;
                            if (_cursor.isNull(_cursorIndexOfCardSubscriptionEndAt)) {
                                _tmpEndAt = null;
                            } else {
                                _tmpEndAt = _cursor.getString(_cursorIndexOfCardSubscriptionEndAt);
                            }
                            final String _tmpStatus;
                            if (_cursor.isNull(_cursorIndexOfCardSubscriptionStatus)) {
                                _tmpStatus = null;
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfCardSubscriptionStatus);
                            }
                            final String _tmpSource;
                            if (_cursor.isNull(_cursorIndexOfCardSubscriptionSource)) {
                                _tmpSource = null;
                            } else {
                                _tmpSource = _cursor.getString(_cursorIndexOfCardSubscriptionSource);
                            }
                            // The daily-reward flag comes back as a primitive boolean. A flag that
                            // was null when written was stored as 0, so it reads back as false
                            // here.
                            final boolean _tmpIsDailyReward;
                            final int _tmp_29;
                            _tmp_29 = _cursor.getInt(_cursorIndexOfCardSubscriptionIsDailyReward);
                            _tmpIsDailyReward = _tmp_29 != 0;
                            final String _tmp_30;
                            if (_cursor.isNull(_cursorIndexOfCardSubscriptionPayment)) {
                                _tmp_30 = null;
                            } else {
                                _tmp_30 = _cursor.getString(_cursorIndexOfCardSubscriptionPayment);
                            }
                            final CardDetailResponse.CardSubscription.Payment _tmpPayment;
                            _tmpPayment = converters.decodePayment(_tmp_30);
                            final String _tmp_31;
                            if (_cursor.isNull(_cursorIndexOfCardSubscriptionProgram)) {
                                _tmp_31 = null;
                            } else {
                                _tmp_31 = _cursor.getString(_cursorIndexOfCardSubscriptionProgram);
                            }
                            final CardDetailResponse.CardSubscription.SubscriptionProgram _tmpSubscriptionProgram;
                            _tmpSubscriptionProgram = converters.decodeSubscriptionProgram(_tmp_31);
                            final String _tmp_32;
                            if (_cursor.isNull(_cursorIndexOfCardSubscriptionDailyRewards)) {
                                _tmp_32 = null;
                            } else {
                                _tmp_32 = _cursor.getString(_cursorIndexOfCardSubscriptionDailyRewards);
                            }
                            final List<CardDetailResponse.CardSubscription.DailyRewards> _tmpDailyRewards;
                            _tmpDailyRewards = converters.decodeDailyRewards(_tmp_32);
                            _tmpCardSubscription = new CardDetailResponse.CardSubscription(_tmpSubscriptionNo,_tmpStartAt,_tmpEndAt,_tmpStatus,_tmpSource,_tmpIsDailyReward,_tmpPayment,_tmpSubscriptionProgram,_tmpDailyRewards);
                        }
                        final Referral _tmpReferral;
                        // A Referral is built unless all seventeen referral_ columns are NULL. The
                        // primitive perk id and card program id are always written for a present
                        // referral, so every stored referral reaches the else branch.
                        if (_cursor.isNull(_cursorIndexOfReferralPerkId)
                                && _cursor.isNull(_cursorIndexOfReferralSms)
                                && _cursor.isNull(_cursorIndexOfReferralLink)
                                && _cursor.isNull(_cursorIndexOfReferralCardNo)
                                && _cursor.isNull(_cursorIndexOfReferralProgramId)
                                && _cursor.isNull(_cursorIndexOfReferralCardProgramId)
                                && _cursor.isNull(_cursorIndexOfReferralExpiredDate)
                                && _cursor.isNull(_cursorIndexOfReferralReferralLink)
                                && _cursor.isNull(_cursorIndexOfReferralReferralCaption)
                                && _cursor.isNull(_cursorIndexOfReferralBrand)
                                && _cursor.isNull(_cursorIndexOfReferralDescription)
                                && _cursor.isNull(_cursorIndexOfReferralImage)
                                && _cursor.isNull(_cursorIndexOfReferralSurveyQuestion)
                                && _cursor.isNull(_cursorIndexOfReferralPerkType)
                                && _cursor.isNull(_cursorIndexOfReferralProgramName)
                                && _cursor.isNull(_cursorIndexOfReferralRewardName)
                                && _cursor.isNull(_cursorIndexOfReferralCardInventoryId)) {
                            _tmpReferral = null;
                        } else {
                            // The perk id and card program id are read without null checks,
                            // because Referral takes them as primitive ints.
                            final int _tmpPerkId;
                            _tmpPerkId = _cursor.getInt(_cursorIndexOfReferralPerkId);
                            final String _tmp_33;
                            if (_cursor.isNull(_cursorIndexOfReferralSms)) {
                                _tmp_33 = null;
                            } else {
                                _tmp_33 = _cursor.getString(_cursorIndexOfReferralSms);
                            }
                            final Referral.PerkType _tmpSms;
                            _tmpSms = converters.decodePerkType(_tmp_33);
                            final String _tmp_34;
                            if (_cursor.isNull(_cursorIndexOfReferralLink)) {
                                _tmp_34 = null;
                            } else {
                                _tmp_34 = _cursor.getString(_cursorIndexOfReferralLink);
                            }
                            final Referral.PerkType _tmpLink;
                            _tmpLink = converters.decodePerkType(_tmp_34);
                            final String _tmpCardNo;
                            if (_cursor.isNull(_cursorIndexOfReferralCardNo)) {
                                _tmpCardNo = null;
                            } else {
                                _tmpCardNo = _cursor.getString(_cursorIndexOfReferralCardNo);
                            }
                            final String _tmpProgramId_1;
                            if (_cursor.isNull(_cursorIndexOfReferralProgramId)) {
                                _tmpProgramId_1 = null;
                            } else {
                                _tmpProgramId_1 = _cursor.getString(_cursorIndexOfReferralProgramId);
                            }
                            final int _tmpCardProgramId;
                            _tmpCardProgramId = _cursor.getInt(_cursorIndexOfReferralCardProgramId);
                            final String _tmpExpiredDate;
                            if (_cursor.isNull(_cursorIndexOfReferralExpiredDate)) {
                                _tmpExpiredDate = null;
                            } else {
                                _tmpExpiredDate = _cursor.getString(_cursorIndexOfReferralExpiredDate);
                            }
                            final String _tmpReferralLink;
                            if (_cursor.isNull(_cursorIndexOfReferralReferralLink)) {
                                _tmpReferralLink = null;
                            } else {
                                _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralReferralLink);
                            }
                            final String _tmpReferralCaption;
                            if (_cursor.isNull(_cursorIndexOfReferralReferralCaption)) {
                                _tmpReferralCaption = null;
                            } else {
                                _tmpReferralCaption = _cursor.getString(_cursorIndexOfReferralReferralCaption);
                            }
                            final String _tmpBrand;
                            if (_cursor.isNull(_cursorIndexOfReferralBrand)) {
                                _tmpBrand = null;
                            } else {
                                _tmpBrand = _cursor.getString(_cursorIndexOfReferralBrand);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfReferralDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfReferralDescription);
                            }
                            final String _tmpImage_1;
                            if (_cursor.isNull(_cursorIndexOfReferralImage)) {
                                _tmpImage_1 = null;
                            } else {
                                _tmpImage_1 = _cursor.getString(_cursorIndexOfReferralImage);
                            }
                            final String _tmp_35;
                            if (_cursor.isNull(_cursorIndexOfReferralSurveyQuestion)) {
                                _tmp_35 = null;
                            } else {
                                _tmp_35 = _cursor.getString(_cursorIndexOfReferralSurveyQuestion);
                            }
                            final List<PerkResponse.SurveyQuestion> _tmpSurveyQuestion;
                            _tmpSurveyQuestion = converters.decodeSurveyQuestions(_tmp_35);
                            final String _tmpPerkType;
                            if (_cursor.isNull(_cursorIndexOfReferralPerkType)) {
                                _tmpPerkType = null;
                            } else {
                                _tmpPerkType = _cursor.getString(_cursorIndexOfReferralPerkType);
                            }
                            final String _tmpProgramName;
                            if (_cursor.isNull(_cursorIndexOfReferralProgramName)) {
                                _tmpProgramName = null;
                            } else {
                                _tmpProgramName = _cursor.getString(_cursorIndexOfReferralProgramName);
                            }
                            final String _tmpRewardName;
                            if (_cursor.isNull(_cursorIndexOfReferralRewardName)) {
                                _tmpRewardName = null;
                            } else {
                                _tmpRewardName = _cursor.getString(_cursorIndexOfReferralRewardName);
                            }
                            // cardInventoryId keeps its null state. A NULL column gives a null
                            // Integer rather than a number.
                            final Integer _tmpCardInventoryId;
                            if (_cursor.isNull(_cursorIndexOfReferralCardInventoryId)) {
                                _tmpCardInventoryId = null;
                            } else {
                                _tmpCardInventoryId = _cursor.getInt(_cursorIndexOfReferralCardInventoryId);
                            }
                            _tmpReferral = new Referral(_tmpPerkId,_tmpSms,_tmpLink,_tmpCardNo,_tmpProgramId_1,_tmpCardProgramId,_tmpExpiredDate,_tmpReferralLink,_tmpReferralCaption,_tmpBrand,_tmpDescription,_tmpImage_1,_tmpSurveyQuestion,_tmpPerkType,_tmpProgramName,_tmpRewardName,_tmpCardInventoryId);
                        }
                        final CardDetailResponse.CardAlias _tmpAlias;
                        // An alias is rebuilt only when alias_originalNumber holds a value. A NULL
                        // in that column gives a null alias, whatever the CardAlias looked like
                        // when it was written.
                        if (!_cursor.isNull(_cursorIndexOfAliasOriginalNumber)) {
                            final String _tmpOriginalNumber;
                            if (_cursor.isNull(_cursorIndexOfAliasOriginalNumber)) {
                                _tmpOriginalNumber = null;
                            } else {
                                _tmpOriginalNumber = _cursor.getString(_cursorIndexOfAliasOriginalNumber);
                            }
                            // Only the original number is stored, so the alias's second
                            // constructor argument is filled with null on every read.
                            _tmpAlias = new CardDetailResponse.CardAlias(_tmpOriginalNumber, null);
                        } else {
                            _tmpAlias = null;
                        }
                        final CardDetail.Buyback _tmpBuyback;
                        // A Buyback is rebuilt unless all four of its columns are NULL. Its two
                        // rates are always written for a present Buyback, so a stored Buyback
                        // passes this check.
                        if (_cursor.isNull(_cursorIndexOfBuybackBuybackAbsorbBy)
                                && _cursor.isNull(_cursorIndexOfBuybackChargeRate)
                                && _cursor.isNull(_cursorIndexOfBuybackFeePct)
                                && _cursor.isNull(_cursorIndexOfBuybackCategoryName)) {
                            _tmpBuyback = null;
                        } else {
                            final String _tmpBuybackAbsorbBy;
                            if (_cursor.isNull(_cursorIndexOfBuybackBuybackAbsorbBy)) {
                                _tmpBuybackAbsorbBy = null;
                            } else {
                                _tmpBuybackAbsorbBy = _cursor.getString(_cursorIndexOfBuybackBuybackAbsorbBy);
                            }
                            // Both rates are read as doubles without null checks, matching the
                            // primitive values bind wrote with bindDouble.
                            final double _tmpChargeRate;
                            _tmpChargeRate = _cursor.getDouble(_cursorIndexOfBuybackChargeRate);
                            final double _tmpFeePct;
                            _tmpFeePct = _cursor.getDouble(_cursorIndexOfBuybackFeePct);
                            final String _tmpCategoryName;
                            if (_cursor.isNull(_cursorIndexOfBuybackCategoryName)) {
                                _tmpCategoryName = null;
                            } else {
                                _tmpCategoryName = _cursor.getString(_cursorIndexOfBuybackCategoryName);
                            }
                            _tmpBuyback = new CardDetail.Buyback(_tmpBuybackAbsorbBy,_tmpChargeRate,_tmpFeePct,_tmpCategoryName);
                        }
                        final CardDetail.DeliveryOrder _tmpDelivery;
                        // Delivery is null only if all three delivery_ columns are NULL. A present
                        // delivery order always stores isActive, so it is rebuilt here.
                        if (_cursor.isNull(_cursorIndexOfDeliveryIsActive)
                                && _cursor.isNull(_cursorIndexOfDeliveryDeliveryCode)
                                && _cursor.isNull(_cursorIndexOfDeliveryDeliveryUrl)) {
                            _tmpDelivery = null;
                        } else {
                            final boolean _tmpIsActive_1;
                            final int _tmp_36;
                            _tmp_36 = _cursor.getInt(_cursorIndexOfDeliveryIsActive);
                            _tmpIsActive_1 = _tmp_36 != 0;
                            final String _tmpDeliveryCode;
                            if (_cursor.isNull(_cursorIndexOfDeliveryDeliveryCode)) {
                                _tmpDeliveryCode = null;
                            } else {
                                _tmpDeliveryCode = _cursor.getString(_cursorIndexOfDeliveryDeliveryCode);
                            }
                            final String _tmp_37;
                            if (_cursor.isNull(_cursorIndexOfDeliveryDeliveryUrl)) {
                                _tmp_37 = null;
                            } else {
                                _tmp_37 = _cursor.getString(_cursorIndexOfDeliveryDeliveryUrl);
                            }
                            final CardDetail.DeliveryOrder.UrlType _tmpDeliveryUrl;
                            // The stored URL text goes back through deliveryOrderConverter, the
                            // same instance that encoded it, to become a UrlType.
                            _tmpDeliveryUrl = deliveryOrderConverter.decode(_tmp_37);
                            _tmpDelivery = new CardDetail.DeliveryOrder(_tmpIsActive_1,_tmpDeliveryCode,_tmpDeliveryUrl);
                        }
                        // A food order comes back whenever either of its columns is non-NULL. Its
                        // isActive flag is rebuilt from 1 or 0.
                        final CardDetail.FoodOrder _tmpFoodOrder;
                        if (_cursor.isNull(_cursorIndexOfFoodOrderIsActive)
                                && _cursor.isNull(_cursorIndexOfFoodOrderUrl)) {
                            _tmpFoodOrder = null;
                        } else {
                            final boolean _tmpIsActive_2;
                            final int _tmp_38;
                            _tmp_38 = _cursor.getInt(_cursorIndexOfFoodOrderIsActive);
                            _tmpIsActive_2 = _tmp_38 != 0;
                            final String _tmpUrl;
                            if (_cursor.isNull(_cursorIndexOfFoodOrderUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _cursor.getString(_cursorIndexOfFoodOrderUrl);
                            }
                            _tmpFoodOrder = new CardDetail.FoodOrder(_tmpIsActive_2,_tmpUrl);
                        }
                        // The custom checkout field is rebuilt when either of its columns holds a
                        // value. Its string list is decoded from the single text column by
                        // decodeStrings.
                        final CardDetail.CustomCheckoutField _tmpCustomCheckoutField;
                        if (_cursor.isNull(_cursorIndexOfCustomFieldIsActive)
                                && _cursor.isNull(_cursorIndexOfCustomFieldField)) {
                            _tmpCustomCheckoutField = null;
                        } else {
                            final boolean _tmpIsActive_3;
                            final int _tmp_39;
                            _tmp_39 = _cursor.getInt(_cursorIndexOfCustomFieldIsActive);
                            _tmpIsActive_3 = _tmp_39 != 0;
                            final List<String> _tmpField;
                            final String _tmp_40;
                            if (_cursor.isNull(_cursorIndexOfCustomFieldField)) {
                                _tmp_40 = null;
                            } else {
                                _tmp_40 = _cursor.getString(_cursorIndexOfCustomFieldField);
                            }
                            _tmpField = converters.decodeStrings(_tmp_40);
                            _tmpCustomCheckoutField = new CardDetail.CustomCheckoutField(_tmpIsActive_3,_tmpField);
                        }
                        // The constructor takes its arguments in an order different from the
                        // table's columns. For example, the Card comes right after iconUrl and
                        // Conditions comes after loyalty, so changing the entity's fields means
                        // matching this order rather than the column order.
                        _result = new CardDetail(_tmpId,_tmpWalletId,_tmpNumber,_tmpDisplayNumber,_tmpImage,_tmpExpiredAt,_tmpIconUrl,_tmpCard,_tmpBalances,_tmpLoyalty,_tmpConditions,_tmpAmbassador,_tmpProgramId,_tmpProgram,_tmpCardSubscription,_tmpSubscriptions,_tmpReferral,_tmpMerchant,_tmpAlias,_tmpBuyback,_tmpDelivery,_tmpBanner,_tmpGarmeVio,_tmpCardAcceptance,_tmpFoodOrder,_tmpCustomCheckoutField,_tmpMissionCycle,_tmpLeadGeneration,_tmpMenus,_tmpOrderHistoryUrl);
                    } else {
                        // With no matching row, the LiveData emits null rather than keeping its
                        // previous card.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, but the statement is kept so the next
                    // invalidation can run the same query again.
                    _cursor.close();
                }
            }

            // The reused query is released only when this callable is finalized, once the LiveData
            // and its callable are no longer referenced.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
