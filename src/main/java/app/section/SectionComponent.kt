/*
 * Drives a section list from a collection source. Data generated on the list component's model
 * thread is cut to the strategy's item limit, grouped with headers and turned into components on
 * the main thread. The result is then applied to the view. When items are cut off, a
 * WatchAllComponent footer carries the data, and the subscription is registered through
 * addToComposite.
 */
package app.section

import android.content.Context
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.collection.CollectionSource
import app.entity5.Entity
import app.event.list.BaseListItem
import app.list.component.ComputedItems
import app.list.component.ListViewComponent
import app.res.StringResources
import app.res.StyleResources
import app.schedule.sections.EntityGroup
import app.schedule.sections.EntityGrouper
import app.schedule.strategy.ScheduleStrategy
import app.state.LoadState
import app.ui.extensions.editLayoutParams
import app.agenda.EventListView
import app.agenda.ListComponent
import io.reactivex.android.schedulers.AndroidSchedulers

class SectionComponent(
    private val entity: Entity,
    listComponent: ListComponent,
    grouper: (List<Entity>) -> List<EntityGroup>,
    componentFactory: (List<Entity>) -> List<BaseListItem>,
    decoratorsFactory: (Context, List<Entity>) -> List<RecyclerView.ItemDecoration>
) : ListViewComponent(
    listComponent,
    EntityGrouper(grouper),
    componentFactory,
    decoratorsFactory
) {

    override fun bindItemsFlow(vh: EventListView, modelFlow: CollectionSource) {

        // The empty-state container wraps its content, and its text is replaced with the
        // section-gap message and style.
        vh.noDataContainer?.editLayoutParams { it.height = ViewGroup.LayoutParams.WRAP_CONTENT }

        vh.noDataText?.apply {
            TextViewCompat.setTextAppearance(this, StyleResources.ComponentSectionGapTextAppearance)
            setText(StringResources.profile_section_gap)
        }

        addToComposite(
            modelFlow
                .generate(listComponent.modelThread)
                .observeOn(AndroidSchedulers.mainThread())
                .map(::computeComponents)
                .doOnNext { onLoadStateViews(LoadState.ITEMS_READY(it), vh) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Decorations are rebuilt from the cut-down entities, not from the list that
                    // has the header entities added.
                    refreshItemDecorations(vh, it.entities)
                    setComponents(it.components)
                    setFooters(it.footers)
                }, listComponent::error)
        )
    }

    private fun computeComponents(data: List<Entity>): ComputedItems {
        // A null limit keeps everything. For example, 12 entities with a limit of 5 keep the first
        // 5, while 3 entities with a limit of 5 keep all 3 and make no footer.
        val entities = data.take(entityHolder.getMaxItems() ?: data.size)
        // Entities cut off by the item limit are reachable through a trailing "watch all" footer.
        val footer = listOfNotNull(data.takeIf { entities.size < it.size }?.let { buildSectionData(it) })
        val groups = applyGrouper(entities)

        // Each group's header, when present, becomes an entity placed before that group's items,
        // so headers and items alternate in one flat list.
        val entityList = groups.flatMap { group ->
            listOfNotNull(group.sectionHeader?.toEntity(context)) + group.data
        }
        val components = turnIntoComponents(entityList)
        return ComputedItems(entities, components, footers = footer)
    }

    private fun buildSectionData(data: List<Entity>): WatchAllComponent {
        val screen = listComponent.rootComponent
        // The parent's strategy string is passed on, so the watch-all screen builds its result
        // with the same strategy.
        val scheduleStrategy = listComponent.params.getString("strategy")
        val query = WatchAllComponent.create(entity, data, scheduleStrategy)
        return WatchAllComponent(query, screen)
    }

    /**
     * Built from the list component's params when this component is constructed; getMaxItems is
     * read again on every emission.
     */
    private val entityHolder = ScheduleStrategy.FACTORY.create(listComponent.params)

}
