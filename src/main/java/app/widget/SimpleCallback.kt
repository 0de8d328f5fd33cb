/*
 * Declares a single callback with one argument-free method, onEvent.
 */
package app.widget

interface SimpleCallback {
    fun onEvent()
}
