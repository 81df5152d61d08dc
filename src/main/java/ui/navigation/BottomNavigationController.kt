/*
 * Builds a screen's bottom tab bar from the menu items that ScreenMenuLoader supplies, resolving
 * each tab's icon from image entities, and keeps the checked tab in step with the screen shown.
 * createView must run before anything else because binding is lateinit; onBind then fills the tabs
 * and colours them. Tabs beyond the bar's capacity go behind a "more" entry that opens a
 * bottom-sheet dialog. A tab click marks its action as coming from the menu and launches it on the
 * UI thread, and menuItemsByScreen lets onScreenChanged check the tab that belongs to a screen.
 */
package ui.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.launcher.ActivityLauncher
import app.colors.ThemeManager
import app.databinding.MainBinding
import app.entity5.ActionObject
import app.entity5.Screen
import app.entity5.ScreenMenuItem
import app.json.JsonParser
import app.json.ScreenMenuLoader
import app.launch.ScreenMenuLookup
import app.media.MediaEntity
import app.paging.inflater
import app.res.AppResources
import app.res.ColorIds
import app.res.LayoutIds
import app.res.StringResources
import app.ui.extensions.DefaultBackground
import accessfilter.EntityStore
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import bottomsheet.menu.BottomMenuDialog
import bottomsheet.menu.BottomMenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import eventitems.EventItem
import screen.part.ScreenComponent

