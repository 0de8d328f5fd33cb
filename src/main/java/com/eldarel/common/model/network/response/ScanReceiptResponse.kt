/*
 * Each part defaults to an empty object, so a response without point, program or card still
 * decodes.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/** What a scanned receipt earned, on which card of which program. */
@Serializable
data class ScanReceiptResponse(
    val point: Point = Point(),
    val program: Program = Program(),
    val card: Card = Card()
) {
    @Serializable
    data class Point(
        val amount: Double? = null,
        val unit: String? = null
    )

    @Serializable
    data class Program(
        val id: String? = null,
        val name: String? = null
    )

    /**
     * cardNumber is never null: an absent number decodes as an empty string.
     */
    @Serializable
    data class Card(
        val cardNumber: String = ""
    )
}
