/*
 * Lists sponsor organizations by combining locally filtered entities with remote ones, then
 * grouping them into sections by related entity. It owns the position state: SponsorListLoader
 * clears it and PositionFilter fills it on each load, and SponsorItemFactory reads it when
 * grouping. The viewMode that grouping sets on each item decides how that item's component is
 * built.
 */
package app.sponsors

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.agenda.ListComponent
import app.component.factory.FullComponentFactory
import app.component.factory.SimpleComponentFactory
import app.component.IComponentParent
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.entity.CombinedEntityGenerator
import app.entity.RemoteEntityGenerator
import app.entity5.EntityObject
import app.entity5.Query
import app.event.list.BaseListItem
import app.schedule.sections.EntityGroup
import io.reactivex.android.schedulers.AndroidSchedulers

class SponsorListFragment(obj: Query, parent: IComponentParent?) :
    ListComponent(obj, parent) {

    /**
     * Ids recorded per related entity, keyed by the entity itself.
     */
    val positionsByEntity = mutableMapOf<EntityObject, List<Int>>()
    /**
     * Ids from filters whose relType matches no related entity.
     */
    val positions = mutableListOf<Int>()
    val entities = params.relatedEntities
    val filters = params.filters

    override fun createModelFlow(): CollectionSource {
        // The local loader comes first and the remote generator second, both scheduled on the main
        // thread.
        val generator = CombinedEntityGenerator(
            SponsorListLoader(this),
            RemoteEntityGenerator.create(
                collectionComponent = params,
                scheduler = AndroidSchedulers.mainThread()
            ),
            AndroidSchedulers.mainThread()
        )
        return GeneratedCollection.create(this, generator = generator)
    }

    override fun createLayoutManager(ctx: Context): RecyclerView.LayoutManager {
        // Uses a two-column staggered grid when there are related entities, and the base layout
        // otherwise.
        return if (entities.isEmpty()) super.createLayoutManager(ctx) else {
            StaggeredGridLayoutManager(2, layoutOrientation)
        }
    }

    override fun createComponent(itemObj: Query): BaseListItem {
        val viewMode = itemObj.entity.getString("viewMode")
        // Only "grid" gets the simple factory; any other or missing viewMode gets the full one.
        return (if (viewMode == "grid") SimpleComponentFactory() else FullComponentFactory())
            .createComponent(
                itemObj,
                this
            )
    }

    override fun groupEntities(data: List<EntityObject>): List<EntityGroup> {
        return SponsorItemFactory(this).group(data)
    }

    companion object {}
}
