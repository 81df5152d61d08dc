package option

/** An entry of an entity's options menu (icon, title, action), as the options part names it. */
typealias OptionScreen = app.options.menu.OptionItem
