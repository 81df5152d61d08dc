package app.data.api

import ez.c_2

/**
 * Both lists default to empty, so a request may carry only additions or only removals.
 */
data class EditScheduleRequest(
    @c_2("add")
    val idsToAdd: List<Int> = emptyList(),
    @c_2("remove")
    val idsToRemove: List<Int> = emptyList(),
)
