/*
 * Builds the timeline header for a list from its "current_time" filter. Each pin comes from its
 * set value, or from its visible value when the set value is 0. When both pins are 0 and the
 * current moment lies within the stored dateStart and dateEnd settings, the pins are set to the
 * current hour and that hour plus the configured time step.
 */
package app.agenda

import accessfilter.EntityStore
import app.component.BaseComponent
import app.component.TimelineComponent
import app.filter.FilterObject
import app.model.Setting
import app.settings.SettingsManager
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object TimelineComponentFactory {

    /**
     * True when any "dateEnd" setting falls on or after the given date, counted with a Realm
     * query.
     */
    private fun hasDateEnd(date: Date): Boolean {
        return EntityStore.executeInRealm({
            (
                    it.where(Setting::class.java)
                            .equalTo("key", "dateEnd")
                            .greaterThanOrEqualTo("fDate", date)
                            .count() > 0
            )
        })
    }

    /**
     * True when any "dateStart" setting falls on or before the given date.
     */
    private fun hasDateStart(date: Date): Boolean {
        return EntityStore.executeInRealm({
            (
                    it.where(Setting::class.java)
                            .equalTo("key", "dateStart")
                            .lessThanOrEqualTo("fDate", date)
                            .count() > 0
            )
        })
    }

    fun createComponent(listComponent: ListComponent, timelineFilter: FilterObject): BaseComponent {
        // For example, a left_pin_value of 0 and a left_pin_value_visible of 9 give a left pin of
        // 9.
        var lPin = timelineFilter.getInt("left_pin_value")
                .takeIf { it != 0 } ?: timelineFilter.getInt("left_pin_value_visible")
        var rPin = timelineFilter.getInt("right_pin_value")
                .takeIf { it != 0 } ?: timelineFilter.getInt("right_pin_value_visible")

        if (lPin == 0 && rPin == 0) {//Пытаемся включить период если активное событие
            val now = Calendar.getInstance(TimeZone.getDefault()).time

            with(now) {
                if (hasDateStart(this) && hasDateEnd(this)) {
                    // Date.hours is the hour of day in the local time zone, so at 14:30 with a
                    // step of 2 the pins become 14 and 16.
                    val hours = this.hours
                    lPin = hours
                    rPin = hours + SettingsManager.getInstance().currentTimeFilterTimeStep
                }
            }
        }

        // The start time, end time and time step are passed through from the filter unchanged.
        return TimelineComponent.create(listComponent, timelineFilter.getInt("startTime")
                , timelineFilter.getInt("endTime")
                , lPin
                , rPin
                , timelineFilter.getInt("timeStep"))
    }
}
