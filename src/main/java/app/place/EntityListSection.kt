/*
 * Turns a list of entities into list views by building a component for each one and wrapping it in
 * a ModelItemAdapter. The adapters are built once at construction, and their models are registered
 * as children of the parent component in init. The companion can build one section for all
 * entities related by a type, or one divided, titled section per relation group.
 */
package app.place

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.adapter.ModelItemAdapter
import app.component.ViewComponent
import app.component.factory.FullComponentFactory
import app.entity5.Entity
import app.event.list.BaseListItem
import app.json.NameResolver
import app.ui.list2.ListPanel
import richtext.PlainTextPart
import ui.text.TextStyle

class EntityListSection(
    parent: ViewComponent,
    private val entities: List<Entity>, ) : ListPanel(parent) {

    /**
     * Builds the component for each entity; a new factory is made per section.
     */
    val cache = FullComponentFactory()

    /**
     * Each created component is cast to BaseListItem, so a factory result of any other type throws
     * a ClassCastException here.
     */
    private val entityAdapters = entities
        .map {
            cache.create(it, parentComponent)
        }
        .map {
            ModelItemAdapter(it as BaseListItem)
        }

    /**
     * Runs after entityAdapters is set, because property initializers and init blocks run in
     * declaration order.
     */
    init {
        entityAdapters
            .map { it.model as BaseListItem }
            .also {
                parent.addChildren(it)
            }
    }

    override fun hasContent(): Boolean {
        return entities.isNotEmpty()
    }

    /**
     * Each call gets a new holder from every adapter and binds it with an empty payload list,
     * returning the holders' root views.
     */
    override fun buildItems(ctx: Context, parent: ViewGroup): List<View> {
        return entityAdapters.map {
            val holder = it.getViewHolder(parent)
            it.bindViewHolder(holder, mutableListOf())
            holder.root
        }
    }

    companion object Factory {
        /** The factory under the name callers use. */
        val FACTORY get() = this

        fun create(parent: ViewComponent, type: String): EntityListSection {
            val entity = parent.componentObject.entity
            return EntityListSection(parent, entity.getRelatedByType(type))
        }

        /**
         * For example, a type with two groups of 3 and 1 entities yields two
         * DividedSectionComponents, whose titles are resolved from each group key, the type and
         * the counts 3 and 1.
         */
        fun createGrouped(parent: ViewComponent, type: String, titleStyler: TextStyle?): SectionList {
            val entity = parent.componentObject.entity
            val groups = entity.groupByRelation(type)

            return groups
                .map { e ->
                    val part1 = NameResolver.instance.resolveName(e.key, type, e.value.size)
                    val title = PlainTextPart(parent, titleStyler, part1)
                    val body = EntityListSection(parent, e.value)

                    DividedSectionComponent(parent, title, body)
                }
                .let {
                    SectionList(parent, it)
                }
        }
    }
}
