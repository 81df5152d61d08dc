/*
 * Collects opening-hour entries into one group that either repeats a single day or spans distinct
 * days that sit next to the first entry and share its hours.
 */
package list.unique

import app.booking.OpeningHours

class ElementGroup(initial: OpeningHours) {
    val elements = ArrayList<OpeningHours>()

    private fun isAllUnique() = countDistinctKeys() == elements.size

    private fun isSingleKey() = countDistinctKeys() == 1

    private fun countDistinctKeys(): Int {
        val set = HashSet<String>()
        val filtered = ArrayList<OpeningHours>()
        elements.forEach {
            if (set.add(it.day))
                filtered.add(it)
        }
        return filtered.size
    }

    private fun firstKey() = elements.first().day

    init {
        elements.add(initial)
    }

    /**
     * With one entry, both checks pass: a Monday entry accepts another Monday by the first branch,
     * or an adjacent Tuesday with matching hours by the second; anything else returns false.
     */
    fun addElement(element: OpeningHours): Boolean {
        val openingDay = element.day
        return if (isSingleKey() && firstKey() == openingDay) {
            elements.add(element)
        } else if (isAllUnique() && elements.first().isAdjacentTo(element) &&
            elements.first().hasSameHours(element)) {
            elements.add(element)
        } else false
    }
}
