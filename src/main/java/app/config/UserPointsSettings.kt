/*
 * Points categories with a default category id; hasAllCategory is true when any category's
 * machineName is "all", and false for an empty list.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class UserPointsSettings(
    @SerializedName("defaultCategory")
    val defaultCategory: Int = 0,
    @SerializedName("categories")
    val categories: List<UserPointsCategory> = emptyList()
) {

    val hasAllCategory: Boolean
        get() = categories.any { category -> category.isAll }

    data class UserPointsCategory(
        @SerializedName("tid")
        val tid: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("machineName")
        val machineName: String?
    ) {

        /**
         * Compares with MACHINE_NAME_ALL; a null or any other machineName gives false.
         */
        val isAll: Boolean
            get() = machineName == MACHINE_NAME_ALL

        companion object {

            /**
             * Unlike allCategory, this has an empty machineName, so isAll is false.
             */
            fun createEmpty() = UserPointsCategory(0, "", "")

            /** Stands for points of any category (machineName "all"), e.g. for an unknown tid. */
            val allCategory get() = UserPointsCategory(0, "", UserPointsSettings.MACHINE_NAME_ALL)
        }
    }

    companion object {

        const val MACHINE_NAME_ALL = "all"
    }
}
