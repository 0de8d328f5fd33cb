package app.listener

/**
 * Declared without "fun", so Kotlin callers implement it with an object expression, not a lambda.
 */
interface FloatListener {
    fun onProgress(progress: Float)
}
