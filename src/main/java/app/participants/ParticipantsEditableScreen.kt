package app.participants

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.network2.ApiManager
import app.R
import io.reactivex.Observable
import com.google.android.material.button.MaterialButton
import app.component.BaseComponent
import controller.ListController
import app.entity5.Query as ComponentContainer
import app.entity5.Entity
import event.ChangeTracker
import com.mikepenz.fastadapter.ISelectionListener
import app.collection.GeneratedCollection as EntityModelFlow
import app.collection.CollectionSource as ModelFlow
import item.ModelItem
import list.ComponentViewHolder
import app.agenda.ListComponent
import listitem.ListItem
import com.mikepenz.fastadapter.select.getSelectExtension
import app.entity.EntityGenerator
import app.search2.SearchBarComponent
import app.json.ThemeColors as ThemeUtil
import app.json.BadgeUtils as ViewUtil

/**
 * Editable participants screen component.
 * Allows users to manage the list of participants by adding/removing users
 * and saves changes via API.
 *
 * Uses component_list_participants_editable.xml layout with:
 * - FrameLayout for search bar
 * - FrameLayout for participants/users list
 * - Save button
 */
class ParticipantsEditableScreen(obj: ComponentContainer, parent: BaseComponent?) :
    ListComponent(obj, parent), ChangeTracker {

    //--- fields ---//
    private val event = params.entity
    /**
     * The grouper holds the live selection and the generator holds the loaded baseline. Saving
     * diffs the two.
     */
    private val grouper = ParticipantsGrouper()
    private val generator = ParticipantsSource(event)
    private var selectedChanged = false

    private val searchBar: SearchBarComponent =
        SearchBarComponent(ComponentContainer().apply { type = "searchBar" }, this)

    override fun createHowToListView(): ListController {
        return object : ListController(
            this@ParticipantsEditableScreen,
            grouper,
            ::mapEntitiesToComponents,
            ::computeItemDecorations
        ) {
            override fun bindItemsFlow(vh: ComponentViewHolder, modelFlow: ModelFlow) {
                super.bindItemsFlow(vh, modelFlow)
                val extension = adapter.getSelectExtension()
                extension.isSelectable = true
                extension.selectionListener = (object : ISelectionListener<app.adapter.ModelItemAdapter> {
                    override fun onSelectionChanged(item: app.adapter.ModelItemAdapter, selected: Boolean) {
                        // Nothing to do on selection change
                    }
                })
            }

            override fun submitItems(items: List<app.adapter.ModelItemAdapter>) {
                // Mark items of selected users
                for (item in items) {
                    // Selection marks are recomputed from selectedEntityIds on every setItems, so
                    // they follow the current selection after each refresh.
                    item.isSelected = this@ParticipantsEditableScreen.grouper.selectedEntityIds.contains(item.identifier.toInt())
                }
                super.submitItems(items)
            }
        }
    }

    override fun createModelFlow(): ModelFlow =
        EntityModelFlow.create(this, generator = object : EntityGenerator {
            override fun generate(params: Unit): Observable<List<Entity>> {
                // Preselect the current participants
                return generator.generate(Unit)
                    .doOnNext {
                        grouper.selectedEntityIds.clear()
                        grouper.selectedEntityIds.addAll(generator.participantsIds)
                    }
            }
        })

    override fun isItemSelectable(listItem: app.event.list.BaseListItem): Boolean {
        toggleSelection(listItem.entity)
        return true
    }

    /**
     * Adds the id if it is absent and removes it if it is present. The refresh lets the list pick
     * up the new selection.
     */
    fun toggleSelection(entity: Entity) {
        val id = entity.id
        if (grouper.selectedEntityIds.contains(id)) {
            // On a MutableList<Int> this call removes the element equal to id, not the item at an
            // index.
            grouper.selectedEntityIds.remove(id)
        } else {
            grouper.selectedEntityIds.add(id)
        }
        selectedChanged = true
        listViewFlow.adapter.notifyAdapterDataSetChanged()
    }

    override fun hasChanges(): Boolean = selectedChanged

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        // The list view built by the superclass is nested inside the inflated layout, which
        // becomes the root returned to the caller.
        val listView = super.createView(ctx, parent)
        // With attachToRoot false, parent only supplies layout params, and the caller attaches the
        // returned view.
        val rootView =
            LayoutInflater.from(ctx)
                .inflate(R.layout.component_list_participants_editable, parent, false)

        // Add search bar to the container
        val searchContainer = rootView.findViewById<FrameLayout>(R.id.search_container)
        searchContainer.addView(searchBar.getOrCreateView(ctx, searchContainer))

        // Add list view to the container
        val listContainer = rootView.findViewById<FrameLayout>(R.id.list_container)
        listContainer.addView(listView)

        // Apply theme to save button
        ThemeUtil.applyTheme(rootView.findViewById<MaterialButton>(R.id.save_btn))

        return rootView
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)

        // Setup save button click listener
        v.findViewById<View>(R.id.save_btn).setOnClickListener {
            saveParticipants()
        }
    }

    /**
     * Save all changes made to the participants list via API.
     */
    private fun saveParticipants() {
        // Show progress
        ViewUtil.showProgressBarAboveWholeScreen()

        // Get initial and current IDs
        val initialIds = generator.participantsIds
        // This is the live selection list itself. The diff below is taken at click time.
        val currentIds = grouper.selectedEntityIds

        // Calculate added and removed IDs using simple list operations
        val addedIds = currentIds - initialIds
        val removedIds = initialIds - currentIds

        // If there are no changes, no need to send request
        if (addedIds.isEmpty() && removedIds.isEmpty()) {
            ViewUtil.hideProgressBarAboveWholeScreen()
            finish2()
            return
        }

        // Only the added and removed ids are sent, not the full list. The screen closes only after
        // the request succeeds.
        addToComposite(
            ApiManager.current().editSchedule(
                event.id,
                addedIds,
                removedIds
            )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally { ViewUtil.hideProgressBarAboveWholeScreen() }
                .subscribe({ onSaved() }, ::error)
        )
    }

    /**
     * Called when participants save request succeeds.
     */
    private fun onSaved() {
        finish2()
    }

    companion object {
        /**
         * Creates a component container for the editable participants list.
         * @param entity The entity whose participants are being edited
         * @return ComponentContainer configured for editable participants list
         */
        fun create(entity: Entity): ComponentContainer {
            // The entity is passed to the constructor and also assigned explicitly.
            return ComponentContainer(entity).also {
                it.type = "PARTICIPANTS_LIST_EDITABLE"
                it.entity = entity
            }
        }
    }
}
