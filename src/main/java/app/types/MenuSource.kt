package app.types

/** Something a screen's menu is built from (the menu hosts); it adds no members of its own. */
interface MenuSource
