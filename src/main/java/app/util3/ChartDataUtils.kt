/*
 * Prepares chart column values by averaging long series down to a target count, scaling them so
 * the largest becomes 100, or generating random ones. Also builds a share chooser that leaves out
 * the app's own package.
 */
package app.util3

import android.content.Context
import android.content.Intent
import kotlin.math.roundToInt

object ChartDataUtils {

    fun downsampleColumns(targetColumnsCount: Int, columnValues: List<Float>): List<Float> {

        // Inputs at or below the target count are returned unchanged and are not padded.
        if (columnValues.size <= targetColumnsCount) {
            return columnValues
        }

        val result = mutableListOf<Float>()
        var cyclingValuesList = columnValues
        val groupSize = columnValues.size.toFloat() / targetColumnsCount.toFloat()

        // Carries the rounding error forward so group sizes average out to groupSize. For example,
        // 10 values into 4 columns gives a groupSize of 2.5 and groups of 3, 2, 3 and 2, so 4
        // columns.
        var decimalSurplus = 0f
        while (cyclingValuesList.isNotEmpty()) {
            val fullGroupSize = decimalSurplus + groupSize
            val roundedGroupSize = fullGroupSize.roundToInt()
            decimalSurplus = fullGroupSize - roundedGroupSize

            val group = cyclingValuesList.take(roundedGroupSize)
            cyclingValuesList = cyclingValuesList.drop(group.size)

            result.add(averageValue(group))
        }
        return result
    }

    /**
     * Mean of the values; fails on an empty list.
     */
    fun averageValue(list: List<Float>): Float {
        return list.reduce { sum, value -> sum + value } / list.size
    }

    fun normalizeColumns(columnValues: List<Float>): List<Float> {
        val maxValue = columnValues.maxOrNull() ?: 0f
        // For example, [2, 5] becomes [40, 100]. A zero maximum sets the divider to 0, so nothing
        // is divided by zero.
        val divider = if (maxValue == 0f) 0f else 100.div(maxValue)
        return columnValues.map { it * divider }
    }

    fun randomColumns(): List<Float> {
        return ArrayList<Float>().apply {
            // The bound falls in 10..299 and the loop is inclusive, so 11 to 300 values are added,
            // each in 0..100 excluding 100.
            val randomColumns = (10 + Math.random() * (300 - 10)).toInt()
            for (i in 0..randomColumns) {
                add(100 * Math.random().toFloat())
            }
        }
    }

    fun createShareChooser(context: Context, intent: Intent, title: String?): Intent {
        val resInfo = context.packageManager.queryIntentActivities(intent, 0)
        val packageName = context.packageName
        // The app's own package is excluded; if no other app handles the intent, the chooser
        // uses the original intent.
        return resInfo
            .map { it.activityInfo.packageName }
            .filterNot { it == packageName }
            .map { Intent(intent).setPackage(it) }
            .let { senders ->
                val chooserIntent = Intent.createChooser(Intent(senders.firstOrNull() ?: intent), title)
                // Offers each per-package intent as an initial chooser target.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, senders.toTypedArray())
                chooserIntent
            }
    }

}
