/*
 * Defines the exception type the app throws with a message.
 */
package app.error

class AppException(message: String) : Throwable(message)
