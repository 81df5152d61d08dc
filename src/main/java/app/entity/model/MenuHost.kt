/*
 * Combines MenuSource and MenuNode and requires implementers to expose an ActionMenu.
 */
package app.entity.model

import app.types.ActionMenu
import app.types.MenuSource
import menu.MenuNode

interface MenuHost : MenuSource, MenuNode {

    val actionMenu: ActionMenu
}
