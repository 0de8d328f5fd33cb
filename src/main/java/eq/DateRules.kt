package eq

import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz

/** Comparisons of a date with the present moment (expiry checks). */
object DateRules {

    /** True when [date] lies before now, so a card or voucher expiring at it has expired. */
    fun isPast(date: DateTime): Boolean = date.unixMillisLong < DateTime.nowUnixLong()

    fun isPast(date: DateTimeTz): Boolean = isPast(date.utc)

    @JvmStatic
    fun isBeforeNow(epochMillis: Long): Boolean = epochMillis < DateTime.nowUnixLong()

    fun isBeforeNow(date: DateTime): Boolean = isPast(date)

    fun isBeforeNow(date: DateTimeTz): Boolean = isPast(date.utc)
}
