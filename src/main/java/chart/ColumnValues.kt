package chart

import kotlin.math.sin

/**
 * Column heights of a bar chart, each a percentage (0 to 100) of the chart's height.
 */
object ColumnValues {

    /**
     * Merges the values into count columns: each column is the mean of its share of consecutive
     * values. With count 0 or fewer values than columns, the values are returned as they are.
     */
    fun fit(count: Int, values: List<Float>): List<Float> {
        if (count <= 0 || values.size <= count) return values
        return (0 until count).map { column ->
            val from = column * values.size / count
            val to = (column + 1) * values.size / count
            values.subList(from, to).average().toFloat()
        }
    }

    /**
     * Scales the values so that the highest becomes 100; all-zero values stay zero.
     */
    fun normalize(values: List<Float>): List<Float> {
        val max = values.maxOrNull() ?: return values
        if (max <= 0f) return values
        return values.map { it * 100f / max }
    }

    /** A wave of 40 columns, for the layout preview. */
    fun sampleValues(): List<Float> =
        (0 until 40).map { 50f + 40f * sin(it / 4.0).toFloat() }
}