class BottomNavigationController(screen: ScreenActivity) :
    ScreenComponent(
        screen
    ) {

    private lateinit var binding: MainBinding
    /**
     * Tab last checked by a click or by onScreenChanged; it is unchecked when the "more" entry or
     * a dialog item is chosen.
     */
    private var selectedItem: MenuItem? = null

    /**
     * Click handler for one menu item in function form; with a null action, clicks do nothing.
     */
    private class ItemSelectListener(
        private val action: ActionObject?,
        private val controller: BottomNavigationController,
        private val componentsMap: HashMap<BottomMenuItem, Screen?>
    ) :
        (BottomMenuItem) -> Unit {
        override fun invoke(item: BottomMenuItem) {
            onItemClicked(item)
        }

        private fun onItemClicked(item: BottomMenuItem) {
            val menuAction = action ?: return
            // The flags are written into the shared ActionObject itself, so they stay set for
            // later launches too.
            menuAction.setValue("from_menu", true as Any)
            menuAction.setValue("IS_FROM_MENU", true as Any)
            controller.screen.runOnUiThread { runSelectAction(componentsMap, item, menuAction, controller) }
        }

        companion object {
            private fun runSelectAction(
                componentsMap: HashMap<BottomMenuItem, Screen?>,
                item: BottomMenuItem,
                action: ActionObject,
                controller: BottomNavigationController
            ) {
                // Throws when the action has no target; otherwise the item is remapped to that
                // target before launching.
                val target = action.target!!
                componentsMap[item] = target
                ActivityLauncher.launch(action, controller.screen)
            }
        }
    }

    override fun createView(ctx: Context, parent: ViewGroup): View {
        binding = DataBindingUtil
            .inflate(
                ctx.inflater,
                LayoutIds.navigation_controller_bottom_tab,
                parent,
                false
            )
        return binding.root
    }

    override fun onBind() {
        populateTabs()
        applyTabColors(binding.tabs)
    }

    /**
     * Colours are re-applied after every click handled here.
     */
    override fun onViewClick(v: View) {
        super.onViewClick(v)
        applyTabColors(binding.tabs)
    }

    override val container: ViewGroup get() {
        return binding.content
    }

    /**
     * Filled only for visible tabs and never cleared, so repeated populateTabs calls add entries;
     * when two tabs share a screen, the later tab wins.
     */
    private val menuItemsByScreen = HashMap<Screen, MenuItem>()

    fun populateTabs() {
        val list: List<EventItem> = ScreenMenuLoader
            .getMenuItems()
            .map { m -> EventItem(m) }
        val collection = list.mapNotNull { m -> m.imageId }

        val map2 = EntityStore.createWrapper()
            .findByType("image", collection)
            .map { m -> MediaEntity(m) }.associate { m -> m.id to m }

        val bottomMenu =
            binding.tabs

        val menu = bottomMenu.menu
        menu.clear()

        var visibleCount = bottomMenu.getMaxItemCount()
        val componentsMap = HashMap<BottomMenuItem, Screen?>()
        val allMenuItems = ArrayList<BottomMenuItem>()

        for (item in list) {
            val action = item.entity.location
            val name = item.name
            val media = map2[item.imageId]
            val iconId =
                if (media == null || media.name == null) {
                    // 0 means no icon; the loop below skips setIcon for it.
                    0
                } else {
                    val mediaName = media.name!!
                    JsonParser.parseIconId(screen, mediaName)
                }
            val parsedMenuItem = BottomMenuItem(
                imageResId = iconId,
                text = name,
                action = ItemSelectListener(action, this, componentsMap)
            )
            if (action != null) {
                // Items whose action has no target are stored with a null screen and get no entry
                // in menuItemsByScreen.
                componentsMap[parsedMenuItem] = action.target
            }
            allMenuItems.add(parsedMenuItem)
        }

        // When the tabs do not fit, the last slot is taken by a "more" item
        val hasOverflow = allMenuItems.size > visibleCount
        if (hasOverflow) {
            visibleCount--
        }

        // With 7 items and a capacity of 5, visibleCount becomes 4, items 0 to 3 become tabs and
        // items 4 to 6 go to the dialog; with 3 items, all 3 show.
        val visibleHeader = ArrayList<BottomMenuItem>(
            allMenuItems.subList(
                0,
                minOf(visibleCount, allMenuItems.size)
            )
        )
        for (menuItem in visibleHeader) {
            val menuItemView = menu.add(menuItem.text)
            // Returning false leaves the click to the menu's default handling after the action
            // runs and the tab is checked.
            menuItemView.setOnMenuItemClickListener { item ->
                menuItem.invokeAction()
                selectedItem = item
                DefaultBackground.applyTo(screen)
                item.setChecked(true)
                false
            }
            val icon = menuItem.imageResId
            if (icon != null && icon != 0) {
                menuItemView.setIcon(icon)
            }
            // A visible tab without an action or target is not mapped to any screen.
            componentsMap[menuItem]?.let { target -> menuItemsByScreen[target] = menuItemView }
        }

        // Runs before the "more" entry exists, so a current screen among the overflow items finds
        // no tab to check.
        selectCurrentTab()

        if (hasOverflow) {
            val overflowItems = allMenuItems.subList(visibleCount, allMenuItems.size)
            menu.add(StringResources.more)
                .setIcon(AppResources.ic_baseline_more_horiz_24)
                .setOnMenuItemClickListener { item ->
                    showOverflowMenu(overflowItems)
                    // The current tab is unchecked when the dialog opens.
                    selectedItem?.setChecked(false)
                    true
                }
        }
    }

    fun selectCurrentTab() {
        val menuItems: List<ScreenMenuItem> =
            ScreenMenuLoader.getMenuItems()

        val bottomMenu = binding
            .tabs

        val currentScreen = screen
            .currentComponent

        val startItem = ScreenMenuLookup.findMenuItemForScreen(
            currentScreen, menuItems
        )

        // Menu positions match the loader's order because populateTabs adds tabs in it; -1 when no
        // item matches the current screen, and the size check skips positions beyond the menu.
        val position = menuItems.indexOf(startItem)
        val menu = bottomMenu
            .menu

        if (position >= 0 && menu.size() > position) {
            menu.getItem(position).setChecked(true)
        }
    }

    /**
     * A screen with no visible tab unchecks the previous selection and sets selectedItem to null.
     */
    fun onScreenChanged(screen: Screen) {
        selectedItem?.setChecked(false)
        val item = menuItemsByScreen[screen]
        item?.setChecked(true)
        selectedItem = item
    }

    private fun showOverflowMenu(list: List<BottomMenuItem>) {
        BottomMenuDialog.builder()
            .addItems(list)
            .setOnItemSelect { _ ->
                selectedItem?.setChecked(false)
            }
            .buildDialog()
            .show(screen.supportFragmentManager, null)
    }

    private fun applyTabColors(view: BottomNavigationView) {
        // Checked tabs take the theme's menu element background colour for text and icon; all
        // other states use the dark primary text colour. The empty state set matches any state, so
        // it must stay last.
        val d1 = ContextCompat.getColor(screen, ColorIds.text_dark_primary)

        val i = ThemeManager.getInstance().getColor(ThemeManager.ColorType.MENU_ELEMENT_BACKGROUND_COLOR)

        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val colors = intArrayOf(i, d1)

        val list = ColorStateList(states, colors)

        view.setItemTextColor(list)
        view.setItemIconTintList(list)
        view.setPadding(0, 0, 0, 0)
    }
}
