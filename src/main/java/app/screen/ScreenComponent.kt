/*
 * Builds and runs a screen from its Screen description. onCreate first lets TopBarHelper ensure a
 * top bar, then wraps each region that has components and a same-named template region in a
 * ComponentGroup child. createView inflates the template layout, optionally inside a
 * CoordinatorLayout with a floating fire button, and puts each group's view into the view tagged
 * with its region name. onViewReady then binds the layout, readies the groups and adds the search
 * bar. Events arriving before createView are queued and flushed once the view exists, and back
 * presses go to search, then the access-rule dialog, then the base class.
 */
package app.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.action2.ActionFactory
import app.action2.TemplateRegistry
import app.attach.Event
import app.component.BaseComponent
import app.component.ComponentGroup
import app.dialog.SaasReplaceDialog
import app.entity5.Entity
import app.entity5.Query
import app.entity5.Screen
import app.entity5.Template
import app.json.JsonParser
import app.json.ScreenAccessRules
import app.res.R
import app.search2.ExpandingSearchComponent
import app.session.ActivityNavigator
import app.session.UserManager
import app.settings.SettingsManager
import app.topbar.TopBarComponent
import app.ui.extensions.DefaultBackground
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import search2.SearchState

open class ScreenComponent(obj: Screen, screen: ScreenActivity) : BaseComponent(obj, null) {
    val activity: ScreenActivity
    val components: ArrayList<ComponentGroup> = ArrayList()
    val eventHub: SearchState by lazy { ActivityNavigator.getScreenConfig(this) }
    var eventDispatcher: SearchState = SearchState()

    /**
     * This is resolved during construction, and both onCreate and createView read it.
     */
    private val templateInfo: Template = resolveTemplate()
    /**
     * createView sets this to true once the group views are placed. onEvent reads it to choose
     * between delivering an event and queueing it.
     */
    private var viewAttached: Boolean = false
    protected var isViewAttached: Boolean
        get() = viewAttached
        set(value) = markViewAttached(value)
    /**
     * Holds the events received before the view exists; dispatchPendingEvents empties it.
     */
    val pendingEvents: ArrayList<Event> = ArrayList()
    var screenLayout: ScreenLayout? = null
        private set
    /**
     * Only attachSearch sets this, and handleBackPressed consults it first.
     */
    private var searchComponent: ExpandingSearchComponent? = null

    init {
        this.activity = screen
    }

    override fun getCurrentActivity2(): ScreenActivity {
        return activity
    }

    fun getScreenComponent(): Screen {
        return componentObject as Screen
    }

    /** The screen object the navigators put addBackButton/addCloseButton on. */
    val navigationOptions: Screen get() = getScreenComponent()

    /**
     * Returns null before onCreate fills components, or when no group reports a topbar component.
     */
    fun getTopBar(): TopBarComponent? {
        return findComponent("topbar") as TopBarComponent?
    }

    val topBar: TopBarComponent? @JvmName("topBarValue") get() = getTopBar()

    /**
     * This and the nearby topbar, toolbar and screen properties are aliases that all return the
     * same lookups.
     */
    fun topBar(): TopBarComponent? = getTopBar()

    fun findTopBar(): TopBarComponent? = getTopBar()

    /** The bar that shows what the screen is about (its title); null on screens without one. */
    fun createEntitySource(): TopBarComponent? = getTopBar()

    val toolbar: TopBarComponent? @JvmName("toolbarValue") get() = getTopBar()

    /** The laid-out screen (null until its view is built). */
    val screenView: ScreenLayout? get() = screenLayout

    val topBarComponent: TopBarComponent? @JvmName("topBarComponentValue") get() = getTopBar()

    val screenComponent: Screen @JvmName("screenComponentValue") get() = getScreenComponent()
    val screenObj: Screen get() = getScreenComponent()

    fun findComponent(type: String): BaseComponent? {
        // Asks only the first group that reports the type. If no group does, or that group's
        // lookup finds nothing, the result is null.
        return components.firstOrNull { it.hasComponentType(type) }?.findComponent(type)
    }

    /**
     * Adds a search bar only when the screen has the showSearch param and a content region. The
     * bar goes into the content container after the region views already there.
     */
    private fun attachSearch(rootView: View) {
        val screen = getScreenComponent()
        val showSearch = screen.getBooleanParam("showSearch")
        val hasContent = screen.hasRegion("content")
        if (showSearch && hasContent) {
            val searchComp = ExpandingSearchComponent.create(this)
            this.searchComponent = searchComp
            // The declared non-null type makes this throw if the layout has no R.id.content view.
            val contentContainer: ViewGroup = rootView.findViewById(R.id.content)
            val searchView = searchComp.getOrCreateView(this.activity, contentContainer)
            contentContainer.addView(searchView)
            searchComp.onViewReady(searchView)
        }
    }

