package app.filter.header

/** The title shown above one section of the filter panel; null shows an empty header. */
data class FilterHeaderModel(val title: String?)
