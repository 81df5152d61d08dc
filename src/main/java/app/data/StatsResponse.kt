/*
 * Reads people and label counts under data. The nested Data keeps the JSON names but exposes the
 * counts as marks, participant and user-mark amounts, and compares by all four counts.
 */
package app.data

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class StatsResponse(
    @SerializedName("data")
    val data : Data = Data(),
) : BaseResponse() {

    /**
     * All counts default to 0. isFiredByMyself is private and only takes part in equality, hashing
     * and text.
     */
    class Data(
        @SerializedName("countAllPeople")
        val countAllPeople : Int = 0,
        @SerializedName("countMyLabels")
        val countMyLabels : Int = 0,
        @SerializedName("countAllLabels")
        val countAllLabels : Int = 0,
        @SerializedName("isFiredByMyself")
        private val isFiredByMyself : Int = 0,
    ){
        /** The counts under the names the marks view reads. */
        val marksAmount get() = countAllLabels
        /**
         * participantsAmount returns countAllPeople and userMarksAmount returns countMyLabels,
         * read fresh on each access.
         */
        val participantsAmount get() = countAllPeople
        val userMarksAmount get() = countMyLabels

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (countAllPeople != other.countAllPeople) return false
            if (countMyLabels != other.countMyLabels) return false
            if (countAllLabels != other.countAllLabels) return false
            if (isFiredByMyself != other.isFiredByMyself) return false
            return true
        }
        /**
         * Combines the counts with factor 31. For example, counts 2, 1, 3, 0 give
         * ((2*31+1)*31+3)*31+0 = 60636.
         */
        override fun hashCode(): Int {
            var result = countAllPeople
            result = 31 * result + countMyLabels
            result = 31 * result + countAllLabels
            result = 31 * result + isFiredByMyself
            return result
        }
        override fun toString(): String {
            return "Data(countAllPeople=$countAllPeople, countMyLabels=$countMyLabels, countAllLabels=$countAllLabels, isFiredByMyself=$isFiredByMyself)"
        }


    }

}
