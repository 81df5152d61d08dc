package app.component

import app.attach.Event
import app.entity5.ActionObject
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.list2.ItemListManager
import app.recycler.ModelItem
import app.synopsis.SynopsisFragment
import app.ui.adapter.SynopsisAdapter
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.EventHook
import io.reactivex.disposables.Disposable
import observable.ObservableModel

// The names the synopsis screens (SynopsisShowFragment, SynopsisListFragment) use for members
// that stand under other names.

/** The parent a component is created with. */
typealias Component = BaseComponent?

/** The component's own object (its params and entity). */
val BaseComponent.model: EntryObject<*, *> get() = componentObject

/** The component that carries out the actions of its children. */
val BaseComponent.navigator: BaseComponent get() = this

fun BaseComponent.open(action: ActionObject) = dispatchAction(action)

fun BaseComponent.putDisposable(tag: String, disposable: Disposable): Disposable = putSubscription(tag, disposable)

fun BaseComponent.error(err: Throwable?, level: String?) = logError(err, level)

/** Builds the screen again, with this component in it. */
fun BaseComponent.reload() = currentActivity.recreate()

val Event.type: String get() = eventType

val Event.data: Any? get() = eventData

val SynopsisFragment.typeName: String get() = fragmentType.type

val SynopsisAdapter.synopsis: SynopsisFragment get() = fragment

/** The entities whose sections are drawn. */
fun app.sectioning.ContactSectionIndexer.setItems(entities: List<Entity>) = setEntities(entities)

/** A screen model for the given entity, holding its params (the playback reads them). */
fun Query.setParams(params: Entity) {
    entity = params
    this.params = params.params
}

fun ItemListManager.handleListError(model: ObservableModel<*>) = updateState(model.toPageResult())

fun ItemListManager.showLoadMoreItem(show: Boolean) = showLoadMore(show)

fun ItemListManager.showConnectionErrorItem(show: Boolean) = showConnectionError(show)

fun ItemListManager.showEmptyDataInfoItem(show: Boolean) = showEmptyData(show)

fun ItemListManager.showProgressItem(show: Boolean) = showProgress(show)

fun ItemListManager.setEmptyDataItem(item: ModelItem<*, *>?) = setEmptyItem(item)

fun ItemListManager.setOnItemClickListener(listener: (ModelItem<*, *>) -> Unit) = subscribeItems(listener)

val ItemListManager.itemsCount: Int get() = getItemCount()

val ItemListManager.adapter: FastAdapter<ModelItem<*, *>> get() = getItemsFlow()

/** The adapter with the given click hook added. */
fun FastAdapter<ModelItem<*, *>>.withDelegate(hook: EventHook<out ModelItem<*, *>>): FastAdapter<ModelItem<*, *>> =
    addEventHook(hook)
