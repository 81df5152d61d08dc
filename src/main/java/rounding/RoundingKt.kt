/*
 * Top-level forms of the Rounding methods, with the same NaN rejection.
 */
package rounding

fun roundFloatToInt(f: Float): Int = Rounding.roundFloatToInt(f)
fun roundDoubleToLong(d: Double): Long = Rounding.roundDoubleToLong(d)
fun roundFloatToLong(f: Float): Long = Rounding.roundFloatToLong(f)
