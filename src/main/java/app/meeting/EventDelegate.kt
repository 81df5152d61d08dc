/*
 * Derives an event entity's timing state and display strings: its effective start and end, whether
 * it has expired, is starting soon or is ongoing, and its starts-in, ends-in and time-range texts.
 * Start and end prefer the first and last layer records and fall back to the entity's dateStart
 * and dateEnd. An optional date_equal filter, found on the component's output context, narrows the
 * shown range to that date's records. The companion holds formatters, view dimming and place-title
 * joining that callers use without an instance.
 */
package app.meeting

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.component.BaseComponent
import app.entity5.Entity
import app.entity5.getBoolean
import app.filter4.DateEqualFilter
import app.launcher.isCalendarEvent
import app.nullsafety.isNull
import app.permissions.PermissionChecker
import app.place2.PlaceIcons
import app.res.StringResources
import app.ui.extensions.getAllDescendants
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.TemporalAccessor

class EventDelegate(
    private val component: BaseComponent? = null,
    private val entity: Entity,
    private val filterDate: DateEqualFilter? = findDateFilter(component)
) {
    /**
     * Caches the first isExpired result, so expired keeps that value for the life of this object
     * even as time passes.
     */
    private val expiredLazy = lazy(::isExpired)

    val expired: Boolean
        get() = expiredLazy.value
    private val isStartingSoon: Boolean
        get() {
            val now = ZonedDateTime.now()
            val start = start
            val isAfterNow = start.isAfter(now)
            // toHours truncates, so 1 h 59 min gives 1 and counts as soon, while exactly 2 h does
            // not.
            val hoursUntilStart = Duration.between(now, start).toHours()
            return isAfterNow && hoursUntilStart < 2
        }
    private val isOngoing: Boolean
        get() {
            val start = start
            val now = ZonedDateTime.now()
            // An all-day event counts as ongoing on the start's calendar day. A timed event counts
            // only while now is strictly between start and end.
            return if (isAllDayEvent) start.getYear() == now.getYear() && start.getDayOfYear() == now.getDayOfYear()
            else end.isAfter(now) && now.isAfter(start)
        }

    private fun formatTimeRange(ctx: Context): String? {
        // Returns null when no date filter is set or the layer records hold no range for the
        // filter's date, which lets getTimeText fall back. A single-day range shows times,
        // otherwise dates.
        return filterDate?.let { filter ->
            entity.layerRecords?.findRangeForDate(filter.date)?.let { r ->
                val formatter =
                    if (r.isSingleDay()) timeFormatter(ctx)
                    else dateFormatter(ctx)
                ctx.getString(StringResources.event_time_format, formatter.format(r.start), formatter.format(r.end))
            }
        }
    }

    fun getStartsInText(ctx: Context): String {
        // A calendar event that is neither ongoing nor expired always gets a starts-in text,
        // however far off it is. Other entities get one only when starting within two hours. trim
        // drops the trailing space when the duration text is empty.
        return if (expired) ""
        else if (isCalendarEvent(entity) && !isOngoing && !expired) {
            (ctx.getString(StringResources.starts_in) + " " + getTimeUntilStart(ctx)).trim()
        } else if (isStartingSoon) (ctx.getString(StringResources.starts_in) + " " + getTimeUntilStart(ctx)).trim()
        else ""
    }

    fun getEndsInText(ctx: Context): String {
        val resources = ctx.resources
        return if (expired) ""
        else
            if (isOngoing)
                // A null result from formatRange yields an empty string instead of a bare ends-in
                // label.
                TimeFormatter.formatRange(ctx, ZonedDateTime.now(), end)
                    ?.let { "${resources.getString(StringResources.ends_in)} $it" }?.trim() ?: ""
            else ""
    }

    private val isAllDayEvent: Boolean = entity.getBoolean("isAllDayEvent", false)

    val end: ZonedDateTime
        get() = entity.layerRecords?.lastOrNull()?.end ?: entity.getDateTimeOffset("dateEnd")

    fun getTimeText(ctx: Context): String {
        val start = start
        val text =
            formatTimeRange(ctx) ?: if (isAllDayEvent) ctx.getString(StringResources.entire_day)
            else if (entity.hasParam("dateEnd")) getEventTimeDisplay(ctx, start, end)
            else timeFormatter(ctx).format(start)
        return text
    }

    fun getTimeUntilStart(ctx: Context): String {
        return formatDuration(ctx, start)
    }

    fun isExpired(): Boolean {
        val start = start
        val now = ZonedDateTime.now()
        // The checks run in this order. An all-day event expires once its start date is before
        // today. Next, an entity with dateEnd uses end, which still prefers the last layer record.
        // Then dateStart is used. Otherwise the last record's end decides, giving false when there
        // are no records.
        return if (isAllDayEvent) (start.toLocalDate().isBefore(LocalDate.now()))
        else if (entity.hasParam("dateEnd")) end.isBefore(now)
        else if (entity.hasParam("dateStart")) this.start.isBefore(now)
        else (entity.layerRecords?.lastOrNull()?.end?.isBefore(now) ?: false)
    }

    val start: ZonedDateTime
        get() = entity.layerRecords?.firstOrNull()?.start
            ?: entity.getDateTimeOffset("dateStart")

    /**
     * Pairs a unit with its count for TimeFormatter.formatUnit.
     */
    data class ChronoUnitToAmount(val chronoUnit: ChronoUnit, val amount: Int)

    companion object {
        fun applyDimming(dimmed: Boolean, root: ViewGroup) {
            applyTextAlpha(dimmed, root.getAllDescendants().filterIsInstance(TextView::class.java))
        }

        fun applyTextAlpha(dimmed: Boolean, textViews: List<TextView>) {
            // Dimmed text gets alpha 76 (255 × 0.3, truncated), while undimmed text gets the full
            // 255.
            val dimming = if (dimmed) 0.3f else 1f
            textViews.forEach {
                it.setTextColor(it.textColors.withAlpha((255 * dimming).toInt()))
            }
        }

        fun joinChainTitles(
            entity: Entity,
            showParentPlaceOnEventList: Boolean =
                PermissionChecker.instance.allowsGlobalFunction("showParentPlaceOnEventList")
        ): String {
            // With the permission, each place chain becomes its non-blank titles joined by commas,
            // and the chains are separated by pipes. For example, chains [A, B] and [C] give "A, B
            // | C". Without it, the single place titles are joined by pipes.
            return if (showParentPlaceOnEventList) {
                PlaceIcons.instance.placeChains(entity).joinToString(" | ") {
                    it.map { place -> place.title }
                        .filter { title -> title.isNotBlank() }
                        .joinToString(", ")
                }
            } else {
                PlaceIcons.instance.placesOf(entity).joinToString(" | ") { it.title }
            }
        }

        fun timeStartDateFormatter(ctx: Context): DateTimeFormatter {
            return DateTimeFormatter.ofPattern(ctx.getString(StringResources.time_start_date_format))
        }

        fun dateStartDateFormatter(ctx: Context): DateTimeFormatter {
            return DateTimeFormatter.ofPattern(ctx.getString(StringResources.date_start_date_format))
        }

        fun dateFormatter(ctx: Context): DateTimeFormatter {
            return DateTimeFormatter.ofPattern(ctx.getString(StringResources.normal_date_format))
        }

        fun timeFormatter(ctx: Context): DateTimeFormatter {
            return DateTimeFormatter.ofPattern(ctx.getString(StringResources.normal_time_format))
        }

        // Returns null when any link in the chain is null or no filter has type date_equal. It
        // serves as the constructor default for filterDate.
        fun findDateFilter(component: BaseComponent?) =
            component?.outputContext?.filterManager?.filters
                ?.firstOrNull { filter -> filter.isType("date_equal") } as DateEqualFilter?

        fun getEventTimeDisplay(ctx: Context, start: TemporalAccessor?, end: TemporalAccessor?): String {
            // Compares only the day-of-year field. If exactly one side is null the values differ,
            // so the date pattern is chosen.
            var sameDayStartAndEnd =
                start?.get(ChronoField.DAY_OF_YEAR) == end?.get(ChronoField.DAY_OF_YEAR)
            val formatter =
                if (sameDayStartAndEnd) timeFormatter(ctx) else dateFormatter(ctx)
            return when {
                start.isNull() && end.isNull() -> ""
                start.isNull() -> formatter.format(end)
                end.isNull() -> formatter.format(start)
                else -> ctx.getString(
                    StringResources.event_time_format,
                    formatter.format(start),
                    formatter.format(end)
                )
            }
        }

        fun formatDuration(
            ctx: Context,
            from: ZonedDateTime
        ): String {
            val now = ZonedDateTime.now()
            val fullDuration = TimeFormatter.between(now, from)
            // Whole-unit counts pick the units. For example, 90 minutes ahead gives hours and
            // minutes, 30 hours gives days and hours, and three days gives days only.
            val units = (if (ChronoUnit.HOURS.between(now, from) < 2) listOf(ChronoUnit.HOURS, ChronoUnit.MINUTES)
            else if (ChronoUnit.DAYS.between(now, from) < 2) listOf(ChronoUnit.DAYS, ChronoUnit.HOURS)
            else listOf(ChronoUnit.DAYS)).map { unit ->
                ChronoUnitToAmount(unit, fullDuration.map.getValue(unit).toInt())
            }.filter { u -> u.amount > 0 }
            // Units with a count of zero or less are already filtered out, and units that
            // formatUnit maps to null are dropped here, so the result can be empty.
            return units.mapNotNull { u ->
                TimeFormatter.formatUnit(ctx, u)
            }.joinToString(" ")
        }
    }
}
