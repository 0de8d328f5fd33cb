package notificationpref

/**
 * One choice of a notification preference group: [tag] is the value the preference service
 * stores ("UNSUBSCRIBE", "MAX_1_PER_WEEK", "MAX_1_PER_DAY", "DEFAULT"), [label] the text shown.
 */
data class ChipItem(
    val tag: String,
    val label: String,
)
