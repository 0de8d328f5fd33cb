/*
 * Exposes the fixed platform name "jvm" through a read-only property.
 */
package ui

internal object Platform {
    private val PLATFORM_NAME = "jvm"

    val platformName: String
        get() = PLATFORM_NAME
}
