/*
 * A screen component that puts a menu component inside a DrawerLayout and passes this screen's
 * lifecycle, push and event calls on to that menu. The menu is resolved once at construction from
 * the default menu component id, and UnknownComponent stands in when nothing is found. createView
 * inflates the drawer layout, places the menu's view in secondLayout and attaches the drawer
 * listener. Each forwarded lifecycle hook runs super first and then the menu hook. binding is
 * lateinit, so container, isDrawerOpen and setDrawerOpen need createView to have run first.
 */
package navigation

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import accessfilter.EntityStore
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import app.R
import app.attach.Event
import app.component.BaseComponent
import app.component.UnknownComponent
import app.databinding.DrawerBinding
import app.database.repository.ScreenComponentCache
import app.database.repository.TemplateRepository
import app.entity5.Screen
import app.instance.ui.SaasMenuItemView
import app.json.ScreenAccessRules
import app.paging.inflater
import app.push2.PushMessage
import app.screen.ScreenLayout
import app.settings.SettingsManager
import app.state.AppState
import app.widget.factory.ScreenFactory
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import logging.Logger
import screen.part.ScreenComponent

class NavigationDrawerController(activity: ScreenActivity, sc: Screen) : ScreenComponent(activity) {
    /**
     * Built before any view exists; the UnknownComponent fallback means the forwarding methods
     * never work on a null menu.
     */
    private val menuComponent = resolveMenuComponent(activity, sc) ?: UnknownComponent.Factory.create()
    private lateinit var binding: DrawerBinding

    override fun createView(ctx: Context, grp: ViewGroup): android.view.View {
        binding = DataBindingUtil.inflate(ctx.inflater, R.layout.navigation_controller_drawer, grp, false)
        binding.secondLayout.addView(menuComponent.getOrCreateView(ctx, binding.secondLayout))
        bindDrawer(binding)
        return binding.root
    }

    override fun onBind() {
        menuComponent.renderView()
    }

    /**
     * Consumes the back press only by closing an open drawer; returning false lets the caller
     * handle it as usual.
     */
    override fun onBackPressed(): Boolean {
        return if (isDrawerOpen()) {
            setDrawerOpen(false)
            true
        } else false
    }

    /**
     * Push messages are handled only by the menu component.
     */
    override fun handlePush(message: PushMessage) = menuComponent.handlePushNotification(message)

    /**
     * The restored bundle reaches the menu through its onCreate, after the base class restores its
     * own state.
     */
    override fun onRestore(b: Bundle?) {
        super.onRestore(b)
        menuComponent.onCreate(b)
    }

    override fun onStart() {
        super.onStart()
        menuComponent.onStart()
    }

    override fun onEvent(event: Event) {
        super.onEvent(event)
        menuComponent.onEvent(event)
    }

    override fun onPause() {
        super.onPause()
        menuComponent.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A component's resume hook is onDestroy and its teardown hook onResume (see BaseComponent).
        menuComponent.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        menuComponent.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        menuComponent.onResume()
    }

    override fun onHide() {
        super.onHide()
        menuComponent.onLowMemory()
    }

    /**
     * Screen content goes into the drawer's content frame, which the listener also slides.
     */
    override val container: ViewGroup get() = binding.content

    /**
     * The drawer is always on the left; setDrawerOpen uses the same gravity.
     */
    fun isDrawerOpen() = binding.drawer.isDrawerOpen(Gravity.LEFT)

    fun setDrawerOpen(value: Boolean) {
        // The drawer view may be missing; log instead of crashing
        try {
            if (value) binding.drawer.openDrawer(Gravity.LEFT)
            else binding.drawer.closeDrawer(Gravity.LEFT)
        } catch (error: IllegalArgumentException) {
            // The log records the current component and menu style, to help trace why no left
            // drawer was found.
            Logger.logError(error, "Drawer not found for ${screen.currentComponent} with screenStrategy = ${AppState.menuStyle}")
        }
    }

    private fun bindDrawer(binding: DrawerBinding) {
        // The listener receives the content frame and the drawer, so it can translate the content
        // and change the lock mode.
        binding.drawer.addDrawerListener(NavigationDrawerListener(menuComponent, this, binding.content, binding.drawer, screen))
        // Starts unlocked; the listener locks the drawer while it settles and unlocks it again on
        // close.
        binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        val item = (menuComponent as? SaasMenuItemView)
        // The footer source is the eventsMenuList of a SaasMenuItemView, or else the menu itself
        // if it is an app.screen.ScreenComponent. If neither applies, or the screenView is null,
        // no footer is passed to the drawer.
        val sc = item?.eventsMenuList ?: (menuComponent as? app.screen.ScreenComponent)
        val c = sc?.screenView
        if (c != null) binding.drawer.set(c.footer)
    }

    private fun resolveMenuComponent(activity: ScreenActivity, sc: Screen): BaseComponent? {
        // Flattens the components of all regions, so one matching type anywhere marks this as an
        // instance screen.
        val params = sc.regions.map { r -> r.components }.flatMap { cl -> cl }.asIterable()
        val instanceScreen = params.any { c -> ScreenAccessRules.instanceScreenKeys.contains(c.type) }

        // Instance screens take their menu id from the SaaS settings, and all other screens from
        // the current settings.
        val scId = if (instanceScreen) SettingsManager.requireSaas().settingsHolder.defaultMenuComponentId
        else SettingsManager.current.settingsHolder.defaultMenuComponentId

        // No entity for the id gives null, which the constructor replaces with UnknownComponent.
        val screenModel = EntityStore.findByLongId(scId)
        return screenModel?.let { screen ->
            ScreenComponentCache().updateObject(screen) { r, s ->
                s.owner = TemplateRepository.queryByName(r, "hamburger_menu")
                // The cached model gets the hamburger_menu template as owner and
                // SLEEP_UPDATERS_ON_START set to true, before createScreen is called with it.
                s.put(r, "SLEEP_UPDATERS_ON_START", true)
            }
            ScreenFactory.createScreen(screen, activity)
        }
    }

    companion object
}
