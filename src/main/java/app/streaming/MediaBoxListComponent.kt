/*
 * Lists media boxes fetched from the Fire API and opens a box's stream fullscreen when it is
 * tapped. createModelFlow builds a page generator that fetches the boxes, parses the page's data
 * as MEDIA_BOX entities and wraps each one in an EntityObject for the list. isItemSelectable reads
 * the tapped item's target act id. Without one, it sets a subtitle saying the box is not streaming
 * instead of navigating.
 */
package app.streaming

import app.action2.ActionFactory
import app.agenda.ListComponent
import app.broadcast2.BroadcastFragment
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.entity.EntityGenerator
import app.entity5.EntityObject
import app.entity5.Query
import app.event.list.BaseListItem
import app.mediabox.MediaBoxItem
import app.model2.Entity
import app.parse.ZalveroNgWrapper
import app.res.StringResources
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import api.fire.PageResponse
import app.network2.FireApiManager

class MediaBoxListComponent(
    obj: Query,
    parent: BaseComponent?
) : ListComponent(obj, parent) {

    companion object {}

    /**
     * Dispatches a component action that puts the broadcast fragment for the given stream into the
     * "content_fullscreen" target.
     */
    private fun showFullscreen(streamId: Int) {
        val action = ActionFactory.componentAction(
            BroadcastFragment.fromStreamId(streamId),
            "",
            target = "content_fullscreen",
        )
        dispatchAction(action)
    }

    override fun isItemSelectable(listItem: BaseListItem): Boolean {
        // Rows that are not MediaBoxItem, items without a model and boxes with no target act id
        // all fall into the run branch.
        val streamIdToView = when(listItem) {
            is MediaBoxItem -> listItem.model?.targetActId
            else -> null
        } ?: run {
           setSubtitleResId(StringResources.component_media_box_this_box_is_not_streaming)
            // Both branches return true, so every item counts as selectable.
            return true
        }
        showFullscreen(streamIdToView)
        return true
    }

    override fun createModelFlow(): CollectionSource {
        return GeneratedCollection.fromPageGenerator(
            owner = this,
            generator = object : EntityGenerator {
                override fun getContentType(): TypeMatcher {
                    return SingleTypeMatcher(EntityObject.MEDIA_BOX)
                }

                override fun canLoadMore(): Boolean {
                    return true
                }

                // Each call requests the boxes, parses the page data, converts it to entity
                // objects and emits the result as an observable.
                override fun generate(params: Unit) = FireApiManager.current()
                    .getMediaBoxes()
                    .map { parseMediaBoxes(it) }
                    .map { toEntities(it) }
                    .toObservable()

                private fun parseMediaBoxes(it: PageResponse<com.google.gson.JsonObject>): List<Entity> {
                    return ZalveroNgWrapper.current()
                        .parseEntitiesOutside(
                            it.data,
                            EntityObject.MEDIA_BOX,
                            false,
                        )
                }

                private fun toEntities(list: List<Entity>): List<EntityObject> {
                    return list.map { EntityObject(it) }
                }
            }
        )
    }

}
