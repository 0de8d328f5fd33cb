/*
 * Models an e-gift voucher record decoded with kotlinx.serialization. Every field is nullable with
 * a default, so a missing JSON key decodes without error. The egiftType string drives two
 * case-insensitive discount flags. The source type string goes through a custom serializer that
 * returns a fixed object for known text and a custom instance for anything else.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class EgiftMaster(
    val active: Boolean? = null,
    val allowMultiVoucher: Boolean? = null,
    val extraSales: Boolean? = false,
    val amount: Double? = null,
    val maxDiscount: Double? = null,
    val minTransaction: Double? = null,
    val egiftName: String? = null,
    val egiftSourceType: SourceType? = null,
    val egiftType: String? = null,
    val id: Int? = null,
    val imageUrl: String? = null,
    val itemName: String? = null,
    @SerialName("MerchantId")
    val merchantId: Int? = null,
    val termCondition: String? = null,
    val updatedAt: String? = null,
    val allowAttribute: AllowAttribute? = null
) {

    /**
     * A null egiftType gives false here, because comparing a null receiver with a non-null string
     * is false.
     */
    val isPercentageDiscount: Boolean get() = egiftType.equals("percentageDiscount", ignoreCase = true)

    val isValueDiscount: Boolean get() = egiftType.equals("value", ignoreCase = true)

    @Serializable
    data class AllowAttribute(
        @SerialName("availableInstore")
        val inStore: Boolean? = null,
        @SerialName("availableDelivery")
        val inDelivery: Boolean? = null
    )

    @Serializable(with = SourceType.SourceTypeSerializer::class)
    sealed class SourceType(val value: String) {
        object InternalSourceType : SourceType("Internal")
        object ExternalSourceType : SourceType("External")
        object IntegrationSourceType: SourceType("Integration")
        // As a plain class, two CustomSourceType instances holding the same text are not equal
        // under ==.
        class CustomSourceType(strValue: String) : SourceType(strValue)

        companion object {

            // Blank or missing values map to null; unknown values are kept as a custom type
            fun fromValue(value: String?): SourceType? {
                if (value.isNullOrBlank()) return null

                // The match is case-sensitive, so "internal" becomes CustomSourceType("internal")
                // rather than InternalSourceType.
                return when (value) {
                    InternalSourceType.value -> InternalSourceType
                    ExternalSourceType.value -> ExternalSourceType
                    IntegrationSourceType.value -> IntegrationSourceType
                    else -> CustomSourceType(value)
                }
            }
        }

        class SourceTypeSerializer : KSerializer<SourceType?> {

            override val descriptor: SerialDescriptor
                get() = PrimitiveSerialDescriptor("com.eldarel.common.model.network.response.EgiftMaster.SourceType", PrimitiveKind.STRING)

            override fun serialize(encoder: Encoder, value: SourceType?) {
                if (value == null) return
                encoder.encodeString(value.value)
            }

            override fun deserialize(decoder: Decoder): SourceType? {
                // A decoded "" or "  " yields null through fromValue, while "Other" yields
                // CustomSourceType("Other").
                val decodedValue = decoder.decodeString()
                return fromValue(decodedValue)
            }
        }
    }
}
