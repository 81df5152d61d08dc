/*
 * Row model for a picked program, with equality and hash built from both id and title, so two
 * models with the same id but different titles are not equal.
 */
package jalmenex

class ProgramPickItemVm(val id: Int, val title: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgramPickItemVm) return false

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // Uses the usual 31-multiplier combination; for example, id 2 and a title hash of 5 give
        // 31 * 2 + 5 = 67.
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProgramPickItemVm(id=$id, title=$title)"
    }
}
