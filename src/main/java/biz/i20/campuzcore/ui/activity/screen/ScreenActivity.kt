/*
 * Hosts one screen component at a time inside a navigation shell picked from settings, and
 * forwards lifecycle calls, back presses, results, pushes and events to both the component and the
 * navigation controller. createIntent registers the screen in FilterRegistry under its hash code
 * and tags the intent with a running screen count. onCreate then restores the screen through
 * ScreenComponentResolver, sets the menu flags, and builds the navigation controller before it
 * builds the component and its view. That order matters because the overridden setContentView
 * needs the navigation controller's view and container. showScreen swaps in another screen inside
 * the same activity.
 */
package biz.i20.campuzcore.ui.activity.screen

import alert.AlertFragment
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.action2.ActionFactory
import app.attach.Event
import app.audio.AudioPlayerFragment
import app.core.CoreApplication
import app.debug.DebugMenuController
import app.entityaction.EntityActionHelper
import app.entity5.Entity
import app.entity5.Screen
import app.entity5.getBoolean
import app.launch.EventInitData
import app.media4.AudioAttachment
import app.push2.PushMessage
import app.screen.ScreenComponent
import app.screen2.AppUpdater
import app.screen2.ScreenComponentResolver
import app.session.AppStateManager
import app.settings.SettingsManager
import app.ui.extensions.DefaultBackground
import app.widget.factory.ScreenFactory
import accessfilter.EntityStore
import logging.Logger
import navigation.NavigationDrawerController
import navigation.controller.NavigationController
import navigation.stack.NavigationStack
import res.AnimIds
import app.res.LayoutIds
import app.res.ResourceIds
import poll.MenuType
import search2.FilterRegistry
import ui.message.ScreenMessageLauncher
import ui.navigation.BottomNavigationController
import app.navigation.NoneNavigationController
import app.launcher.ActivityLauncher

class ScreenActivity : AppCompatActivity() {

