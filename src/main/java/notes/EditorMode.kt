package notes

/** Whether the note page edits its note or shows it. */
typealias EditorMode = NoteMode
