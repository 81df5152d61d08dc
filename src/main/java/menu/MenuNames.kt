package menu

/** An entry of an entity's options menu (icon, title, tint, action). */
typealias MenuOption = app.options.menu.OptionItem
