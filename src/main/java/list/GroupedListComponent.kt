/*
 * Builds a grouped list by passing its own grouping, mapping and decoration methods to
 * GroupedListAdapter. When the guide is enabled, it adds a question icon to the root top bar once
 * the view is ready. Lists whose entities are all polls are grouped with PollGrouper.
 */
package list

import android.view.View
import app.agenda.ListComponent
import app.component.BaseComponent
import app.entity5.Entity
import app.entity5.Query
import app.guide.GuideManagerFactory
import app.polls.PollGrouper
import app.schedule.sections.EntityGroup
import app.topbar.NavigationIcons

class GroupedListComponent(obj: Query, parent: BaseComponent?) :
    ListComponent(obj, parent) {

    companion object {}

    override fun createHowToListView() = GroupedListAdapter(this, ::groupDataEntity, ::mapEntitiesToComponents, ::computeItemDecorations)

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        // The icon is added only when the guide is enabled and the root component has a top bar.
        if (GuideManagerFactory.instance().isEnabled) {
            val responsiveLayout = rootComponent.topBar
            responsiveLayout.run {
                if (responsiveLayout != null) {
                    val context = v.context
                    responsiveLayout.addIconFromData(
                        context,
                        NavigationIcons.buildQuestionIcon()
                    )
                }
            }
        }
    }

    // Lists made only of polls use the poll grouping.
    override fun groupDataEntity(data: List<Entity>): List<EntityGroup> {
        // all() is true for an empty list, so empty data goes to PollGrouper as well.
        return if (data.all { it.isType("poll") }) PollGrouper().group(data) else super.groupDataEntity(data)
    }

}
