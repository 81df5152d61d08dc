package datetime

import org.threeten.bp.LocalDate

object DateProvider {

    /** Today's date in the device's time zone. */
    fun today(): LocalDate = LocalDate.now()
}
