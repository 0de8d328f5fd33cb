/*
 * Models the payment options offered at checkout as a parcelable sealed hierarchy. Internal
 * options are paid from a stored balance, and External options are handled through a provider
 * channel. Internal options work out availability and mixed-payment eligibility from balance,
 * conversionRate and the bill amount, while External options carry an availability flag set when
 * they are built, plus an optional Channel. The PaymentFactory companion builds lists of options
 * from redeem-info and check-key responses, gives each a group title and a position, and sorts the
 * lists with comparators. It also maps method codes to display names and icons, and each class
 * writes its fields to a Parcel in a fixed order that its CREATOR reads back in the same order.
 */
package com.eldarel.wallet.datasource.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.analytics.PriceFormatter
import app.analytics.StringUtils
import com.eldarel.common.model.network.response.CheckKeyResponse
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import java.util.Locale
import kotlin.math.floor

sealed class Payment2: Parcelable {
    /**
     * Sort key passed to the position comparators; the factory fills it from getGroupPosition, a
     * fixed 1 for the single-card shortcut, or 0 for internal options.
     */
    abstract val position: Int
    abstract val paymentMethod: String?
    abstract val name: String
    abstract val title: String
    abstract val allowMixPayment: Boolean
    abstract val isAvailable: Boolean

    /**
     * Declared in the sealed base rather than in any data constructor, so it takes no part in
     * equals or hashCode and no writeToParcel here writes it; an object recreated from a Parcel
     * starts with false.
     */
    var showTitle = false

    /**
     * Options paid from a stored balance; for point programs the raw balance is divided by
     * conversionRate before it is compared with the bill, except in Wallet, where the divisor is
     * always 1.0.
     */
    sealed class Internal: Payment2() {
        abstract val balance: Double
        abstract val balance2: RateValue.Balance
        /**
         * Divisor that turns balance into bill units; createFromRedeemInfo sets it to 1.0 for
         * non-point Balance entries, so the division has no effect there.
         */
        abstract val conversionRate: Double
        abstract val image: String?
        abstract val bill: RateValue.Price
        /**
         * Chooses between the divided, floored comparison and the raw comparison in isAvailable,
         * and between points and two-decimal formatting in strValue.
         */
        abstract val isPointProgram: Boolean
        /**
         * Program-level switch that allowMixPayment only reads together with the balance checks,
         * so it alone never enables mixing.
         */
        protected abstract val programAllowMixPayment: Boolean

        /**
         * Mixing is offered only when the program allows it, the balance cannot cover the bill
         * alone and some balance exists; e.g. a Wallet with balance 50 and a bill of 80 fails
         * isSufficient, so this is true if the program allows mixing.
         */
        override val allowMixPayment: Boolean
            get() = programAllowMixPayment && !isSufficient() && balance > 0.0

        override val isAvailable: Boolean
            get() {
                // With mixing allowed, a single whole unit of balance is enough (balance 0.5
                // floors to 0 and is unavailable); otherwise the whole bill must be covered.
                return if (allowMixPayment) {
                    floor(balance) > 0.0
                } else {
                    if (isPointProgram) {
                        // Point programs compare against the floored quotient: a Balance holding
                        // 1000 at rate 10 against a bill of 95 gives floor(100) = 100, which is at
                        // least 95, so it is available.
                        bill.amount.toDouble() <= floor(balance.div(if (this is Wallet) 1.0 else conversionRate))
                    } else {
                        // Non-point programs compare the raw, unfloored balance with the bill.
                        bill.amount.toDouble() <= balance
                    }
                }
            }

        /**
         * Display text of the balance; only a point-program Balance is divided by conversionRate,
         * while a Wallet shows its raw balance even when it is a point program.
         */
        val strValue: String
            get() {
                var value = if (isPointProgram && this is Balance) {
                    balance.div(conversionRate)
                } else {
                    balance
                }

                // Names starting with "stamps", matched case-insensitively, keep the two-decimal
                // format even in point programs.
                val stamps = name.startsWith("stamps", true)
                return if (isPointProgram && !stamps) {
                    PriceFormatter.formatPoints(value)
                } else {
                    PriceFormatter.format(value, 2)
                }
            }

