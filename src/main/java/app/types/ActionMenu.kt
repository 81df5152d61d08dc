package app.types

/** The action menu a menu host exposes; its callers use it only as a type. */
interface ActionMenu
