/*
 * Exposes the Indonesian date symbols as a property on KlockLocale's companion.
 */
package app.datetime

import com.soywiz.klock.KlockLocale

val KlockLocale.Companion.toDateSymbols
  get() = IndonesianDateSymbols
