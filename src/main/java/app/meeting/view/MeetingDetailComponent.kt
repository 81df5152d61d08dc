/*
 * Builds the detail screen for a meeting entity as one vertical LinearLayout and fills it with
 * parts once its view exists. createView makes the layout, stores it in table and reads the parent
 * component's "action" value. onViewReady relies on both being set, and then attaches parts in
 * top-to-bottom order: the image, the inherited poll and option parts, and a group of form,
 * action, summary, text and related-entity parts. Events reach the shared form part through
 * onEvent after the base class has handled them.
 */
package app.meeting.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import app.R

import app.component.BaseComponent as Component

import app.poll.vote.EntityVotePart as DetailComponent

import app.attach.Event as EventObject

import forms.FormPart

import media.ImagePart

import parts.ActionPart
import parts.Part
import parts.PartGroup
import parts.RelatedEntitiesPart
import parts.SectionPart

import spacers.SpacerPart

import structure.ComponentDefinition

import ui.text.BoldTextStyle

import summary.SummaryPart

import textparts.HeaderPart
import richtext.ResourceTextPart as TextPart

class MeetingDetailComponent(
    obj: ComponentDefinition<*, *>,
    parent: Component?
) : DetailComponent(obj, parent) {

    /**
     * Set in createView, and reading it before then throws, so parts can only be attached after
     * the view has been created.
     */
    private lateinit var table: LinearLayout

    /**
     * Null until createView runs, so isPurchase is false before then; it is read only when
     * onViewReady builds the ActionPart.
     */
    private var action: String? = null

    private val isPurchase: Boolean get() { return action == "purchase" }

    /**
     * One instance for the component's whole lifetime, so the events forwarded in onEvent reach
     * the same part that onViewReady attaches to the layout.
     */
    private val formComponent = FormPart(
        this, TextPart(this, "name", BoldTextStyle(20f))
    )

    private fun createExhibitsSection(ctx: Context): SectionPart {
        return SectionPart(
            this,
            HeaderPart(
                this, BoldTextStyle(), ctx.getString(R.string.component_place_structure_exhibits_title)
            ),
            RelatedEntitiesPart.FACTORY.create(this, "exhibit")
        )
    }

    private fun createCompaniesSection(ctx: Context): SectionPart {
        return SectionPart(
            this,
            HeaderPart(
                this, BoldTextStyle(), ctx.getString(R.string.companies)
            ),
            RelatedEntitiesPart.FACTORY.create(this, "organization")
        )
    }

    override fun onEvent(eventObject: EventObject) {
        super.onEvent(eventObject)
        formComponent.onEvent(eventObject)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View =
        LinearLayout(ctx).also {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.orientation = LinearLayout.VERTICAL
            it.dividerDrawable = ContextCompat.getDrawable(ctx, R.drawable.divider_8dp)
            // SHOW_DIVIDER_MIDDLE draws the 8dp divider only between children, not above the first
            // or below the last.
            it.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            action = parentComponent?.componentObject?.getString("action")
            table = it
        }

    override fun onViewReady(v: View) {
        super.onViewReady(v)

        val ctx = v.context

        // Receives the entities related by type assetImage; its view is attached first, so it sits
        // at the top of the layout.
        val assetImage: Part =
            ImagePart(this, componentObject.entity.getRelatedByType("assetImage"))
        assetImage.attachTo(table)

        pollCorePart.attachTo(table)

        entityOptionsPart.attachTo(table)

        // Grouped parts keep the list order, so the spacers separate the form, the action and the
        // summary in the same order the list shows.
        PartGroup.create(
            this,
            listOf(
                formComponent,
                SpacerPart.factory.create(this),
                ActionPart(this, isPurchase),
                SpacerPart.factory.create(this),
                SummaryPart(this),
                TextPart(this, "info"),
                RelatedEntitiesPart.FACTORY.create(this, "catalog"),
                createExhibitsSection(ctx),
                createCompaniesSection(ctx),
            )
        ).attachTo(table)
    }
}
