package app.datetime

import qn.h_2

/**
 * Every receiver gets the same shared Indonesian instance, whatever its own state.
 */
val h_2.a_2.toDateSymbols
  get() = IndonesianDateSymbols
