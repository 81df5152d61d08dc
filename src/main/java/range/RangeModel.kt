package range

/** Formats a tick value of a range bar into its label, e.g. "9" into "9 h". */
fun interface RangeModel {
    fun format(value: String): String
}
