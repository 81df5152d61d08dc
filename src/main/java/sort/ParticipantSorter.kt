/*
 * Puts entities whose id is in localIds first, in that list's order, and sorts the rest after them
 * by profile display name.
 */
package sort

import app.entity5.Entity
import profile.Profile

class ParticipantSorter(private val localIds: List<Int>) : Comparator<Entity> {

    companion object {
        /**
         * fromModel reads the ids back from PARAM_LOCAL_IDS to rebuild the sorter.
         */
        fun create(localIds: List<Int>): SortObject = SortObject().apply {
            type = "PARTICIPANT_SORTER"
            putValue("PARAM_LOCAL_IDS", localIds)
        }

        fun fromModel(sortObject: SortObject): ParticipantSorter {
            val localIds = sortObject.getIntList("PARAM_LOCAL_IDS")
            return ParticipantSorter(localIds)
        }
    }

    override fun compare(o1: Entity, o2: Entity): Int {
        val left = localIds.indexOf(o1.id)
        val right = localIds.indexOf(o2.id)
        return when {
            // With localIds [7, 3], id 7 (index 0) comes before id 3 (index 1), and id 5 (index
            // -1) goes after both.
            left >= 0 && right >= 0 -> left - right
            left >= 0 -> -1
            right >= 0 -> 1
            else -> Profile(o1).displayName.compareTo(Profile(o2).displayName)
        }
    }

    override fun toString(): String {
        return "Отсортировать участников события/воркшопа"
    }
}
