/*
 * Returns the first menu item whose location target revision equals the screen component's id, or
 * null.
 */
package app.launch

import app.entity5.Entity
import app.screen.ScreenComponent

object ScreenMenuLookup {
    fun findMenuItemForScreen(screen: ScreenComponent, menuItems: List<Entity>): Entity? {
        val screenId = screen.componentObject.id
        return menuItems.find { menuItem -> menuItem.location?.target?.let { target -> target.revision == screenId } == true }
    }
}
