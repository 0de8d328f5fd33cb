package util

/** Whether the per-card notification preferences can be opened from the card menu. */
object NotificationFeature {
    fun isEnabled(): Boolean = true
}
