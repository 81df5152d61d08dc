package note.date

/** A note row of the note list: it gives the note's photo info, whose count is the note's id. */
typealias NoteListItemI = PhotosInfoProvider
