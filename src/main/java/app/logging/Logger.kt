package app.logging

/**
 * Base class for loggers with a minimum [level].
 */
abstract class Logger(val level: LogLevel) {

    /**
     * ERROR is the last enum constant, so isEnabled lets these messages through at every minimum
     * level.
     */
    fun error(msg: String) = log(LogLevel.ERROR, msg)

    fun info(msg: String) = log(LogLevel.INFO, msg)

    fun debug(msg: String) = log(LogLevel.DEBUG, msg)

    abstract fun log(level: LogLevel, msg: String)

    // True when messages of [lvl] reach this logger's minimum level.
    fun isEnabled(lvl: LogLevel) : Boolean = level <= lvl

}
