package voucher

import com.eldarel.common.model.network.response.CardDetailResponse
import com.eldarel.wallet.datasource.db.cache.entity.EvoucherEntity

/**
 * One tile of a card's e-voucher sections: an e-voucher the member holds ([VoucherEntry]) or a
 * reward of the card's subscription still to be claimed ([VoucherGroup]). A section is a list of
 * items of the same e-voucher product; its first item is what the section shows.
 */
sealed class VoucherItem {
    abstract fun name(): String?
    abstract fun imageUrl(): String?
    abstract fun expiryDate(): String?
    abstract fun isUsed(): Boolean
    abstract fun isActive(): Boolean
    abstract fun isSuspended(): Boolean
    abstract fun isExpired(): Boolean

    /** How many e-vouchers the section holds (the ribbon shows "x3" above one). */
    abstract fun quantity(): Int

    /** Used or no longer usable e-vouchers are shown in grey. */
    fun isGrayed(): Boolean = isUsed() || !isActive()

    /** A cached e-voucher of the card; [count] is the size of the stack it heads. */
    class VoucherEntry(val entity: EvoucherEntity, private val count: Int = 1) : VoucherItem() {
        override fun name() = entity.programName ?: entity.name
        override fun imageUrl() = entity.image
        override fun expiryDate() = entity.expiredDate
        override fun isUsed() = entity.isUsed
        override fun isActive() = entity.isActive
        override fun isSuspended() = entity.isSuspended
        override fun isExpired() = entity.isExpired
        override fun quantity() = count
    }

    /**
     * A daily reward of the card's subscription not claimed yet: claiming it (claim_rewards) turns
     * it into e-vouchers of the card.
     */
    class VoucherGroup(
        val cardNumber: String,
        val reward: CardDetailResponse.CardSubscription.DailyRewards,
        private val image: String?
    ) : VoucherItem() {
        override fun name() = reward.name
        override fun imageUrl() = image
        override fun expiryDate() = reward.date
        override fun isUsed() = false
        override fun isActive() = true
        override fun isSuspended() = false
        override fun isExpired() = false
        override fun quantity() = 1
    }
}
