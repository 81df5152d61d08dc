/*
 * The two editor modes: EDIT shows input fields, VIEW shows read-only items.
 */
package notes

enum class NoteMode {
    EDIT,
    VIEW,
    ;
}
