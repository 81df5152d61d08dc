/*
 * Pairs an amount with the name of its time unit.
 */
package viewmode

class TimeSpan(
    val amount: Int,
    val chronoUnit: String
)
