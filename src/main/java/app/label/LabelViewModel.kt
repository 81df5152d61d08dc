package app.label

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.action2.ActionFactory
import app.component.BaseComponent
import app.component.EntityComponent
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.launcher.ActivityLauncher
import app.place2.Venue
import app.res.LayoutIds
import app.res.StringResources
import app.view.ViewVisibility

/**
 * The structure tab of a place ("PLACE_STRUCTURE"): the places it lies in, the places inside it,
 * its exhibitors and its partners, each group under its title. A tap on a row opens that entity.
 * Groups without entries are left out.
 */
class LabelViewModel(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(obj, parent) {

    companion object {
        /** The tabs adapter builds the structure tab from the place typed as "PLACE_STRUCTURE". */
        fun createQuery(place: Venue): Query = Query(place).also { it.type = "PLACE_STRUCTURE" }
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View =
        LayoutInflater.from(ctx).inflate(LayoutIds.component_place_structure, parent, false)

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        val container = view as LinearLayout
        // Cleared first so that a repeated onViewReady does not stack the groups twice.
        container.removeAllViews()
        addGroup(container, StringResources.component_place_structure_parents_title, entity.getAncestors())
        addGroup(container, StringResources.component_place_structure_children_title, entity.getChildren())
        addGroup(container, StringResources.component_place_structure_exhibits_title, entity.getRelatedByType("exhibit"))
        addGroup(container, StringResources.component_place_structure_partners_title, entity.getRelatedByType("organization"))
    }

    private fun addGroup(container: LinearLayout, titleRes: Int, entities: List<Entity>) {
        if (entities.isEmpty()) return
        val padding = ViewVisibility.toPx(16)
        container.addView(TextView(container.context).apply {
            setText(titleRes)
            setTypeface(typeface, Typeface.BOLD)
            setPadding(padding, padding, padding, padding / 2)
        })
        entities.forEach { related ->
            container.addView(TextView(container.context).apply {
                text = related.getString("name")
                setPadding(padding, padding / 2, padding, padding / 2)
                setOnClickListener {
                    ActivityLauncher.launch(ActionFactory.openEntityAction(related), this@LabelViewModel)
                }
            })
        }
    }
}
