package app.logging

/**
 * No-op logger implementation.
 */
class SilentLogger : Logger(LogLevel.ERROR) {
    /**
     * Every level is dropped here; the ERROR minimum passed to the base class never filters
     * anything.
     */
    override fun log(level: LogLevel, msg: String) {
        //do nothing
    }
}
