package app.logging

/**
 * Log severity levels, from the most to the least verbose.
 */
enum class LogLevel { DEBUG, INFO, ERROR }
