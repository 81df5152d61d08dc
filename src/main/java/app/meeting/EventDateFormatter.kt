/*
 * Builds display text for an event's date span from an entity's all-day flag and its dateStart and
 * dateEnd values, with the patterns read from Android string resources. Both public methods read
 * start and end once and compare their local dates. From that they choose among an all-day,
 * multi-day, same-day or start-only wording, taking the pattern formatters from EventDelegate's
 * companion. They differ only in the same-day timed case, where the order of time and date
 * formatting is swapped.
 */
package app.meeting

import android.content.Context
import app.entity5.Entity
import app.entity5.getBoolean
import app.res.StringResources
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.ZonedDateTime

class EventDateFormatter(
    private val entity: Entity
) {
    /**
     * Read once at construction, unlike start and end, which are fetched from the entity again on
     * every access.
     */
    private val allDay = entity.getBoolean("isAllDayEvent", false)
    private val end: ZonedDateTime get() = entity.getDateTimeOffset("dateEnd")
    private val start: ZonedDateTime get() = entity.getDateTimeOffset("dateStart")

    fun getDateTimeText(ctx: Context): String {
        // Snapshot both getters into locals so every branch formats the same two values without
        // fetching them again.
        val start = start
        val end = end
        val sLocalDate = start.toLocalDate()
        val eLocalDate = end.toLocalDate()
        return when {
            allDay -> {
                val dayDateFormatter = DateTimeFormatter.ofPattern(ctx.getString(StringResources.day_month_format))
                when {
                    // An all-day event whose end date is on or before its start date shows only
                    // the start day. For example, start and end on the same date give a single-day
                    // entire_day_date string.
                    sLocalDate >= eLocalDate -> ctx.getString(
                        StringResources.entire_day_date,
                        dayDateFormatter.format(start)
                    )
                    // Here the end date is later, so the start and end days are formatted as a
                    // range and wrapped in the entire_day_date string.
                    sLocalDate != eLocalDate -> {
                        ctx.getString(
                            StringResources.entire_day_date,
                            ctx.getString(
                                StringResources.event_time_format,
                                dayDateFormatter.format(start),
                                dayDateFormatter.format(end)
                            )
                        )
                    }
                    else -> {
                        ctx.getString(StringResources.entire_day)
                    }
                }
            }
            else ->
                if (entity.hasParam("dateEnd")) {
                    // Reached only for timed events whose entity has a dateEnd parameter. Without
                    // that parameter, the else branch shows only the start, formatted with the
                    // normal date pattern.
                    when {
                        // When start and end fall on different calendar days, the date pattern is
                        // used for both ends.
                        sLocalDate != eLocalDate -> {
                            val fDate = EventDelegate.dateFormatter(ctx)
                            ctx.getString(
                                StringResources.event_time_format,
                                fDate.format(start),
                                fDate.format(end)
                            )
                        }
                        else -> {
                            // On the same day, start gets the plain time pattern and end gets the
                            // time_start_date_format pattern.
                            val fTime = EventDelegate.timeFormatter(ctx)
                            val fDate = EventDelegate.timeStartDateFormatter(ctx)
                            ctx.getString(
                                StringResources.event_time_format,
                                fTime.format(start),
                                fDate.format(end)
                            )
                        }
                    }
                } else {
                    EventDelegate.dateFormatter(ctx).format(start)
                }
        }
    }

    /**
     * Makes the same choices as getDateTimeText. Only the same-day timed case differs: start is
     * formatted with date_start_date_format and end with the plain time pattern.
     */
    fun getDateTimeStartFirstText(ctx: Context): String {
        val start = start
        val end = end
        val sLocalDate = start.toLocalDate()
        val eLocalDate = end.toLocalDate()
        return when {
            allDay -> {
                val dayDateFormatter = DateTimeFormatter.ofPattern(ctx.getString(StringResources.day_month_format))
                when {
                    sLocalDate >= eLocalDate -> ctx.getString(
                        StringResources.entire_day_date,
                        dayDateFormatter.format(start)
                    )
                    sLocalDate != eLocalDate -> {
                        ctx.getString(
                            StringResources.entire_day_date,
                            ctx.getString(
                                StringResources.event_time_format,
                                dayDateFormatter.format(start),
                                dayDateFormatter.format(end)
                            )
                        )
                    }
                    else -> {
                        ctx.getString(StringResources.entire_day)
                    }
                }
            }
            else ->
                if (entity.hasParam("dateEnd")) {
                    when {
                        sLocalDate != eLocalDate -> {
                            val fDate = EventDelegate.dateFormatter(ctx)
                            ctx.getString(
                                StringResources.event_time_format,
                                fDate.format(start),
                                fDate.format(end)
                            )
                        }
                        else -> {
                            val fTime = EventDelegate.timeFormatter(ctx)
                            val fDate = EventDelegate.dateStartDateFormatter(ctx)
                            ctx.getString(
                                StringResources.event_time_format,
                                fDate.format(start),
                                fTime.format(end)
                            )
                        }
                    }
                } else {
                    EventDelegate.dateFormatter(ctx).format(start)
                }
        }
    }
}
