/*
 * Provides the base list component for pickers. It hands selection to a PickerBase that is either
 * single-select or multi-select, chosen by the Query's IS_SINGLE_PICK flag. Tapping an item
 * toggles it in that picker. The done icon in the top bar publishes the selection and then
 * dispatches a default component. The companion factories build ActionObjects through a chain of
 * function objects: a screen named after the title, a "content" region, an optional "searchBar"
 * container, and a "list_picker" container set up by a Query initializer that also stores
 * IS_SINGLE_PICK.
 */
package app.list

import app.R
import app.agenda.ListComponent
import app.component.BaseComponent
import app.entity5.ActionObject
import app.entity5.ComponentGroup
import app.entity5.Entity
import app.entity5.Query
import app.entity5.Screen
import app.entity5.getBoolean
import app.event.list.BaseListItem
import app.filter4.ContentFilter
import app.list.component.ListViewComponent
import app.meeting.Expirable
import app.paging.createComponent
import app.paging.createDefaultComponent
import app.paging.createNamedComponent
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.findOrCreateContainer
import app.picker3.MultiSelectPicker
import app.picker3.PickerBase
import app.picker3.SingleSelectPicker
import android.view.View
import sort.SortFactory

open class PickerListComponent(obj: Query, parent: BaseComponent?) :
		ListComponent(obj, parent), Expirable {

	/** A picker list has no end time, so it never expires. */
	override val isExpired: Boolean get() = false

	/**
	 * Built lazily, so the picker is created on first use. The flag decides between
	 * SingleSelectPicker and MultiSelectPicker.
	 */
	private val delegate: PickerBase by lazy {
		if (obj.getBoolean("IS_SINGLE_PICK")) {
			SingleSelectPicker(this)
		} else {
			MultiSelectPicker(this)
		}
	}

	/**
	 * Read eagerly at construction from the same key the delegate uses, so isSinglePick can answer
	 * without creating the delegate.
	 */
	private val singlePick = obj.getBoolean("IS_SINGLE_PICK")

	/**
	 * The adapter gets the selection delegate plus three lambdas that forward grouping, item
	 * mapping and decorations back to this component's own methods.
	 */
	override fun createHowToListView(): ListViewComponent =
			SelectionListAdapter(
					this,
					delegate,
					{ groupDataEntity(it) },
					{ mapEntitiesToComponents(it) },
					{ context, entities -> computeItemDecorations(context, entities) })

	/**
	 * Toggles the item's entity in the picker as a side effect, then always reports the item as
	 * selectable.
	 */
	override fun isItemSelectable(listItem: BaseListItem): Boolean {
		selectEntity(listItem.entity)
		return true
	}

	/**
	 * Open, so subclasses can change what a tap does. By default the entity is toggled in the
	 * delegate.
	 */
	open fun selectEntity(entity: Entity) {
		delegate.toggleEntity(entity)
	}

	fun isSinglePick(): Boolean = singlePick

	override fun onViewReady(v: View) {
		super.onViewReady(v)
		// topBar is a safe call, so with no top bar no done icon is added.
		rootComponent.topBar?.addIcon(R.drawable.ic_done, ::onConfirmClick, "DONE_ICON_TAG")
		viewHolder.itemView.setBackgroundResource(android.R.color.white)
	}

	/**
	 * The selection is published before the default component is dispatched.
	 */
	private fun onConfirmClick() {
		delegate.publishSelection()
		dispatchAction(createDefaultComponent())
	}

	companion object Factory {

		/**
		 * The title serves as both the component name and the screen's "name" value. Any
		 * navigation type other than "modal" or "next" throws IllegalStateException.
		 */
		fun createEntityPicker(title: String,
		                       single: Boolean,
		                       entityType: String,
		                       needSearch: Boolean,
		                       navigationType: String): ActionObject = when (navigationType) {
			"modal" ->
				createComponent(title, EntityPickerInit(title, needSearch, EntityTypeInit(entityType, single)))

			"next" ->
				createNamedComponent(title, EntityPickerInit(title, needSearch, EntityTypeInit(entityType, single)))

			else -> throw IllegalStateException("Picker may be only modal and next. Passed type is = $navigationType.")
		}

		/**
		 * The caller's pickerInit sets up the list Query and is wrapped so that the single flag is
		 * also stored. Defaults give a modal single-pick picker without a search bar.
		 */
		fun createPicker(title: String = "",
		                 single: Boolean = true,
		                 pickerInit: (Query) -> Unit,
		                 needSearch: Boolean = false,
		                 navigationType: String = "modal"): ActionObject = when (navigationType) {
			"modal" ->
				createComponent(title, CustomPickerInit(title, needSearch, PickerInitWrapper(pickerInit, single)))

			"next" ->
				createNamedComponent(title, CustomPickerInit(title, needSearch, PickerInitWrapper(pickerInit, single)))

			else -> throw IllegalStateException("Picker may be only modal and next. Passed type is = $navigationType.")
		}

		private class EntityPickerInit(private val title: String,
		                               private val needSearch: Boolean,
		                               private val entityTypeInit: (Query) -> Unit
		) : (ActionObject) -> Unit {

			override fun invoke(p1: ActionObject) {
				p1.setTarget(createScreen(EntityScreenInit(title, needSearch, entityTypeInit)))
			}

			private class EntityScreenInit(private val name: String,
			                               private val needSearch: Boolean,
			                               private val content: (Query) -> Unit) : (Screen) -> Unit {

				override fun invoke(screen: Screen) {
					screen.putValue("name", name)
					screen.findOrCreateComponentRegion(
							"content",
							EntityRegionInit(needSearch, content))
				}

				private class EntityRegionInit(
						private val needSearch: Boolean,
						private val content: (Query) -> Unit
				) : (ComponentGroup) -> Unit {

					override fun invoke(region: ComponentGroup) {
						// The search bar container is created only when needSearch is true, and
						// before the list container.
						if (needSearch) { region.findOrCreateContainer("searchBar") }
						val container = region.findOrCreateContainer("list_picker")
						container.apply(content)
					}
				}
			}
		}

		private class EntityTypeInit(private val entityType: String, private val single: Boolean) :
				(Query) -> Unit {

			override fun invoke(p1: Query) {
				// Restricts the list to the given entityType through a ContentFilter, sets
				// geoFilter from SortFactory.byField(), and stores the single-pick flag.
				p1.addFilter(ContentFilter().apply { putValue("entityType", this@EntityTypeInit.entityType) })
				p1.geoFilter = SortFactory.byField()
				p1.setValue("IS_SINGLE_PICK", single)
			}
		}

		private class PickerInitWrapper(private val pickerInit: (Query) -> Unit, private val single: Boolean) :
				(Query) -> Unit {

			override fun invoke(p1: Query) {
				// The caller's initializer runs first, so IS_SINGLE_PICK is written after it, and
				// any value the initializer gave that key is replaced by single.
				pickerInit(p1)
				p1.setValue("IS_SINGLE_PICK", single)
			}
		}

		private class CustomPickerInit(private val title: String,
		                               private val needSearch: Boolean,
		                               private val pickerInit: (Query) -> Unit) : (ActionObject) -> Unit {

			override fun invoke(p1: ActionObject) {
				p1.setTarget(createScreen(CustomScreenInit(title, needSearch, pickerInit)))
			}

			private class CustomScreenInit(private val name: String,
			                               private val needSearch: Boolean,
			                               private val content: (Query) -> Unit)
				: (Screen) -> Unit {

				override fun invoke(screen: Screen) {
					// A blank title is stored as given here, with no fallback caption.
					screen.putValue("name", name)
					screen.findOrCreateComponentRegion(
							"content",
							CustomRegionInit(needSearch, content))
				}

				private class CustomRegionInit(
						private val needSearch: Boolean,
						private val content: (Query) -> Unit
				) : (ComponentGroup) -> Unit {

					override fun invoke(region: ComponentGroup) {
						if (needSearch) { region.findOrCreateContainer("searchBar") }
						val container = region.findOrCreateContainer("list_picker")
						container.apply(content)
					}
				}
			}
		}
	}
}