    private fun resolveTemplate(): Template {
        val template = getScreenComponent().template
        // A null template or one with a blank name such as "  " both fall back to the registry's
        // "content" template.
        val nullableTemplate: Template? = if (template == null || template.name.isBlank()) null else template
        return nullableTemplate ?: TemplateRegistry.forName("content")
    }

    private fun forEachRegion(action: (BaseComponent) -> Unit) {
        // The children are the groups registered by addChildren in onCreate, so nothing receives
        // events or picks before that.
        this.children.forEach { action(it) }
    }

    /**
     * Uses the fire layout only when the fire module is on, no component has an excluded type, and
     * no list component has isCurrentEvents or a filterComponentId, on any screen but the home
     * screen. For example, one "map" component anywhere turns it off.
     */
    private fun shouldUseFireLayout(): Boolean {
        if (!SettingsManager.instance().isFireModuleEnabled) return false
        val screen = getScreenComponent()
        
        // A screen with no components passes this check, since all() over an empty list is true.
        val allRegionsValid = screen.getRegions().flatMap { it.components }.all { component ->
            val type = component.getType()
            if (type in EXCLUDED_TYPES) return@all false
            if (type == "list") {
                val isCurrentEvents = component.getBoolean("isCurrentEvents", false)
                val hasFilterComponent = component.hasParam("filterComponentId")
                if (isCurrentEvents || hasFilterComponent) return@all false
            }
            true
        }

        if (!allRegionsValid) return false
        return !isHomeScreen()
    }

    private fun isHomeScreen(): Boolean {
        val homeId = SettingsManager.instance().getSettingsHolder().getHomeScreenId()
        return this.getScreenComponent().getId() == homeId
    }

