package app.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.component.BaseComponent
import app.entity5.EntryObject

/**
 * A menu row of a plain list: sub-menus are not unfolded in place, every tap opens the menu's
 * own screen.
 */
class SeparateScreenMenuItem(
    obj: EntryObject<*, *>,
    parent: BaseComponent?,
    sleepBadgeOnStart: Boolean = false
) : ChannelMenuItem(obj, parent, null, sleepBadgeOnStart) {

    override val isExpandable: Boolean get() = false

    override fun createItemView(context: Context, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(R.layout.component_menu_list_separate_screen_item, parent, false)
}
