/*
 * Picks contact components by parent kind: a profile fragment as the detail item, a user row
 * inside lists, and a user screen when created for a screen activity; the grouped-list path reuses
 * the profile fragment through the base fallback.
 */
package ui.itemfactory

import app.component.BaseComponent
import app.entity5.EntryObject
import app.entity5.Query
import app.entity5.Screen
import app.event.list.BaseListItem
import app.event.list.UserItem
import app.profile.ProfileFragment
import app.screen.EntityScreenComponent
import app.screens.UserScreen
import app.user.list.UserListItem
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import app.component.EntityComponent

class ContactItemFactory(source: EntryObject<*, *>) : ScreenItemFactory(source) {

    override fun createItem(obj: EntryObject<*, *>, parent: BaseComponent?): EntityComponent {
        return ProfileFragment(obj, parent)
    }

    override fun createViewHolder(obj: Query, parent: BaseComponent?): BaseListItem {
        // Entities whose IS_USER_CONTACT flag reads true get a UserItem row; any other result
        // yields a UserListItem.
        return if (obj.getEntity().getBoolean("IS_USER_CONTACT")) {
            UserItem(obj, parent)
        } else UserListItem(obj, parent)
    }

    override fun createListItem(obj: Screen, screen: ScreenActivity): EntityScreenComponent {
        return UserScreen(obj, screen)
    }
}
