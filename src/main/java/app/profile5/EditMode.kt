/*
 * Maps stored ids to edit modes, and falls back to EDIT for any id that matches no entry, such as
 * 7.
 */
package app.profile5

enum class EditMode(val id: Int)
{
    EDIT(2),
    EDIT_REQUIRED(3);

    companion object {
        fun fromId(id: Int): EditMode { values().forEach { if (it.id == id) return it }
            return EDIT
        }

        fun fromValue(id: Int): EditMode = fromId(id)
    }
}
