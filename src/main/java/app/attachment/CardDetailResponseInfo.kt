package app.attachment

import com.eldarel.common.model.network.response.CardDetailResponse

/**
 * The views of a network card detail that CardDetailRepo and its loaders read (cardInfo,
 * programInfo, note, subscription, hasGarmeVio, loyalty.isActive), taken from the one
 * CardDetailResponse shape the rest of the app uses.
 */

/** The program part the loaders need: [name] is the program type ("garmeVio" for dynamic rewards). */
internal class CardInfo(val id: Int?, val name: String?, val number: String, val isEnabled: Boolean)

/** [programId] is the key the card's own endpoints take (its number); [level] the card id perks are asked for. */
internal class ProgramInfo(val programId: String, val level: Int)

/** A card nobody holds yet (no [CardDetailResponse.user]) is not enabled: it has to be registered first. */
internal val CardDetailResponse.cardInfo: CardInfo
    get() = CardInfo(id = program.id, name = program.type, number = card.number, isEnabled = isActivated && !isClosed && user != null)

internal val CardDetailResponse.programInfo: ProgramInfo
    get() = ProgramInfo(programId = card.number, level = card.id)

internal val CardDetailResponse.note: String? get() = program.note

internal val CardDetailResponse.subscription: CardDetailResponse.CardSubscription? get() = cardSubscription

internal val CardDetailResponse.hasGarmeVio: Boolean get() = program.type == "garmeVio"

/** The server sends no inactive flag for a loyalty customer: a known customer counts as active. */
internal val CardDetailResponse.Loyalty.isActive: Boolean get() = customer?.id != null

/** Keeps the coroutine scope the card's requests run in. */
class ScopedRepo(val scope: kotlinx.coroutines.CoroutineScope)

/** The HTTP status of a failed call the server answered, or null for failures without an answer. */
internal val app.wallet.api.Resource.Error.code: Int?
    get() = (this as? app.wallet.api.Resource.Error.Api)?.statusCode
