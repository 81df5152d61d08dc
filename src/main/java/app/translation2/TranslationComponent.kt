/*
 * Builds the view for a translation entity. It inflates a layout and, when the parent component is
 * a TranslationFragment, binds an ActivityPanelBinder to that fragment's page component using the
 * comment wrapper and list found in the new layout. It then stores the controllers and sections
 * the binder set up back on the page component. The companion creates a Query for a Broadcast,
 * marked with the TRANSLATION_FIRE type.
 */
package app.translation2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.activity.ActivityPanelBinder
import app.activity.CommentContainer
import app.activity.LabelListeners
import app.activity.ListController
import app.booking.Broadcast
import app.chatchannel.TranslationFragment
import app.component.BaseComponent
import app.component.EntityComponent
import app.entity5.EntryObject
import app.entity5.Query
import app.res.LayoutIds
import app.res.ResourceIds

class TranslationComponent(obj: EntryObject<*, *>, parent: BaseComponent?) :
    EntityComponent(obj, parent) {

    /**
     * The view is inflated with attachToRoot false, so attaching it to parent is left to the
     * caller. With any parent other than a TranslationFragment, the view is returned unbound.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View =
        LayoutInflater.from(ctx).inflate(LayoutIds.view_translation_fire_component, parent, false).apply {
            (parentComponent as? TranslationFragment)?.let { sheetFragment ->
                val binder = ActivityPanelBinder()
                // The !! makes a TranslationFragment without a pageComponent throw a
                // NullPointerException at this point.
                val pageComponent = sheetFragment.pageComponent!!
                binder.bind(
                    pageComponent,
                    pageComponent.run {
                        // Label click and drag listeners are passed only when the page component
                        // is not playing; during playback the binder gets null.
                        if (isPlaying) {
                            null
                        } else {
                            LabelListeners(labelClickListener, labelDragListener)
                        }
                    },
                    listListeners = ListController(),
                    commentContainer = CommentContainer(findViewById(ResourceIds.comment_input_wrapper)),
                    recyclerView = findViewById(ResourceIds.list)
                )
                // This runs after bind, so the page component receives the controllers and
                // sections the binder set up for this view.
                pageComponent.run {
                    commentHolder = binder.commentController
                    timelineHolder = binder.listController
                    fireGraphHolder = binder.labelSection
                    liveCommentHolder = binder.reviewSection
                }
            }
        }

    companion object {

        /**
         * The type is set inside also, so each caller receives a Query that is already marked
         * TRANSLATION_FIRE.
         */
        fun create(t: Broadcast): Query =
            Query(t).also { broadcastEntityObject ->
                broadcastEntityObject.setType("TRANSLATION_FIRE")
            }
        /**
         * factory returns the companion itself, and createQuery is another name for create.
         */
        val factory get() = this
        fun createQuery(t: Broadcast) = create(t)
    }
}
