/*
 * Forms the base node of a tree of UI components, each built from an EntryObject and linked to its
 * parent. Lifecycle calls arrive at a node and are forwarded to every child in its children set.
 * Events go the other way: dispatchEventToRoot climbs parent links to the top node, whose onEvent
 * then fans the event back down. Activity, context, strings and the input and output search states
 * all come from the nearest ScreenComponentBase, found by walking up the parents. Subscriptions
 * are kept in one DefaultTrackable, and the pick and vote flows install a fresh SearchState on the
 * screen before dispatching their action.
 */
package app.component

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.action.ActionHandler
import app.attach.Event
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.entity5.ActionObject
import app.entity5.Entity
import app.entity5.EntryObject
import app.action2.ActionFactory
import app.push2.PushMessage
import app.session.ActivityNavigator
import app.ui.list.EventLogger
import app.ui.list.ListLogger
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import search2.SearchState

/**
 * A null parentComponent makes this the top of its tree, where upward walks and event dispatch
 * stop.
 */
abstract class BaseComponent(
    val componentObject: EntryObject<*, *>,
    val parentComponent: BaseComponent?
) : Trackable, ListLogger {
    /**
     * Every Trackable member below delegates to this one tracker, so a component has a single
     * subscription store.
     */
    private val tracker = DefaultTrackable()
    /**
     * Receives titles, descriptions, messages and log calls; in this class they go nowhere else.
     */
    private val logger = EventLogger()

    /**
     * A hash set, so iteration order is unspecified and adding an equal component twice keeps only
     * one entry.
     */
    protected val children: MutableSet<BaseComponent> = hashSetOf()

    /**
     * Visits children depth first; an override that skips super stops the event from reaching this
     * component's subtree.
     */
    open fun onEvent(eventObject: Event) {
        children.forEach { child -> child.onEvent(eventObject) }
    }

    open fun onPause() {
        children.forEach { child -> child.onPause() }
    }

    /**
     * Titles and descriptions only reach the logger here, each setter through its own logger
     * method.
     */
    open fun setTitle(sequence: CharSequence?) {
        logger.logMessage(sequence)
    }

    open fun setTitleResId(@StringRes resId: Int) {
        logger.logCode(resId)
    }

    open fun setSubtitleResId(@StringRes resId: Int) {
        logger.logLevel(resId)
    }

    open fun setDescriptionResId(@StringRes resId: Int) {
        logger.logInt(resId)
    }

    open fun setDescription(description: CharSequence?) {
        logger.logText(description)
    }

    /**
     * Only records the child for forwarding; the child's parentComponent comes from its own
     * constructor, so upward walks follow that link rather than this set.
     */
    fun addChild(component: BaseComponent) {
        children += component
    }

    fun addChildren(components: List<BaseComponent>) {
        children += components
    }

    open fun onStop() {
        children.forEach { it.onStop() }
    }

    open fun onResume() {
        // In this hierarchy onResume is the teardown hook and onDestroy the resume hook (the hosts
        // call them so): the subscriptions are cleared before the children's.
        clearSubscriptions()
        children.forEach { it.onResume() }
    }

    open fun onDestroy() {
        children.forEach { it.onDestroy() }
    }

    /**
     * Every child gets the same Bundle, so keys written by one are seen by all.
     */
    open fun onCreate(savedInstanceState: Bundle?) {
        children.forEach { child -> child.onCreate(savedInstanceState) }
    }

    open fun onStart() {
        children.forEach { it.onStart() }
    }

    /**
     * True when the component has nothing to show. A plain component is never empty; lists and
     * groups override this.
     */
    open fun isEmpty(): Boolean = false

    open fun onRestart() {
        children.forEach { it.onRestart() }
    }

    /**
     * All children write into the one outState, so two children using the same key overwrite each
     * other, the later in set order winning.
     */
    open fun onSaveInstanceState(outState: Bundle) {
        children.forEach { child -> child.onSaveInstanceState(outState) }
    }

    open fun onEntitiesPicked(entities: List<Entity>) {

    }

    /**
     * The ListLogger overrides map onto the logger's warning, exception and event calls.
     */
    override fun log(text: CharSequence?, level: String?) {
        logger.logWarning(text, level)
    }

    fun getContext(): Context {
        return getCurrentActivity()
    }

    /**
     * Works from any depth because it goes through the screen component found by getRootComponent.
     */
    open fun getCurrentActivity(): ScreenActivity {
        val rootComponent = getRootComponent()
        return rootComponent.activity
    }

    open fun onConfigurationChanged(newConfig: Configuration) {
        children.forEach { child -> child.onConfigurationChanged(newConfig) }
    }

    override fun logError(err: Throwable?, level: String?) {
        logger.logException(err, level)
    }

    /** Logs an error of this component, as the subscriptions' error handlers name it. */
    fun error(err: Throwable?) = logError(err, null)

    open fun onModeChanged(isInMultiWindowMode: Boolean, configuration: Configuration) {
        children.forEach { child -> child.onModeChanged(isInMultiWindowMode, configuration) }
    }

    override fun logMessage(textId: Int, level: String?) {
        logger.logEvent(textId, level)
    }

    /**
     * Throws NullPointerException unless getOrCreateView has set the view first.
     */
    open fun renderView() {
        onViewReady(view!!)
    }

    open fun onViewReady(view: View) {

    }

    /**
     * Returns the nearest screen component among this component and its ancestors,
     * falling back to the current screen component when there is none.
     */
    fun getRootComponent(): ScreenComponentBase {
        // A screen component is its own root, so no walk is needed.
        if (this is ScreenComponentBase) {
            return this
        }
        var r: ScreenComponentBase?
        var root: BaseComponent? = parentComponent
        // Stops at the first ScreenComponentBase going up, or at the top node. Example: C's parent
        // is B and B's parent is A, a screen component; root starts at B, the cast fails, B has a
        // parent so root becomes A, the cast succeeds and A is returned.
        do {
            r = root as? ScreenComponentBase
            if (r != null) {
                break
            } else if (root?.parentComponent == null) {
                break
            }
        } while (root?.parentComponent?.also { root = it } != null)
        // Reached when no ancestor is a screen component, including when this component has no
        // parent; if the navigator also gives null, the !! below throws.
        if (r == null) {
            r = ActivityNavigator.getCurrentScreenComponent()
        }

        return r!!
    }

    open fun createView(ctx: Context, parent: ViewGroup?): View {
        return View(ctx)
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, tag: String?) {
        children.forEach { it.onActivityResult(requestCode, resultCode, data, tag) }
    }

    fun getColor(@ColorRes color: Int): Int {
        return ContextCompat.getColor(getContext(), color)
    }

    /**
     * Returns true in case the component wants to handle the push notification itself.
     * @param pushController push controller.
     * @return true in case the push notification has been intercepted by some sub component.
     */
    open fun handlePushNotification(pushController: PushMessage): Boolean {
        // map runs over all children before any is checked, so every child sees the push even
        // after one has returned true.
        return children.map { it.handlePushNotification(pushController) }.any { it }
    }

    /**
     * Passed upward until some override handles it; at the top the default does nothing.
     */
    open fun finishWithIntent(intent: Intent?) {
        parentComponent?.finishWithIntent(intent)
    }

    fun requireRoot(): View = requireView()

    /**
     * view stays null until getOrCreateView runs.
     */
    fun requireView(): View {
        return view ?: throw RuntimeException("View isn't defined.")
    }

    /** Sends the event to every component of this component's tree, through the root. */
    fun postToAllComponents(eventObject: Event) = dispatchEventToRoot(eventObject)

    /**
     * The recursive call returns Unit, never null, so the run block executes only on the top node,
     * whose onEvent then carries the event down to every descendant.
     */
    protected fun dispatchEventToRoot(eventObject: Event) {
        parentComponent?.dispatchEventToRoot(eventObject) ?: run {
            onEvent(eventObject)
        }
    }

    fun dispatchAction(actionObject: ActionObject) {
        ActionHandler.handleAction(getCurrentActivity(), actionObject)
    }

    /**
     * Unlike dispatchEventToRoot this never calls onEvent; by default it climbs to the top node
     * and stops there.
     */
    open fun propagateEvent(result: Event) {
        parentComponent?.propagateEvent(result)
    }

    /**
     * Compares exact classes, so a subclass of componentClass does not match; the nearest matching
     * ancestor is returned, or null.
     */
    fun <T : BaseComponent> findAncestor(componentClass: Class<T>): T? {
        val acc = arrayListOf<BaseComponent>()
        var r: BaseComponent? = parentComponent
        var result: T? = null
        while (r != null) {
            acc.add(r)
            r = r.parentComponent
        }
        result = getAncestors().firstOrNull { it.javaClass == componentClass } as? T
        return result
    }

    /**
     * Checks the ancestors, not the children, and uses isInstance, so subclasses of componentClass
     * also count.
     */
    fun hasChildOfClass(componentClass: Class<out BaseComponent>): Boolean {
        val result = getAncestors()
            .filter { componentClass.isInstance(it) }
        return result.isNotEmpty()
    }

    fun getAncestors(): List<BaseComponent> {
        var r: BaseComponent? = parentComponent
        val acc = arrayListOf<BaseComponent>()
        while (r != null) {
            acc.add(r)
            r = r.parentComponent
        }
        return acc
    }

    /**
     * Same exact-class rule as findAncestor, applied to this component first.
     */
    fun <T : BaseComponent> findSelfOrAncestor(componentClass: Class<T>): T? {
        return if (javaClass == componentClass) this as T
        else findAncestor(componentClass)
    }

    fun getSelfAndAncestors(): List<BaseComponent> {
        return listOf(this) + getAncestors()
    }

    open fun finish() {
        finishWithIntent(null)
    }

    fun getIntParam(paramKey: String): Int {
        // This component comes first and then its ancestors nearest first, so the nearest value
        // wins. The result is 0 when no object has the key.
        val obj = (listOf(componentObject) + getAncestors().map { it.componentObject }).firstOrNull {
            it.hasParam(paramKey)
        }
        return obj?.getInt(paramKey) ?: 0
    }

    open fun onLowMemory() {
        children.forEach { child -> child.onLowMemory() }
    }

    fun hasType(type: String): Boolean {
        return componentObject.isType(type)
    }

    fun isOfType(type: String): Boolean = hasType(type)

    /**
     * Self and every ancestor are checked; order does not matter here since a key found anywhere
     * gives true.
     */
    fun hasParam(paramKey: String): Boolean {
        return (getAncestors().map { it.componentObject }
                + componentObject).any { it.hasParam(paramKey) }
    }

    fun getString(@StringRes stringResId: Int): String {
        return getCurrentActivity().getString(stringResId)
    }

    /** True when a live broadcast is shown in this component or below it. */
    open fun hasLiveFragment(): Boolean = children.any { it.hasLiveFragment() }

    /**
     * Leaves give false, since any on an empty set is false; isInteractive is not consulted.
     */
    open fun hasInteractiveChildren(): Boolean {
        return children.any { it.hasInteractiveChildren() }
    }

    /**
     * setFlags with the flag as its own mask changes only the fullscreen bit of the activity's
     * window.
     */
    fun enterFullscreen() {
        getCurrentActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    fun exitFullscreen() {
        getCurrentActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * The root screen's eventHub; dispatcher() and inputContext return the same object.
     */
    fun getInputContext(): SearchState {
        return getRootComponent().eventHub
    }

    /**
     * Each call puts a new SearchState on the screen as its eventDispatcher, replacing any earlier
     * one, so getOutputContext returns it from then on.
     */
    fun awaitVote(entity: Entity): Maybe<String> {
        val screen = getRootComponent()
        val outputContext = SearchState()
        screen.eventDispatcher = outputContext
        // The state is installed before dispatching so it is already in place while the action is
        // handled.
        dispatchAction(ActionFactory.votingAction(entity))
        // firstElement gives the first vote emitted, or completes empty if the stream completes
        // without one.
        return outputContext.resultVoteObs
            .firstElement()
    }

    /**
     * A non-null picked entity becomes the only entry passed in; an empty pick result completes
     * the Maybe, otherwise only the first entity is emitted.
     */
    fun goPickSingle(pickAction: ActionObject, picked: Entity?): Maybe<Entity> {
        return goPick(pickAction, mutableListOf<Entity>().also { if (picked != null) it += picked }).flatMapMaybe { entityObjects ->
            Maybe.create { emitter ->
                if (entityObjects.isEmpty()) {
                    emitter.onComplete()
                } else {
                    val firstEntity = entityObjects[0]
                    emitter.onSuccess(firstEntity)
                }
            }
        }
    }

    fun goPick(pickAction: ActionObject, pickedEntities: MutableList<Entity>) : Single<List<Entity>> {
        val screen = getRootComponent()
        // pickedEntities is handed to the new state, which replaces the screen's eventDispatcher
        // before the action is dispatched.
        val outputContext = SearchState(pickedEntities)
        screen.eventDispatcher = outputContext
        dispatchAction(pickAction)
        // firstOrError fails the Single with NoSuchElementException if the stream completes before
        // emitting.
        return outputContext.resultEntitiesObs
            .firstOrError()
            .map { it.toList() }

    }


    fun getFormattedString(@StringRes stringRes: Int, vararg formatArgs: Any): String {
        return getCurrentActivity().getString(stringRes, *formatArgs)
    }

    /**
     * eventDispatcher is the field that goPick and awaitVote replace.
     */
    fun getOutputContext(): SearchState {
        return getRootComponent().eventDispatcher
    }

    override val subscriptions: MutableMap<String, Disposable> get() {
        return tracker.subscriptions
    }

    /**
     * Creates the view only on the first call and caches it in view; later calls return that view
     * and ignore context and parent.
     */
    fun getOrCreateView(context: Context, parent: ViewGroup?) : View {
        return (view ?: createView(context, parent)).also { view = it }
    }

    open fun isInteractive(): Boolean = true

    open fun hasSubscription(subscriptionTag: String): Boolean {
        return tracker.isUnsubscribed(subscriptionTag)
    }

    override fun putSubscription(subscriptionTag: String, disposable: Disposable): Disposable {
        return tracker.putSubscription(subscriptionTag, disposable)
    }

    /**
     * Extension form that calls the tracker's addSubscription with the receiver disposable and
     * tag.
     */
    open fun Disposable.addTo(subscriptionTag: String): Disposable {
        return with(tracker) { addSubscription(subscriptionTag) }
    }

    override fun Disposable.addToComposite(): Disposable {
        return with(tracker) { addToComposite() }
    }


    override fun unsubscribe(subscriptionTag: String) {
        tracker.unsubscribe(subscriptionTag)
    }

    override fun clearSubscriptions() {
        tracker.clearSubscriptions()
    }

    override val compositeDisposable: CompositeDisposable get() {
        return tracker.compositeDisposable
    }

    override fun addToCompositeDisposable(disposable: Disposable): Disposable {
        return tracker.addToCompositeDisposable(disposable)
    }

    /**
     * Set only by getOrCreateView; requireView, requireRoot and renderView depend on it being set.
     */
    var view: View? = null
        private set

    // Property and alternate-name forms of the members above, as the subclasses call them.
    val currentActivity: ScreenActivity @JvmName("currentActivityValue") get() = getCurrentActivity()

    val currentActivity2: ScreenActivity @JvmName("currentActivity2Value") get() = getCurrentActivity2()

    val context: Context @JvmName("contextValue") get() = getContext()

    val rootComponent: ScreenComponentBase @JvmName("rootComponentValue") get() = getRootComponent()

    val inputContext: SearchState @JvmName("inputContextValue") get() = getInputContext()

    val outputContext: SearchState @JvmName("outputContextValue") get() = getOutputContext()

    /** The component object as the query that list and grid components are built from. */
    val viewObj: app.entity5.Query get() = componentObject as app.entity5.Query

    /**
     * currentActivity2 reads through this open function, so overriding it changes that property
     * too, while currentActivity follows getCurrentActivity.
     */
    open fun getCurrentActivity2(): ScreenActivity = getCurrentActivity()

    fun getString2(@StringRes stringResId: Int): String = getString(stringResId)

    fun string(@StringRes stringResId: Int): String = getString(stringResId)

    fun string2(@StringRes stringResId: Int): String = getString(stringResId)

    fun ctx(): Context = getContext()

    fun fetchCurrentScreen(): ScreenComponentBase = getRootComponent()

    fun fetchOutputContext(): SearchState = getOutputContext()

    open fun finish2() = finish()

    fun runAction(actionObject: ActionObject) = dispatchAction(actionObject)

    fun addDisposable(disposable: Disposable): Disposable = addToCompositeDisposable(disposable)

    /**
     * showMessage(Int) makes the same logger call as setDescriptionResId, and
     * showMessage(CharSequence) the same as setDescription.
     */
    fun showMessage(@StringRes messageRes: Int) = logger.logInt(messageRes)

    fun showMessage(message: CharSequence?) = logger.logText(message)

    // Success and error messages go the way showMessage sends them.
    fun success(@StringRes messageRes: Int) = showMessage(messageRes)

    fun success(message: CharSequence?) = showMessage(message)

    fun showError(message: CharSequence?) = showMessage(message)

    fun showError(@StringRes messageRes: Int) = showMessage(messageRes)

    /**
     * Passes the throwable's message, which may be null.
     */
    fun showException(e: Throwable) = showMessage(e.message)

    fun requireActivity(): ScreenActivity = currentActivity

    fun requireContext(): android.content.Context = currentActivity

    /** This component, then its parent, up to the root. */
    val selfAndAncestors: Sequence<BaseComponent>
        /**
         * Built lazily and ends after the component whose parentComponent is null.
         */
        @JvmName("selfAndAncestorsSequence") get() = generateSequence(this) { it.parentComponent }

    /**
     * Returns true when the back press was consumed. By default the children are asked in turn
     * until one consumes it.
     */
    open fun onBackPressed(): Boolean = handleBackPressed()

    /**
     * any stops at the first child that returns true, so later children in set order are not
     * asked.
     */
    open fun handleBackPressed(): Boolean = children.any { it.onBackPressed() }

    fun navigateTo(actionObject: ActionObject) = dispatchAction(actionObject)

    /** Leaves through the given back action (e.g. defaultBackOptions()). */
    fun goBack(backAction: ActionObject) = dispatchAction(backAction)

    /** The context this screen was opened with; results picked here go back through it. */
    fun dispatcher(): SearchState = getInputContext()

    companion object
}
