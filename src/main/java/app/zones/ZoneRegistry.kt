/*
 * Holds the dates saved in settings as date-times in the zone ZoneSource gives.
 */
package app.zones

import app.settings.SettingsManager
import app.time.DateTime
import app.time.InstantFactory
import app.time.ZoneSource

object ZoneRegistry {

    // Stored timestamps (epoch millis) converted to the current zone
    val zones: List<DateTime> by lazy {
        // The zone and dates are read once on first access; later changes are not seen.
        val zone = ZoneSource.current()
        val settings = SettingsManager.getInstance()
        val timestamps = settings.dates

        timestamps.map { timestamp ->
            InstantFactory.ofMillis(timestamp.toLong())
                .atZone(zone)
        }.toList()
    }
}
