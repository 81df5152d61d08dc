package app.ui.pager

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/** A date parameter (epoch seconds, as entities store dates) as a local day; null if not a number. */
internal fun String.toLocalDate(): LocalDate? =
    toLongOrNull()?.let { Instant.ofEpochSecond(it).atZone(ZoneId.systemDefault()).toLocalDate() }
