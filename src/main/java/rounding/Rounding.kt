/*
 * Rounds with Math.round but throws IllegalArgumentException on NaN instead of returning 0.
 * Float-to-long widens the value to double first, so it shares the NaN check.
 */
package rounding

object Rounding {
    @JvmStatic
    fun roundFloatToInt(f: Float): Int {
        if (f.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        } else {
            return Math.round(f)
        }
    }

    @JvmStatic
    fun roundDoubleToLong(d: Double): Long {
        if (d.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        } else {
            return Math.round(d)
        }
    }

    @JvmStatic
    fun roundFloatToLong(f: Float): Long = roundDoubleToLong(f.toDouble())
}
