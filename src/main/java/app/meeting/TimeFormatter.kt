package app.meeting

import android.content.Context
import org.threeten.bp.ZonedDateTime
import res.PluralResources
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.Temporal

object TimeFormatter {

    data class TimeBetween(
        val days: Int,
        val hours: Int,
        val minutes: Int,
        val seconds: Int,
        val map: Map<ChronoUnit, Int>
    ) {
        constructor(
            map: Map<ChronoUnit, Int>
        ) : this(
            map[ChronoUnit.DAYS] ?: 0,
            map[ChronoUnit.HOURS] ?: 0,
            map[ChronoUnit.MINUTES] ?: 0,
            map[ChronoUnit.SECONDS] ?: 0,
            map
        )
    }

    fun between(
        first: Temporal,
        second: Temporal
    ): TimeBetween {
        val d = org.threeten.bp.Duration.between(first, second).abs()

        val map = mapOf(
            ChronoUnit.DAYS to d.toDays().toInt(),
            ChronoUnit.HOURS to d.toHours().toInt() % 24,
            ChronoUnit.MINUTES to d.toMinutes().toInt() % 60,
            ChronoUnit.SECONDS to (d.seconds % 60).toInt()
        )
        return TimeBetween(map)
    }


    fun formatRange(
        ctx: Context,
        start: ZonedDateTime,
        end: ZonedDateTime
    ): String? {
        if (!start.isBefore(end)) {
            return null
        } else {
            val diff = between(
                start,
                end
            )
            val units = if (diff.days > 0) listOf(ChronoUnit.DAYS) else listOf(
                ChronoUnit.HOURS,
                ChronoUnit.MINUTES
            )
            val chunks = units.map {
                EventDelegate.ChronoUnitToAmount(
                    it,
                    diff.map.getValue(it).toInt()
                )
            }

            return chunks.filter { it.amount > 0 }.mapNotNull { formatUnit(ctx, it) }.joinToString(" ")
        }
    }

    fun formatUnit(
        ctx: Context,
        chunk: EventDelegate.ChronoUnitToAmount
    ): String? {
        val r = ctx.resources
        val amount = chunk.amount
        return when (chunk.chronoUnit) {
            ChronoUnit.HOURS -> r.getQuantityString(
                PluralResources.starts_in_hours,
                amount,
                amount
            )
            ChronoUnit.MINUTES -> r.getQuantityString(
                PluralResources.starts_in_minutes,
                amount,
                amount
            )
            ChronoUnit.DAYS -> r.getQuantityString(
                PluralResources.starts_in_days,
                amount,
                amount
            )
            ChronoUnit.SECONDS -> r.getQuantityString(
                PluralResources.starts_in_seconds,
                amount,
                amount
            )
            else -> null
        }
    }
}
