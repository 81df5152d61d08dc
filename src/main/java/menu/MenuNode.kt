package menu

/** Something that takes a place in a screen's menu (the menu hosts); it adds no members of its own. */
interface MenuNode
