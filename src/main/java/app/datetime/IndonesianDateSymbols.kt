package app.datetime

import qn.g_2
import qn.h_2

open class IndonesianDateSymbols : h_2() {

    private val locale = "id"

    private val amPm = listOf("AM", "PM")

    private val firstDayOfWeek = g_2.Monday

    /**
     * Index 0 is Sunday even though the week is set to start on Monday.
     */
    private val daysOfWeek =
        listOf("Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu")

    private val months =
        listOf("Januari", "Februari", "Maret", "April",
            "Mei", "Juni", "Juli", "Agustus",
            "September", "Oktober", "November", "Desember",)

    init {
        // Date-time patterns
        a("d MMM y HH:mm:ss")
        a("dd-MM-yy HH:mm")
        a("EEEE d MMMM y")
        a("d MMMM y")
        a("d MMM y")
        a("dd-MM-y")
        a("HH:mm:ss")
        a("HH:mm")
    }

    override fun c(): List<String> = daysOfWeek

    override fun e(): List<String> = months

    override fun f(): List<String> =
        listOf("Jan", "Feb", "Mrt", "Apr", "Mei", "Juni",
            "Juli", "Ag", "Sept", "Okt", "Nov", "Des",)

    open fun i(): String = locale

    /**
     * The companion extends the class, so `IndonesianDateSymbols` can be used as one shared
     * instance.
     */
    companion object : IndonesianDateSymbols()
}
