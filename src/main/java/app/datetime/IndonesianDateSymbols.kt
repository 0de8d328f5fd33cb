/*
 * Supplies Indonesian day names, month names and short month names to Klock's locale handling,
 * with Monday as the first day of the week and "id" as the language code. Its companion object is
 * an instance of the class, so the type name itself serves as a ready locale value.
 */
package app.datetime

import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.KlockLocale

open class IndonesianDateSymbols : KlockLocale() {

    private val locale = "id"

    private val amPm = listOf("AM", "PM")

    override val firstDayOfWeek = DayOfWeek.Monday

    /**
     * Ordered Sunday first, so entry 0 is Minggu, while firstDayOfWeek separately sets Monday as
     * the week start.
     */
    private val daysOfWeekNames =
        listOf("Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu")

    private val monthNames =
        listOf("Januari", "Februari", "Maret", "April",
            "Mei", "Juni", "Juli", "Agustus",
            "September", "Oktober", "November", "Desember",)

    init {
        // Date-time patterns
        format("d MMM y HH:mm:ss")
        format("dd-MM-yy HH:mm")
        format("EEEE d MMMM y")
        format("d MMMM y")
        format("d MMM y")
        format("dd-MM-y")
        format("HH:mm:ss")
        format("HH:mm")
    }

    override val daysOfWeek: List<String> get() = daysOfWeekNames

    override val months: List<String> get() = monthNames

    /**
     * A new list is built on every access, unlike months, which returns the stored list.
     */
    override val monthsShort: List<String> get() =
        listOf("Jan", "Feb", "Mrt", "Apr", "Mei", "Juni",
            "Juli", "Ag", "Sept", "Okt", "Nov", "Des",)

    override val ISO639_1: String get() = locale

    /**
     * The class must stay open so that this companion can extend it and act as a ready instance.
     */
    companion object : IndonesianDateSymbols()
}