    private fun createRootWithFireButton(context: Context, layoutRes: Int): View {
        val coordinator = CoordinatorLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val inflater = LayoutInflater.from(context)
        // The template is attached straight into the coordinator, so the coordinator is the root
        // view returned.
        inflater.inflate(layoutRes, coordinator)
        // The button is inflated unattached and then added directly. This relies on the
        // ImageButton having no parent, so it must be the root of R.layout.fire_btn, or addView
        // rejects it.
        val buttonView = inflater.inflate(R.layout.fire_btn, coordinator, false)
        val fabButton = buttonView.findViewById<ImageButton>(R.id.fire_btn)
        coordinator.addView(fabButton)
        (fabButton.layoutParams as CoordinatorLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.RIGHT
        fabButton.setOnClickListener { onFireButtonClick(it) }
        return coordinator
    }

    private fun onFireButtonClick(button: View) {
        // The auth action is used only when the fire action is restricted to authorized users and
        // no one is logged in; otherwise the live action is used.
        val action = if (SettingsManager.instance().isFireOnlyForAuthorized && !UserManager.FACTORY.instance().isLoggedIn()) {
            ActionFactory.authAction()
        } else {
            ActionFactory.liveAction()
        }
        this.dispatchAction(action)
    }

    protected fun dispatchPendingEvents(eventsList: MutableList<Event>) {
        // Each event reaches every child before the next event starts. The list is then cleared so
        // a later flush cannot replay it.
        eventsList.forEach { forEachRegion { child -> child.onEvent(it) } }
        eventsList.clear()
    }

    protected fun markViewAttached(attached: Boolean) {
        this.viewAttached = attached
    }

    /**
     * Sets the result on the activity before finishing it.
     */
    fun finishWithResult(resultCode: Int, data: Intent?) {
        this.activity.setResult(resultCode, data)
        this.activity.finish()
    }

    fun hasComponentType(type: String): Boolean {
        // These check the raw Screen description, not the groups built in onCreate, so they also
        // count regions that onCreate skipped.
        return getScreenComponent().getRegions()
            .flatMap { it.components }
            .map { it.getType() }
            .contains(type)
    }

    fun hasAnyComponentType(types: List<String>): Boolean {
        return getScreenComponent().getRegions()
            .flatMap { it.components }
            .map { it.getType() }
            .any { it in types }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The top bar is ensured first, so a generated topbar region is already present when the
        // groups are built below.
        TopBarHelper.attachTopBar(getScreenComponent())
        getScreenComponent().getRegions().forEach { region ->
            if (region.hasComponents()) {
                // A region is skipped when the template defines no region of the same name, even
                // if it has components.
                val matched = templateInfo.getRegions().firstOrNull { it.getName() == region.getName() }
                if (matched != null) {
                    val group = ComponentGroup.Factory.create(region, this)
                    components.add(group)
                }
            }
        }
        // The groups become children before super.onCreate runs.
        this.addChildren(components)
        super.onCreate(savedInstanceState)
    }

    override fun onEntitiesPicked(entities: List<Entity>) {
        forEachRegion { it.onEntitiesPicked(entities) }
    }

    override fun onEvent(eventObject: Event) {
        // Before createView has run, events are kept and later replayed in the order they arrived.
        if (this.viewAttached) {
            forEachRegion { it.onEvent(eventObject) }
        } else {
            pendingEvents.add(eventObject)
        }
    }

    override fun onStop() {
        super.onStop()
        // The default background is applied after the base class has handled the stop.
        DefaultBackground.applyDefaultBackground(this.activity)
    }

    override fun finish2() {
        this.activity.finish()
    }

    override fun finishWithIntent(intent: Intent?) {
        finishWithResult(Activity.RESULT_OK, intent)
    }

    /**
     * This hands the event to ActivityNavigator rather than to this screen's own children.
     */
    override fun propagateEvent(eventObject: Event) {
        ActivityNavigator.dispatchEvent(eventObject)
    }

    override fun createView(context: Context, parent: ViewGroup?): View {
        // The layout name comes from the template name; for example, template "content" looks up
        // the layout resource "template_content".
        val layoutRes = JsonParser.getResourceIdentifier(context, "layout", "template_${templateInfo.name}")
        val rootView: View = if (shouldUseFireLayout()) {
            createRootWithFireButton(context, layoutRes)
        } else {
            LayoutInflater.from(context).inflate(layoutRes, parent, false)
        }
        this.screenLayout = ScreenLayout(templateInfo, rootView)

        components.forEach { group ->
            val container = rootView.findViewWithTag<ViewGroup>(group.regionObject.getName())
            val view = group.getOrCreateView(context, container)
            container?.addView(view)
        }
        // The flag is set only after every group view is placed, so flushed events reach children
        // that already have views.
        this.viewAttached = true
        if (pendingEvents.isNotEmpty()) {
            dispatchPendingEvents(pendingEvents)
        }
        return rootView
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        screenLayout?.bind(getScreenComponent())
        // The !! needs createView to have run first, because that is what gives each group its
        // view.
        components.forEach { it.onViewReady(it.view!!) }
        attachSearch(view)
    }

    override fun toString(): String {
        return "ScreenComponent $components"
    }

    override fun handleBackPressed(): Boolean {
        // The dialog check runs only when search did not consume the press, and the base class is
        // asked only when neither did.
        val handledBySearch = searchComponent?.handleBackPressed() == true
        val handledByDialog = !handledBySearch && tryHandleAction()
        return handledBySearch || handledByDialog || super.handleBackPressed()
    }

    private fun tryHandleAction(): Boolean {
        // Shows the replace-with-exit dialog and consumes the press only when both access rules
        // hold.
        return if (ScreenAccessRules.shouldHideScreen(this) && ScreenAccessRules.isAvailableForUser()) {
            SaasReplaceDialog.showReplaceDialogWithExit(this.activity)
            true
        } else false
    }

    companion object {
        /**
         * A component of any of these types on the screen rules out the fire-button layout.
         */
        private val EXCLUDED_TYPES = listOf("fire", "indoor", "map", "fire_next_event_choose", "INSTANCE", "playlist", "auth", "guide", "fireguide")

        /**
         * Builds a screen for the named template whose content region holds one query for the
         * given component type.
         */
        fun create(template: String, componentType: String, screen: ScreenActivity): ScreenComponent {
            val screenObj = Screen(template)
            screenObj.addComponent("content", Query.createForComponentType(componentType))
            return ScreenComponent(screenObj, screen)
        }

        /**
         * Carries over the source screen's params and wraps its entity in the content query.
         */
        fun createFromComponent(template: String, screenComponent: Screen, screen: ScreenActivity): ScreenComponent {
            val screenObj = Screen(template)
            screenObj.params = screenComponent.params
            screenObj.addComponent("content", Query(screenComponent.entity))
            return ScreenComponent(screenObj, screen)
        }
    }

}
