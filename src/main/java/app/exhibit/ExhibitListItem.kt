package app.exhibit

/** The exhibit row of a list, as the favorites code names it. */
typealias ExhibitListItem = ExhibitItemComponent
