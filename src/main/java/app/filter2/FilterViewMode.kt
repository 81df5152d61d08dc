/*
 * Holds one filter's view-mode settings, read from an Entity by string keys.
 */
package app.filter2

import app.entity5.Entity
import app.filter8.FilterType

data class FilterViewMode(
    val name: String,
    val filterType: String,
    val viewModeType: FilterType,
    /**
     * Entity type related to this filter.
     */
    val entityType: String,
    val relType: String
) {
    companion object Parser {
        /**
         * Reads five fields. A viewMode that fromMachineName does not recognise, so it returns
         * null, falls back to CHECKBOXES instead of failing.
         */
        fun parse(e: Entity): FilterViewMode {
            return FilterViewMode(
                e.getString("name"),
                e.getString("filterType"),

                // Default is to checkbox
                FilterType.fromMachineName(e.getString("viewMode")) ?: FilterType.CHECKBOXES,

                e.getString("entityType"),
                e.getString("relType")
            )
        }
    }
}
