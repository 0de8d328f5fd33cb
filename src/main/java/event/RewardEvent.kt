package event

/**
 * A reward given to the member (published on utils.RxBus, e.g. by a push): [type] names the
 * reward kind ("REWARD_MGL" for a lead-generation reward, which does not change the card) and
 * [message] is the text shown to the member.
 */
data class RewardEvent(
    val type: String?,
    val message: String?,
)
