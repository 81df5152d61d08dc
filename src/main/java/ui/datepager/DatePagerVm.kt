/*
 * Immutable value for one date tab: its LocalDate, a dummy flag, and a java.util.Date converted
 * once at construction. The property getters are renamed on the JVM so they don't clash with the
 * explicit get and is methods. Equality and hashing use only localDate and isDummy, because date
 * is derived from localDate.
 */
package ui.datepager

import app.util.localDateToDate
import java.util.Date
import org.threeten.bp.LocalDate

class DatePagerVm(localDate: LocalDate, isDummy: Boolean) {
    @get:JvmName("localDateValue") val localDate: LocalDate
    @get:JvmName("isDummyValue") val isDummy: Boolean
    @get:JvmName("dateValue") val date: Date

    init {
        this.localDate = localDate
        this.isDummy = isDummy
        // Converted once, so getDate returns the same Date object on every call.
        this.date = localDateToDate(localDate)
    }

    fun getLocalDate(): LocalDate {
        return localDate
    }

    fun isDummy(): Boolean {
        return isDummy
    }

    fun getDate(): Date {
        return date
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DatePagerVm) return false
        val that: DatePagerVm = o
        if (localDate != that.localDate) return false
        return isDummy == that.isDummy
    }

    override fun hashCode(): Int {
        var result: Int = localDate.hashCode()
        // A dummy date hashes to 31 times the date's hash plus 1, and a real date to 31 times that
        // hash.
        result = 31 * result + if (isDummy) 1 else 0
        return result
    }

    override fun toString(): String {
        return "DatePagerVm(localDate=" + localDate + ", isDummy=" + isDummy + ")"
    }
}
