package formatting

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    /**
     * The date written with the pattern (SimpleDateFormat letters) in the device's language, e.g.
     * "5 March" for "d MMMM".
     */
    fun format(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
