/*
 * Immutable view model for the act info row, holding the title, an optional description and the
 * expanded flag. Updates go through copyWith, which keeps every field that is not passed.
 */
package app.actinfo

class ActInfoVm(
    private val title: String,
    private val description: String?,
    private val expandedDescription: Boolean
) {
    companion object {
        /**
         * Starting state before any act data arrives; the empty description counts as blank, so
         * the row shows no expand icon and is not clickable.
         */
        fun emptyVm() = ActInfoVm(
            title = "",
            description = "",
            expandedDescription = false
        )
    }

    fun getDescription(): String? {
        return description
    }

    fun isExpandedDescription(): Boolean {
        return expandedDescription
    }

    fun getTitle(): String {
        return title
    }

    fun copyWith(
        title: String = this.title,
        description: String? = this.description,
        expandedDescription: Boolean = this.expandedDescription
    ): ActInfoVm {
        return ActInfoVm(
            title = title,
            description = description,
            expandedDescription = expandedDescription
        )
    }

    /**
     * Value equality over all three fields lets the diff callback treat a rebuilt but unchanged
     * view model as the same content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActInfoVm) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (expandedDescription != other.expandedDescription) return false

        return true
    }

    /**
     * For example, a title hash h, a null description and expanded true give 31 * (31 * h + 0) + 1
     * = 961h + 1.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (if (expandedDescription) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ActInfoVm(title=$title, description=$description, expandedDescription=$expandedDescription)"
    }
}
