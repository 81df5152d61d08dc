package app.meeting

import android.content.Context
import ra0.t_2
import res.PluralResources
import va0.b_2
import va0.d_2

object TimeFormatter {

    data class TimeBetween(
        val days: Int,
        val hours: Int,
        val minutes: Int,
        val seconds: Int,
        val map: Map<b_2, Int>
    ) {
        constructor(
            map: Map<b_2, Int>
        ) : this(
            map[b_2.DAYS] ?: 0,
            map[b_2.HOURS] ?: 0,
            map[b_2.MINUTES] ?: 0,
            map[b_2.SECONDS] ?: 0,
            map
        )
    }

    fun between(
        first: d_2,
        second: d_2
    ): TimeBetween {
        val d = ra0.d_2.g(first, second).f()

        val map = mapOf(
            b_2.DAYS to d.x().toInt(),
            b_2.HOURS to d.y().toInt() % 24,
            b_2.MINUTES to d.A().toInt() % 60,
            b_2.SECONDS to d.z().toInt() % 60 % 1000
        )
        return TimeBetween(map)
    }


    fun formatRange(
        ctx: Context,
        start: t_2,
        end: t_2
    ): String? {
        if (!start.F(end)) {
            return null
        } else {
            val diff = between(
                start,
                end
            )
            val units = if (diff.days > 0) listOf(b_2.DAYS) else listOf(
                b_2.HOURS,
                b_2.MINUTES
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
            b_2.HOURS -> r.getQuantityString(
                PluralResources.starts_in_hours,
                amount,
                amount
            )
            b_2.MINUTES -> r.getQuantityString(
                PluralResources.starts_in_minutes,
                amount,
                amount
            )
            b_2.DAYS -> r.getQuantityString(
                PluralResources.starts_in_days,
                amount,
                amount
            )
            b_2.SECONDS -> r.getQuantityString(
                PluralResources.starts_in_seconds,
                amount,
                amount
            )
            else -> null
        }
    }
}