    companion object {

        private const val EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID = "EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID"
        private const val EXTRA_MODAL = "EXTRA_MODAL"
        private const val EXTRA_MODAL_IS_CLOSABLE = "EXTRA_MODAL_IS_CLOSABLE"
        private const val EXTRA_SCREEN_NUM = "EXTRA_SCREEN_NUM"
        private const val STATE_COMPONENT_GENERATED_ID = "STATE_COMPONENT_GENERATED_ID"
        /**
         * These saved-state keys use the same strings as the screen property keys below, but they
         * are read from the Bundle, not from the Screen.
         */
        private const val STATE_COMPONENT_MENU_BUTTON = "addMenuButton"
        private const val STATE_COMPONENT_OPENED_FROM_LIST_MENU = "openedFromListMenu"
        private const val COMPONENT_MENU_BUTTON = "addMenuButton"
        /**
         * A second screen property that also turns the menu button on; see initFlags.
         */
        private const val COMPONENT_NEED_MENU = "IS_FROM_MENU"
        private const val COMPONENT_OPENED_FROM_LIST_MENU = "openedFromListMenu"
        private const val FINISHED_COMPONENT = "finishedComponent"

        /**
         * The screen is stored in FilterRegistry under its hashCode, which travels as the id
         * extra, so two screens with equal hash codes share one id. screenNum is incremented
         * before it is stored, so the first intent built in the process carries 1.
         */
        fun createIntent(
            context: Context,
            screen: Screen,
            modal: Boolean = false,
            isModalClosable: Boolean = true,
        ): Intent {
            screenNum++
            val id = screen.hashCode()
            FilterRegistry.putFilter(id, screen)
            return Intent(context, ScreenActivity::class.java)
                .putExtra(EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID, id)
                .putExtra(EXTRA_MODAL, modal)
                .putExtra(EXTRA_MODAL_IS_CLOSABLE, isModalClosable)
                .putExtra(EXTRA_SCREEN_NUM, screenNum)
        }

        /**
         * Process-wide counter that is never reset or decremented here, so only the very first
         * intent gets 1, which isScreenNumOne treats as the first screen.
         */
        private var screenNum = 0

        init {
            // Runs once, when the companion object is first loaded, so AppCompat can load vector
            // drawables from resources.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * The close button is set only when the screen is both modal and closable. For example,
     * modal=true with modalClosable=false writes false.
     */
    private fun createComponent(compObj: Screen): ScreenComponent =
        ScreenFactory.createScreen(compObj, this).also {
            compObj["addCloseButton"] = modal && modalClosable
        }

    /**
     * Runs on the UI thread and replaces only the views inside navigationController.container. The
     * navigation controller itself is kept, so a new screen's menu flags do not change the menu
     * type already shown.
     */
    fun showScreen(newScreenObj: Screen) = runOnUiThread {
        currentComponent.let { currentComponent ->
            currentComponent.onPause()
            currentComponent.onStop()
            currentComponent.onResume()
        }

        initFlags(newScreenObj, null)
        // Clearing modal before createComponent means a replacement screen never gets a close
        // button, and finish() no longer plays the modal slide-out.
        if (modal) modal = false
        val component = createComponent(newScreenObj)
        currentComponent = component
        component.onCreate(null)
        navigationController.container.run container@{
            removeAllViews()
            val smth = component.getOrCreateView(this@ScreenActivity, this@container)
            addView(smth)
            component.onViewReady(smth)
        }
        component.onStart()
        component.onDestroy()
        // Closes the drawer only when the hamburger controller is in use; other controllers yield
        // null and nothing happens.
        hamburgerController?.setDrawerOpen(false)
    }

    /**
     * Acts only when the pending intent's data URI parses into EventInitData and
     * EntityActionHelper asks to go to the event. The preferences and the pending intent are
     * cleared before launching, so the same link is not handled again by the next screen.
     */
    private fun handleIntentData() {
        val intent = AppStateManager.getOrCreateInstance().pendingIntent
        val eventInitData = EventInitData.FACTORY.parseUri(intent?.data)
        if (eventInitData != null) {
            if (EntityActionHelper.getNeedGoToEvent()) {
                EntityActionHelper.clearPreferences()
                AppStateManager.getOrCreateInstance().pendingIntent = null
                ActivityLauncher.launch(
                    ActionFactory.instance.entityScreenAction(
                        Entity.createEntity(
                            eventInitData.eventId,
                            eventInitData.eventType
                        )
                    ),
                    this
                )
            }
        }
    }

    /**
     * After a restore the Bundle values win. On a fresh start the menu button is on if either
     * screen property is true.
     */
    private fun initFlags(screen: Screen, bundle: Bundle?) {
        // Restoring menu button state from saved instance, otherwise using passed argument
        if (bundle != null) {
            addMenuButton = bundle.getBoolean(STATE_COMPONENT_MENU_BUTTON)
            openedFromListMenu = bundle.getBoolean(STATE_COMPONENT_OPENED_FROM_LIST_MENU)
        } else {
            addMenuButton = screen.getBoolean(COMPONENT_MENU_BUTTON) ||
                    screen.getBoolean(COMPONENT_NEED_MENU)
            openedFromListMenu = screen.getBoolean(COMPONENT_OPENED_FROM_LIST_MENU)
            // The flag is removed from the screen, so showing the same Screen object again reads
            // openedFromListMenu as false.
            screen[COMPONENT_OPENED_FROM_LIST_MENU] = null
        }
    }

    /**
     * A menu is built only when addMenuButton is true or the screen's revision equals the settings
     * value. For example, addMenuButton=false with no match gives NoneNavigationController
     * whatever the menu type. A tab bar is also dropped when the screen was opened from the list
     * menu.
     */
    private fun createNavigationController(component: Screen): NavigationController {
        val settings = SettingsManager.instance()
        val userId = settings.cacheTtl
        val ownerId = component.revision
        val ownerMatch = ownerId == userId
        return if (addMenuButton || ownerMatch) {
            when (settings.cacheEntry) {
                MenuType.HAMBURGER -> NavigationDrawerController(this, component)
                MenuType.TAB_BAR -> if (openedFromListMenu) NoneNavigationController(
                    this
                ) else BottomNavigationController(this)

                MenuType.NO_MENU, MenuType.ONE -> NoneNavigationController(this)
            }
        } else {
            NoneNavigationController(this)
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish(), so a modal screen slides out upward while the screen
        // underneath stays in place.
        if (modal) overridePendingTransition(AnimIds.stay, AnimIds.slide_out_up)
    }

    /**
     * listOf evaluates both calls first, so the navigation controller receives the push even when
     * the component already handled it. The result is true if either one handled it.
     */
    fun dispatchPush(pushMessage: PushMessage) = listOf(
        currentComponent.handlePushNotification(pushMessage),
        navigationController.handlePush(pushMessage)
    ).any { it == true }

    override fun attachBaseContext(newBase: Context) {
        // The wrapper is applied before super, so resources of this activity resolve in the app's
        // locale.
        super.attachBaseContext(CoreApplication.localeWrapper().wrap(newBase))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The finished-component name is null when the intent is null or lacks the extra.
        currentComponent.onActivityResult(
            requestCode, resultCode, intent, intent?.getStringExtra(FINISHED_COMPONENT)
        )
        DefaultBackground.applyBackground(this)
    }

    override fun onBackPressed() {
        // && short-circuits, so the component is asked only if the navigation controller declined.
        // The screen is popped from NavigationStack only when both decline.
        if (navigationController.onBackPressed().not() && currentComponent.onBackPressed().not()) {
            NavigationStack.popComponent(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        currentComponent.onConfigurationChanged(newConfig)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.debug("Lifecycle ${hashCode()} create")

        ScreenComponentResolver.instance.applyStatusBarStyle(this)

        supportFragmentManager.beginTransaction().replace(
            ResourceIds.alert_overlay, AlertFragment.newInstance()
        ).commit()

        // modal and modalClosable must be read before createComponent, which uses them to decide
        // the close button.
        modal = intent.getBooleanExtra(EXTRA_MODAL, false)
        modalClosable = intent.getBooleanExtra(EXTRA_MODAL_IS_CLOSABLE, true)
        val component = ScreenComponentResolver.instance.restoreComponent(savedInstanceState, this)
        initFlags(component, savedInstanceState)
        // Must come before setContentView, which asks this controller for its view and container.
        navigationController = createNavigationController(component)
        navigationController.onRestore(savedInstanceState)
        NavigationStack.registerScreen(this, component)
        val comp = createComponent(component)
        currentComponent = comp
        comp.onCreate(savedInstanceState)
        // android.R.id.content is passed as the parent for inflation; the overridden
        // setContentView then builds the shell around the view.
        setContentView(comp.getOrCreateView(this, findViewById(android.R.id.content)))
        setupScreen()
        handleIntentData()
    }

    protected override fun onDestroy() {
        super.onDestroy()
        Logger.debug("Lifecycle ${hashCode()} destroy")
        // Removes this activity's entries from NavigationStack.
        NavigationStack.removeLinesOf(this)
        currentComponent.onResume()
        navigationController.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        currentComponent.onLowMemory()
        navigationController.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("Lifecycle ${hashCode()} pause")
        currentComponent.onPause()
        navigationController.onPause()
        lifecycleHelper.onPause()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            NavigationStack.pipScreen(this)
        } else {
            NavigationStack.unpip(this)
            // On leaving picture-in-picture, the screen finishes if it is now narrower than the
            // background minimum, e.g. 300 dp against a 320 dp minimum.
            finishIfTooNarrow(newConfig)
        }
        Logger.debug("onPictureInPictureModeChanged $isInPictureInPictureMode, $newConfig")
        currentComponent.onModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Reselects the tab after a restore; does nothing when the controller is not a tab bar.
        tabBarController?.selectCurrentTab()
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("Lifecycle ${hashCode()} resume")
        currentComponent.onDestroy()
        navigationController.onResume()
        lifecycleHelper.onResume()
        // Checked on every resume, not only at creation.
        AppUpdater.instance.checkForUpdate(this)
        AppStateManager.getOrCreateInstance().stopSession()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        currentComponent.onSaveInstanceState(savedInstanceState)
        // Stores the screen's modelId alongside both menu flags, so initFlags can read the flags
        // back from this Bundle.
        savedInstanceState.putInt(STATE_COMPONENT_GENERATED_ID, currentComponent.componentObject.modelId)
        savedInstanceState.putBoolean(STATE_COMPONENT_MENU_BUTTON, addMenuButton)
        savedInstanceState.putBoolean(STATE_COMPONENT_OPENED_FROM_LIST_MENU, openedFromListMenu)
    }

    override fun onStart() {
        super.onStart()
        currentComponent.onStart()
        navigationController.onStart()
        lifecycleHelper.onStart()
    }

    override fun onStop() {
        super.onStop()
        Logger.debug("Lifecycle ${hashCode()} stop")
        // The debug helper stops first here and starts last in onStart.
        lifecycleHelper.onStop()
        currentComponent.onStop()
        navigationController.onStop()
    }

    /**
     * Both receivers always get the event, the component first.
     */
    fun dispatchEvent(event: Event) {
        currentComponent.onEvent(event)
        navigationController.onEvent(event)
    }

    fun setupScreen() {
        currentComponent.renderView()
        lifecycleHelper.show()
        // Resolve the app state when this is the first screen
        if (needsInitialLoad()) {
            // Runs only for the first screen. Success is ignored and errors are only logged.
            AppStateManager.getOrCreateInstance().appState.resolveUpdate().subscribe({}, Logger::error)
        }

        // Shows the next queued message each time the screen is set up.
        ScreenMessageLauncher.instance.showNextMessage(this)
    }

    private fun finishIfTooNarrow(configuration: Configuration) {
        if (configuration.screenWidthDp < DefaultBackground.minWidthDp(this)) this.finish()
    }

    /**
     * lateinit: any access before onCreate assigns it, such as dispatchPush or dispatchEvent,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var currentComponent: ScreenComponent

    lateinit var navigationController: NavigationController

    // If true this screen is the first one and App should resolve update
    private fun needsInitialLoad() = isScreenNumOne()

    /**
     * Defaults to -1, so an intent not built by createIntent never counts as the first screen.
     */
    private fun isScreenNumOne() = intent.getIntExtra(EXTRA_SCREEN_NUM, -1) == 1

    // If true this screen uses some menu (hamburger, or maybe bottom bar)
    private var addMenuButton = false

    private var openedFromListMenu = false
    // If true this screen was opened on the top of the other screen
    var modal = false

    /**
     * Built during field initialisation with this activity, before onCreate runs.
     */
    private val lifecycleHelper = DebugMenuController(this)

    private var modalClosable = true

    /**
     * Null unless the navigation controller is a BottomNavigationController.
     */
    val tabBarController get() = navigationController as? BottomNavigationController

    val hamburgerController get() = navigationController as? NavigationDrawerController

    /**
     * The call with a layout id uses the Int overload, so it does not recurse. It inflates the
     * shell, adds the navigation view to navigation_container, wires its clicks, and then places
     * the screen view in the controller's container.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        setContentView(LayoutIds.screen_activity)
        findViewById<ViewGroup>(ResourceIds.navigation_container).let { container ->
            val navigationView = navigationController.createView(this, container)
            container.addView(navigationView)
            navigationController.onViewClick(navigationView)
            navigationController.container.addView(view)
        }
    }

    /**
     * Looks the screen up again by its modelId and shows it only if it is still in EntityStore;
     * otherwise nothing happens.
     */
    fun reloadScreen() {
        val comp = currentComponent.componentObject
        val screen = EntityStore.instance.findByGeneratedId(comp.modelId)
        if (screen != null) {
            showScreen(screen)
        }
    }

    /**
     * Opens the audio player as a dialog fragment, starting at index, which defaults to the first
     * item.
     */
    fun showAudios(audios: List<AudioAttachment>, index: Int = 0) {
        AudioPlayerFragment.FACTORY.createFromAudios(audios, index)
            .show(supportFragmentManager, null)
    }
}
