/*
 * Enumerates four scheduling states, whose ordinals follow declaration order starting at zero.
 */
package app.scheduling

public enum class TaskScheduleState {
    IGNORED, SCHEDULED, DEFERRED, IMMINENT
}
