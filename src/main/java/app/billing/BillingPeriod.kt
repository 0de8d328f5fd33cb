/*
 * Models a billing period as one of three Parcelable kinds (monthly, quarterly or yearly), each
 * exposing its year, label, title and Cycle. Callers build one through create, which picks the
 * subtype from the cycle, or restore one from a Parcel through that subtype's CREATOR. Each
 * subtype writes its fields in the same order its CREATOR reads them back, so changing only one
 * side would misread the parcel.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.wallet.ui.home.detail.mission.model.Cycle

sealed class BillingPeriod : Parcelable {

    abstract val year: Int
    abstract val label: String
    abstract val title: String
    abstract val cycle: Cycle

    companion object {

        /**
         * Monthly and yearly cycles always yield a period, and the name is ignored for yearly.
         * Quarterly yields null when the name is not exactly "Q" plus one digit, such as "Q3".
         */
        fun create(name: String, year: Int, cycle: Cycle): BillingPeriod? {
            return when (cycle) {
                Cycle.Monthly -> MonthlyPeriod(name, year)
                Cycle.Yearly -> YearlyPeriod(year)
                Cycle.Quarterly -> {
                    QuarterlyPeriod.parse(name, year)
                }
            }
        }
    }

    /**
     * Label and title both return the name as given, with no check on its form.
     */
    class MonthlyPeriod(private val name: String, override val year: Int) : BillingPeriod() {

        override val title: String
            get() = name
        override val label: String
            get() = title

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeInt(year)
        }

        override val cycle: Cycle = Cycle.Monthly

        companion object CREATOR : Parcelable.Creator<MonthlyPeriod> {

            /**
             * Reads the name and then the year, matching writeToParcel. The !! throws if the
             * parcel held a null string at that position.
             */
            override fun createFromParcel(inParcel: Parcel): MonthlyPeriod {
                return MonthlyPeriod(
                    name = inParcel.readString()!!,
                    year = inParcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<MonthlyPeriod?> {
                return arrayOfNulls(size)
            }
        }
    }

    class QuarterlyPeriod(private val quarter: Int, override val year: Int) :
        BillingPeriod() {

        /**
         * For quarter 3, both label and title are "Q3".
         */
        override val label: String = "Q$quarter"
        override val title: String = label

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(quarter)
            out.writeInt(year)
        }

        override val cycle: Cycle = Cycle.Quarterly

        companion object {

            /**
             * check throws IllegalStateException for any quarter outside 1..4, so 0 or 5 never
             * becomes a period.
             */
            fun of(quarter: Int, year: Int): QuarterlyPeriod {
                check(quarter in 1..4) {
                    "allowed quarter range from 1 to 4"
                }

                return QuarterlyPeriod(quarter, year)
            }

            /**
             * The regex must match the whole string, so "Q3" gives quarter 3 through
             * getNumericValue, while "q3" or "Q10" print a stack trace and return null. A digit
             * outside the range, such as "Q7", passes the regex but then makes of throw.
             */
            fun parse(q: String, year: Int): QuarterlyPeriod? {

                if (Regex("Q\\d").matches(q)) {
                    return of(
                        quarter = Character.getNumericValue(q[1]),
                        year = year
                    )
                } else {
                    IllegalArgumentException("invalid quarter string of $q").printStackTrace()
                }

                return null
            }

            /**
             * The companion is unnamed here, so CREATOR is exposed as a static Java field for the
             * Parcelable framework to find. Restoring through it skips the range check in of.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<QuarterlyPeriod> = object : Parcelable.Creator<QuarterlyPeriod> {

                override fun createFromParcel(inParcel: Parcel): QuarterlyPeriod {
                    return QuarterlyPeriod(
                        quarter = inParcel.readInt(),
                        year = inParcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<QuarterlyPeriod?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class YearlyPeriod(override val year: Int) : BillingPeriod() {

        /**
         * The label is the year's decimal digits, and the title is the same text.
         */
        override val label: String = year.toString()
        override val title: String = label

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(year)
        }

        override val cycle: Cycle = Cycle.Yearly

        companion object CREATOR : Parcelable.Creator<YearlyPeriod> {

            override fun createFromParcel(inParcel: Parcel): YearlyPeriod {
                return YearlyPeriod(
                    year = inParcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<YearlyPeriod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
