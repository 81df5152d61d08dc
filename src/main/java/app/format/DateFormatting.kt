package app.format

import app.util.AppUtils
import java.util.Date

/** The date in the given SimpleDateFormat pattern, in the device's locale. */
fun formatDate(date: Date, pattern: String): String = AppUtils.formatDate(date, pattern)
