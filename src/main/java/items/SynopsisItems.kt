package items

// The synopsis list rows, under the names the synopsis screen uses.

/** A connection error row; a click on it retries the load. */
typealias ConnectionErrorItem = app.ui.adapter.ConnectionErrorAdapter

/** The row shown when a list holds no synopsis. */
typealias EmptyDataItem = app.ui.adapter.EmptyDataAdapter

/** A synopsis of the editors' list. */
typealias EditorSynopsisItem = app.ui.adapter.SynopsisPlainAdapter

/** A synopsis of the user's own list, with the menu that deletes it. */
typealias UserSynopsisItem = app.ui.adapter.SynopsisWithPreviewAdapter

/** A fragment of a full stream. */
typealias StreamSynopsisItem = app.ui.adapter.SynopsisAdapter

/** Hooks the more button of the user's synopsis rows (share, delete). */
typealias SynopsisItemDelegate = app.ui.adapter.SynopsisDeleteClickHandler
