/*
 * Shows a sectioned list: paged model flows get a synopsis mapper, each set of entities is grouped
 * into sections by one decoration tied to listAdapter, and stopping the component reports the
 * screen as left.
 */
package app.component

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import lifecycle.ScreenTracker
import app.agenda.ListComponent
import mapping.SynopsisMapper
import app.entity5.Entity
import model.ScreenModel
import modelflow.ModelFlow
import modelflow.PagedModelFlow
import sections.SectionGrouper
import branch.SectionDecoration

open class SynopsisListFragment (
    obj: ScreenModel,
    parent: Component
) : ListComponent(obj, parent)
{
    override fun createModelFlow(): ModelFlow {
        return super.createModelFlow().also {
            // Only paged flows get the synopsis mapper. Other flow kinds are returned unchanged.
            if(it is PagedModelFlow) {
                it.setMapper(SynopsisMapper())
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving is reported only after the parent's stop handling has run.
        ScreenTracker.onLeave(currentActivity2)
    }

    /**
     * A single decoration groups the given entities into sections for listAdapter.
     */
    override fun createDecorations(
        ctx: Context, entities: List<Entity>): List<RecyclerView.ItemDecoration> =
        listOf(
            SectionDecoration(
                ctx,
                SectionGrouper()
                    .apply {
                        // The grouper receives the entities before the decoration is built around
                        // it.
                        setItems(entities)
                    },
                listAdapter
            )
        )
}
