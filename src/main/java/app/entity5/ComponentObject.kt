package app.entity5

/** A component of a screen (its type and params), as list components name it. */
typealias ComponentObject = Query

/** A region of a screen (a named group of components), as the top bar code names it. */
typealias Region = ComponentGroup

/** A menu item of the screen menu (a "menu" entity). */
typealias ScreenMenuItem = Entity

/** The state a screen hands on to the screens it opens (see ActivityNavigator.getScreenConfig). */
typealias ScreenConfig = search2.SearchState
