package app.filter2

/** One section of the filter panel: its title, how it shows, its rows, and a reset. */
interface FilterPresenter {
    val viewMode: FilterViewMode
    val title: String?
    val adapter: FilterListManager

    /** Clears the user's choices in this section. */
    fun reset()
}
