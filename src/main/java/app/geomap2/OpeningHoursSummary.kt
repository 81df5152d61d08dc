package app.geomap2

import android.content.Context

/**
 * Собирает из списка времени работы текстовое описание.
 *
 * Метод [describe] возвращает полное описание.
 * Будь то диапазон дней "пн-пт", перечисление "пн,ср,пт" или один день.
 */
class OpeningHoursSummary(initial: List<GeoMapOpeningHours>) {
    /**
     * The entries are copied, so later changes to the caller's list do not affect this summary.
     */
    private val hours = mutableListOf<GeoMapOpeningHours>()

    init {
        hours.addAll(initial)
    }

    /** Если в списке только один день */
    private fun isSingleDay(): Boolean{
        // Не hours.size: у одного дня может быть несколько записей.
        return countDistinctDays() == 1
    }

    /** Количество различных дней в списке. */
    private fun countDistinctDays(): Int{
        // Only the count is used. The list keeps the first entry per day, so its size equals the
        // set size.
        val set = HashSet<String>()
        val list = ArrayList<GeoMapOpeningHours>()
        for (item in hours) {
            val unique = set.add(item.day)
            if (unique) {
                list.add(item)
            }
        }
        return list.size
    }

    /** Можно ли выразить диапазон "пн-пт" */
    private fun isConsecutiveRange(): Boolean {
        // Only neighbouring pairs are checked in list order, so entries should be sorted by day.
        // Two entries for the same day break the range. An empty or one-item list returns true.
        for (i in 0 until hours.size - 1) {
            if (!hours[i].isAdjacentTo(hours[i + 1])) {
                return false
            }
        }
        return true
    }

    /** Получить текстовое описание для вывода в UI */
    fun describe(ctx: Context): String {
        return when {
            isSingleDay() -> {
                val day = hours.first().localizedDay
                val range = hours.joinToString("\n") { it.formatHours(ctx) }
                "$day $range"
            }
            isConsecutiveRange() -> {
                val startDay = hours.first().localizedDay
                val endDay = hours.last().localizedDay
                "$startDay - $endDay ${hours.last().formatHours(ctx)}"
            }
            else -> {
                val days = hours.map { it.localizedDay }.joinToString(",")
                "$days - ${hours.last().formatHours(ctx)}"
            }
        }
    }
}
