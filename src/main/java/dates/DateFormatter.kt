package dates

import app.events2.AppUtils
import org.threeten.bp.LocalDate

object DateFormatter {

    /**
     * The date in the form the server reads and sends dates in; "" for no date.
     */
    fun toServerDate(date: LocalDate?): String = AppUtils.formatDate(date)
}