        /**
         * Unlike isAvailable, this always divides and floors, whatever isPointProgram says; e.g. a
         * Wallet with balance 99.9 and bill 100 floors to 99 and is insufficient, which in turn
         * makes allowMixPayment possible.
         */
        fun isSufficient(): Boolean {
            return floor(balance.div(if (this is Wallet) 1.0 else conversionRate)) >= bill.amount.toDouble()
        }

        /**
         * Internal option built from a redeem-info balance entry; its Parcel layout is identical
         * to Wallet's, and the two types differ only where the shared getters check the type with
         * `is`.
         */
        data class Balance(
            override val conversionRate: Double,
            override val paymentMethod: String?,
            override val name: String,
            override val title: String,
            override val position: Int,
            override val balance: Double,
            override val balance2: RateValue.Balance,
            override val image: String?,
            override val isPointProgram: Boolean,
            override val bill: RateValue.Price,
            override val programAllowMixPayment: Boolean,
        ): Internal() {

            override fun describeContents(): Int = 0

            /**
             * The write order must match createFromParcel field by field; booleans go as 1 or 0
             * ints, and balance2 and bill write their own nested fields in place.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeDouble(conversionRate)
                out.writeString(paymentMethod)
                out.writeString(name)
                out.writeString(title)
                out.writeInt(position)
                out.writeDouble(balance)
                balance2.writeToParcel(out, flags)
                out.writeString(image)
                out.writeInt(if (isPointProgram) 1 else 0)
                bill.writeToParcel(out, flags)
                out.writeInt(if (programAllowMixPayment) 1 else 0)
            }

            /**
             * Naming the companion CREATOR makes Kotlin emit a static field of that name, which is
             * where the Parcelable machinery looks for the creator.
             */
            companion object CREATOR : Parcelable.Creator<Balance> {
                override fun createFromParcel(parcel: Parcel): Balance {
                    // name and title are read with !!, so a Parcel holding null in those slots
                    // throws; writeToParcel never puts null there because both are non-null
                    // properties.
                    return Balance(
                        conversionRate = parcel.readDouble(),
                        paymentMethod = parcel.readString(),
                        name = parcel.readString()!!,
                        title = parcel.readString()!!,
                        position = parcel.readInt(),
                        balance = parcel.readDouble(),
                        balance2 = RateValue.Balance.createFromParcel(parcel),
                        image = parcel.readString(),
                        isPointProgram = parcel.readInt() != 0,
                        bill = RateValue.Price.createFromParcel(parcel),
                        programAllowMixPayment = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<Balance?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Wallet option built from a redeem-info wallet entry; isAvailable, isSufficient and
         * strValue treat it as if its conversionRate were 1.0.
         */
        data class Wallet(
            override val conversionRate: Double,
            override val paymentMethod: String?,
            override val name: String,
            override val title: String,
            override val position: Int,
            override val balance: Double,
            override val balance2: RateValue.Balance,
            override val image: String?,
            override val isPointProgram: Boolean,
            override val bill: RateValue.Price,
            override val programAllowMixPayment: Boolean
        ): Internal() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeDouble(conversionRate)
                out.writeString(paymentMethod)
                out.writeString(name)
                out.writeString(title)
                out.writeInt(position)
                out.writeDouble(balance)
                balance2.writeToParcel(out, flags)
                out.writeString(image)
                out.writeInt(if (isPointProgram) 1 else 0)
                bill.writeToParcel(out, flags)
                out.writeInt(if (programAllowMixPayment) 1 else 0)
            }

            companion object CREATOR : Parcelable.Creator<Wallet> {
                override fun createFromParcel(parcel: Parcel): Wallet {
                    return Wallet(
                        conversionRate = parcel.readDouble(),
                        paymentMethod = parcel.readString(),
                        name = parcel.readString()!!,
                        title = parcel.readString()!!,
                        position = parcel.readInt(),
                        balance = parcel.readDouble(),
                        balance2 = RateValue.Balance.createFromParcel(parcel),
                        image = parcel.readString(),
                        isPointProgram = parcel.readInt() != 0,
                        bill = RateValue.Price.createFromParcel(parcel),
                        programAllowMixPayment = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<Wallet?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Option handled outside the stored balance; isAvailable comes in through the constructor,
     * from the response or from rules in the factory, rather than being computed.
     */
    data class External(
        override val paymentMethod: String,
        override val isAvailable: Boolean,
        val channel: Channel?,
        override val name: String,
        override val title: String,
        override val position: Int,
        val tags: String?,
        private val programAllowMixPayment: Boolean,
        val onlyForMixPayment: Boolean,
        val errorMessage: String?,
    ): Payment2() {

        override val allowMixPayment: Boolean
            get() {
                // The two manual method codes never allow mixing, even when the program does.
                return programAllowMixPayment && paymentMethod != "manual_cod" && paymentMethod != "manual_bank_transfer"
            }

        /**
         * The icon depends on the method code and, for bank transfers and cards, on the channel
         * code; a null channel falls through to the generic icon for the method.
         */
        val iconRes: Int
            get() = PaymentFactory.getIconResource(paymentMethod, channel?.code)

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(paymentMethod)
            out.writeInt(if (isAvailable) 1 else 0)
            // A 0 or 1 presence flag is written before the channel so the reader knows whether the
            // channel's fields follow.
            if (channel == null) {
                out.writeInt(0)
            }
            else {
                out.writeInt(1)
                channel.writeToParcel(out, flags)
            }
            out.writeString(name)
            out.writeString(title)
            out.writeInt(position)
            out.writeString(tags)
            out.writeInt(if (programAllowMixPayment) 1 else 0)
            out.writeInt(if (onlyForMixPayment) 1 else 0)
            out.writeString(errorMessage)
        }
        companion object CREATOR : Parcelable.Creator<External> {
            override fun createFromParcel(parcel: Parcel): External {
                // Reads in the same order as writeToParcel; a 0 flag yields a null channel and
                // consumes no channel fields.
                return External(
                    paymentMethod = parcel.readString()!!,
                    isAvailable = parcel.readInt() != 0,
                    channel = if (parcel.readInt() == 0) null else Channel.CREATOR.createFromParcel(parcel),
                    name = parcel.readString()!!,
                    title = parcel.readString()!!,
                    position = parcel.readInt(),
                    tags = parcel.readString(),
                    programAllowMixPayment = parcel.readInt() != 0,
                    onlyForMixPayment = parcel.readInt() != 0,
                    errorMessage = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<External?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Provider channel of an external option: name identifies the provider and code selects a
         * sub-channel such as a specific bank.
         */
        data class Channel(
            val name: String,
            val code: String?
        ): Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
                out.writeString(code)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Channel> = object : Parcelable.Creator<Channel> {
                    override fun createFromParcel(parcel: Parcel): Channel {
                        return Channel(
                            name = parcel.readString()!!,
                            code = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Channel?> {
                        return arrayOfNulls(size)
                    }
                }

                /**
                 * A null or blank name gives null, so the owning External has no channel and any
                 * code passed in is dropped; e.g. create("", "bca") returns null.
                 */
                fun create(name: String?, code: String?): Channel? {
                    return if (name.isNullOrBlank()) {
                        null
                    } else {
                        Channel(name, code)
                    }
                }
            }
        }
    }

    /**
     * Whether this is an external Stripe credit card payment.
     */
    val isStripeCreditCard: Boolean
        get() {
            // Both the channel name and the method code must match exactly; a null channel, or any
            // non-External option, gives false.
            return this is External && channel?.name == "stripe" && paymentMethod == "credit_card"
        }

    /**
     * Named companion whose functions act as static factory and lookup helpers for the whole
     * hierarchy.
     */
    companion object PaymentFactory {

        /** The display name of a payment method code ("credit_card", "gopay"...); null when there is no code. */
        fun getPaymentMethodName(context: Context, method: String?): String? = when (method?.lowercase(Locale.getDefault())) {
            // The code is lowercased with the default locale before matching, so "GOPAY" hits the
            // gopay label; unknown codes get underscores turned into spaces and their first
            // character title-cased, so "pay_later" becomes "Pay later".
            null, "" -> null
            "credit_card" -> context.getString(R.string.label_payment_credit_card)
            "bank_transfer", "manual_transfer", "virtual_account" -> context.getString(R.string.label_payment_bank_transfer)
            "gopay" -> context.getString(R.string.label_payment_gopay)
            "ovo" -> context.getString(R.string.label_payment_ovo)
            "dana" -> context.getString(R.string.label_payment_dana)
            "linkaja" -> context.getString(R.string.label_payment_linkaja)
            "qris" -> context.getString(R.string.label_payment_qris)
            "online_banking" -> context.getString(R.string.label_payment_online_banking)
            "point", "balance", "wallet" -> context.getString(R.string.label_payment_point_or_balance)
            else -> method.replace("_", " ").replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }

        /**
         * True when any entry's provider, lowercased, is one of the listed gateway names; a null
         * list or null providers give false.
         */
        fun hasPaymentGateway(allowedExternals: List<RedeemInfoResponse.AllowedExternalPayment>?): Boolean {
            val gateways = listOf(
                "midtrans",
                "xendit",
                "stripe",
                "billplz"
            )
            return allowedExternals?.find {
                gateways.contains(it.provider?.lowercase(Locale.getDefault()))
            } != null
        }

        /**
         * Builds only the manual bank-transfer and cash-on-delivery options, each at most once,
         * and returns them sorted.
         */
        fun createManualPayments(
            context: Context,
            allowedExternals: List<RedeemInfoResponse.AllowedExternalPayment>?,
            fulfillmentOption: String?,
            montrealCouponProgram: Boolean,
            programAllowMixPayment: Boolean,
            onlyForMixPayment: Boolean
        ): List<Payment2> {
            val payments = mutableListOf<Payment2>()
            // When montrealCouponProgram is true no manual option is added and the result is
            // empty.
            if (!montrealCouponProgram) {
                // The provider match ignores case, and only the first matching entry is used, so
                // duplicates still give one option.
                allowedExternals?.find {
                    "manual_bank_transfer".equals(it.provider, true)
                }?.let {
                    payments.add(
                        External(
                            paymentMethod = "manual_bank_transfer",
                            isAvailable = true,
                            channel = null,
                            name = context.getString(R.string.label_bank_tranfer_manual),
                            title = toPaymentGroup("bank_transfer"),
                            position = getGroupPosition("manual_bank_transfer"),
                            tags = null,
                            programAllowMixPayment = programAllowMixPayment,
                            onlyForMixPayment = onlyForMixPayment,
                            errorMessage = null
                        )
                    )
                }
                allowedExternals?.find {
                    "cod".equals(it.provider, true)
                }?.let {
                    // Cash on delivery is marked unavailable when fulfillmentOption equals
                    // "shipper" in any case; the error message is attached whether or not it is
                    // available, and toPaymentGroup("cod") puts it in the "other" group.
                    payments.add(
                        External(
                            paymentMethod = "manual_cod",
                            isAvailable = !"shipper".equals(
                                fulfillmentOption,
                                true
                            ),
                            channel = null,
                            name = context.getString(R.string.label_cash_on_delivery),
                            title = toPaymentGroup("cod"),
                            position = getGroupPosition("manual_cod"),
                            tags = null,
                            programAllowMixPayment = programAllowMixPayment,
                            onlyForMixPayment = onlyForMixPayment,
                            errorMessage = context.getString(R.string.error_payment_no_shipment)
                        )
                    )
                }
            }

            return payments.sortedWith(PositionComparatorOne())
        }

        /**
         * Channel-based bank transfer: channelCategory becomes the display name, and a blank
         * channelName leaves the option without a channel, which also drops channelCode.
         */
        private fun createBankTransfer(
            title: String,
            channelCategory: String,
            channelName: String,
            tags: String?,
            position: Int,
            channelCode: String?,
            programAllowMixPayment: Boolean,
            onlyForMixPayment: Boolean
        ): Payment2 {
            return External(
                paymentMethod = "bank_transfer",
                isAvailable = true,
                channel = External.Channel.create(channelName, channelCode),
                name = channelCategory,
                title = title,
                position = position,
                tags = tags,
                programAllowMixPayment = programAllowMixPayment,
                onlyForMixPayment = onlyForMixPayment,
                errorMessage = null
            )
        }

        /**
         * Turns a check-key response into external options: one provider short-circuits to a
         * single card option; otherwise enabled non-card entries are mapped, one provider gets an
         * extra other-bank transfer, and card entries are added per provider before sorting.
         */
        fun createFromCheckKey(context: Context, response: CheckKeyResponse, programAllowMixPayment: Boolean, onlyForMixPayment: Boolean): List<Payment2> {
            val payments = mutableListOf<Payment2>()
            // This provider returns one card option at position 1 at once, so listPayment is
            // ignored entirely.
            if (response.name == "stripe") {
                return listOf(
                    External(
                        paymentMethod = "credit_card",
                        isAvailable = true,
                        channel = External.Channel.create(response.name, null),
                        name = context.getString(R.string.label_payment_credit_card),
                        title = context.getString(R.string.label_payment_credit_card),
                        position = 1,
                        tags = null,
                        programAllowMixPayment = programAllowMixPayment,
                        onlyForMixPayment = onlyForMixPayment,
                        errorMessage = null
                    )
                )
            }

            // A missing list is treated as empty, which leaves at most the extra other-bank and
            // card options.
            val allowedPayments = response.listPayment ?: emptyList()
            // isEnabled == true drops entries whose flag is false or null; card entries are
            // handled separately below.
            val externals = allowedPayments
                .filter { it.paymentType != "credit_card" && it.isEnabled == true }
                .map {
                    if (it.paymentType == "bank_transfer") {
                        // The !! reads throw if response.name, the entry's channelCode or its name
                        // is null; position comes from channelCategory, e.g. "virtual_account"
                        // gives 2 and a missing category gives 10.
                        createBankTransfer(
                            title = toPaymentGroup("bank_transfer"),
                            channelName = response.name!!,
                            tags = it.channelCode!!,
                            channelCategory = stripChannelLabel(it.name!!),
                            position = getGroupPosition(it.channelCategory ?: ""),
                            channelCode = it.channelCode,
                            programAllowMixPayment = programAllowMixPayment,
                            onlyForMixPayment = onlyForMixPayment
                        )
                    } else {
                        // The category words are stripped from the label; a null label gives an
                        // empty name.
                        val channelName = it.name?.let { label -> stripChannelLabel(label) } ?: ""
                        // The channel name falls back from the entry to the response and then to
                        // "", which makes create return null.
                        val channel = External.Channel.create(
                            name = it.channel ?: response.name ?: "",
                            code = it.channelCode
                        )
                        // A null paymentType throws IllegalStateException, so one bad entry aborts
                        // the whole list.
                        External(
                            paymentMethod = it.paymentType ?: throw IllegalStateException("undefined paymentType of ${it.paymentType}"),
                            isAvailable = it.isEnabled == true,
                            channel = channel,
                            name = if (it.paymentType.contains("qris")) {
                                context.getString(R.string.label_payment_qris)
                            } else {
                                channelName
                            },
                            title = toPaymentGroup(it.channelCategory ?: ""),
                            position = getGroupPosition(it.channelCategory ?: ""),
                            tags = null,
                            programAllowMixPayment = programAllowMixPayment,
                            onlyForMixPayment = onlyForMixPayment,
                            errorMessage = null
                        )
                    }
                }
            payments.addAll(externals)

            // For this provider an extra other-bank transfer is appended one place after the
            // highest mapped position, e.g. positions 1, 2, 2 give 3; with no mapped entries it
            // falls back to 2.
            if (response.name == "xendit") {
                payments.add(
                    createBankTransfer(
                        title = toPaymentGroup("bank_transfer"),
                        channelCategory = context.getString(R.string.label_other_bank),
                        channelName = response.name ?: "",
                        tags = "other-bank",
                        position = externals.maxOfOrNull { it.position }?.plus(1) ?: getGroupPosition("bank_transfer"),
                        channelCode = null,
                        programAllowMixPayment = programAllowMixPayment,
                        onlyForMixPayment = onlyForMixPayment
                    )
                )
            }
            // For this provider every enabled card entry becomes its own option, named by its
            // stripped label and tagged with its channel code.
            if (response.name == "billplz") {
                payments.addAll(
                    allowedPayments.filter {
                        it.paymentType == "credit_card" && it.isEnabled == true
                    }.map {
                        val channel = External.Channel.create(
                            name = it.channel ?: response.name,
                            code = it.channelCode
                        )

                        External(
                            paymentMethod = "credit_card",
                            isAvailable = true,
                            channel = channel,
                            name = it.name?.let { label -> stripChannelLabel(label) } ?: "",
                            title = toPaymentGroup("credit_card"),
                            position = getGroupPosition(it.channelCategory ?: ""),
                            tags = it.channelCode,
                            programAllowMixPayment = programAllowMixPayment,
                            onlyForMixPayment = onlyForMixPayment,
                            errorMessage = null
                        )
                    }
                )
            } else {
                // For the other providers only the first enabled card entry counts, and only when
                // the response has a name; it gets the generic card label.
                val index = allowedPayments.indexOfFirst {
                    "credit_card" == it.paymentType && it.isEnabled == true
                }
                if (index > -1 && response.name != null) {
                    val channel = External.Channel.create(
                        name = allowedPayments[index].channel ?: response.name,
                        code = allowedPayments[index].channelCode
                    )
                    payments.add(
                        External(
                            paymentMethod = "credit_card",
                            isAvailable = true,
                            channel = channel,
                            name = context.getString(R.string.label_payment_credit_card),
                            title = toPaymentGroup("credit_card"),
                            position = getGroupPosition(allowedPayments[index].channelCategory ?: ""),
                            tags = null,
                            programAllowMixPayment = programAllowMixPayment,
                            onlyForMixPayment = onlyForMixPayment,
                            errorMessage = null
                        )
                    )
                }
            }

            return payments.sortedWith(PositionComparatorTwo())
        }

        /**
         * Returns the manual transfer code when either the method is already that code or the
         * origin is "manual"; e.g. (null, "manual") gives "manual_bank_transfer" and ("ovo", null)
         * gives null.
         */
        fun resolveManualTransfer(bankTransfer: String?, origin: String?): String? {
            return if ("manual_bank_transfer" != bankTransfer && "manual" != origin) {
                null
            } else {
                "manual_bank_transfer"
            }
        }

        /**
         * Display name of a payment method, from a string resource when one exists
         */
        fun getDisplayName(context: Context, paymentMethod: String?): String? {
            // Matches codes exactly and case-sensitively, unlike getPaymentMethodName; other codes
            // get underscores replaced with spaces and are passed to StringUtils.capitalizeWords,
            // and null stays null.
            return when (paymentMethod) {
                "manual_bank_transfer" -> context.getString(R.string.label_bank_tranfer_manual)
                "manual_cod" -> context.getString(R.string.label_cash_on_delivery)
                "bank_transfer" -> context.getString(R.string.label_payment_bank_transfer)
                "credit_card" -> context.getString(R.string.label_payment_credit_card)
                "ovo" -> context.getString(R.string.label_payment_ovo)
                "dana" -> context.getString(R.string.label_payment_dana)
                "gopay" -> context.getString(R.string.label_payment_gopay)
                "linkaja" -> context.getString(R.string.label_payment_linkaja)
                else -> {
                    paymentMethod?.let {
                        StringUtils.capitalizeWords(it.replace("_", " "))
                    }
                }
            }
        }

        /**
         * Maps a method code, matched exactly, to a drawable; for bank transfers and cards the
         * channel code is lowercased with the default locale and picks a specific icon.
         */
        fun getIconResource(paymentMethod: String?, channelCode: String?): Int {
            return when (paymentMethod) {
                "manual_bank_transfer" -> R.drawable.ic_payment_manual_transfer
                "manual_cod" -> R.drawable.ic_payment_cod
                "bank_transfer" -> {
                    // An unknown or null bank code falls back to the generic bank icon.
                    when (channelCode?.lowercase(Locale.getDefault())) {
                        "bmmb0341" -> R.drawable.ic_bank_muamalat
                        "pbb0233" -> R.drawable.ic_bank_publicbank
                        "abmb0212" -> R.drawable.ic_bank_alliancebank
                        "rhb0218" -> R.drawable.ic_bank_rhb
                        "mb2u0227" -> R.drawable.ic_bank_maybank2u
                        "bcbb0235" -> R.drawable.ic_bank_cimbclicks
                        "bimb0340" -> R.drawable.ic_bank_islam
                        "bkrm0602" -> R.drawable.ic_bank_rakyat
                        "hlb0224" -> R.drawable.ic_bank_hongleong
                        "hsbc0223" -> R.drawable.ic_bank_hsbc
                        "kfh0346" -> R.drawable.ic_bank_kuwait_finance
                        "ocbc0229" -> R.drawable.ic_bank_ocbc
                        "permata" -> R.drawable.ic_bank_permata
                        "bca" -> R.drawable.ic_bank_bca
                        "bni" -> R.drawable.ic_bank_bni
                        "bri" -> R.drawable.ic_bank_bri
                        "mandiri" -> R.drawable.ic_bank_mandiri
                        "other-bank" -> R.drawable.ic_48_other_bank
                        else -> R.drawable.ic_payment_bank
                    }
                }
                "credit_card" -> {
                    // An unknown or null card channel code falls back to the generic card icon,
                    // which also serves any unknown method below.
                    when (channelCode?.lowercase(Locale.getDefault())) {
                        "bp-2c2pu" -> R.drawable.ic_payment_unionpay
                        "bp-2c2pc" -> R.drawable.ic_payment_visa_mastercard
                        "bp-sgp01" -> R.drawable.ic_payment_senangpay
                        "bp-2c2p1" -> R.drawable.ic_payment_epay
                        else -> R.drawable.ic_payment_credit_card
                    }
                }
                "ovo" -> R.drawable.ic_payment_ovo
                "tng" -> R.drawable.ic_payment_tng
                "dana" -> R.drawable.ic_payment_dana
                "qris" -> R.drawable.ic_payment_qris
                "boost" -> R.drawable.ic_payment_boost
                "gopay" -> R.drawable.ic_payment_gopay
                "grabpay" -> R.drawable.ic_payment_grabpay
                "alfamart" -> R.drawable.ic_payment_alfamart
                else -> R.drawable.ic_payment_credit_card
            }
        }

        /**
         * Matches exactly, so "E-Wallet" or an empty string gets 10, the same value as any other
         * unknown group.
         */
        fun getGroupPosition(group: String): Int {
            return when (group) {
                "ewallet", "e-wallet" -> 1
                "virtual_account" -> 2
                "bank_transfer" -> 2
                "manual_bank_transfer" -> 2
                "credit_card" -> 3
                else -> 10
            }
        }

        /**
         * Folds category labels into group keys: the virtual-account and manual-transfer labels
         * both become "bank_transfer", and any unknown label, including "" and "cod", becomes
         * "other".
         */
        fun toPaymentGroup(title: String): String {
            return when (title) {
                "e-wallet", "ewallet" -> "e_wallet"
                "virtual_account" -> "bank_transfer"
                "bank_transfer" -> "bank_transfer"
                "manual_bank_transfer" -> "bank_transfer"
                "credit_card" -> "credit_card"
                else -> "other"
            }
        }

        /**
         * Removes the category phrases case-sensitively and trims, so "Alpha e-wallet" becomes
         * "Alpha", while "Alpha E-Wallet" is left unchanged.
         */
        private fun stripChannelLabel(channel: String): String {
            return channel.replace("e-wallet", "")
                .replace("virtual account", "")
                .replace("retail outlet", "")
                .trim()
        }

        /**
         * Create Payments from RedeemInfo
         */
        fun createFromRedeemInfo(
            response: RedeemInfoResponse,
            point: Double,
            cardInfo: CardDetail,
            tada: Boolean,
            thirdPartyWallet: Boolean,
        ): List<Payment2> {
            // Mixing eligibility comes from the card's conditions and is applied to every internal
            // option built here.
            val conditions = cardInfo.conditions
            val programAllowMixPayment = conditions.allowMixPayment

            val balances = response.allowedBalances
            val pointBalances = response.allowedWallets
            val result = mutableListOf<Payment2>()
            // Balances are added only when the tada flag is set; non-point entries get
            // conversionRate 1.0, while balance2 is still built with the entry's own rate, and
            // bill uses the program's rate for points and null otherwise.
            if (tada && balances != null) {
                result.addAll(
                    balances.map {
                        val isPointProgram = it.isPointProgram
                        Internal.Balance(
                            conversionRate = if (isPointProgram) it.conversionRate else 1.0,
                            paymentMethod = "tada",
                            name = it.name,
                            title = "tada",
                            position = 0,
                            balance = it.balance,
                            balance2 = it.balance.toBalance(it.conversionRate),
                            image = cardInfo.image,
                            isPointProgram = isPointProgram,
                            bill = point.toPrice(
                                if (isPointProgram) {
                                    cardInfo.program.conversionRate
                                } else {
                                    null
                                }
                            ),
                            programAllowMixPayment = programAllowMixPayment
                        )
                    }
                )
            }
            // Wallets are added only when thirdPartyWallet is set; a null balance becomes 0.0, and
            // a type starting with "point", matched case-insensitively, marks a point program,
            // with a null type counting as non-point.
            if (thirdPartyWallet && pointBalances != null) {
                result.addAll(
                    pointBalances.map {
                        Internal.Wallet(
                            conversionRate = it.conversionRate,
                            paymentMethod = "tada",
                            name = it.name,
                            title = "tada",
                            position = 0,
                            balance = it.balance ?: 0.0,
                            balance2 = (it.balance ?: 0.0).toBalance(1.0),
                            image = cardInfo.image,
                            isPointProgram = it.type?.startsWith("point", true) == true,
                            bill = point.toPrice(it.conversionRate),
                            programAllowMixPayment = programAllowMixPayment
                        )
                    }
                )
            }
            // Every option built here has position 0, so the comparator alone decides their
            // relative order.
            return result.sortedWith(PositionComparatorThree())
        }
    }
}
