package list

/** The views of a list component (the list, its empty state and refresher). */
typealias ComponentViewHolder = app.agenda.EventListView
