/*
 * Shows one entity as a read-only detail screen: a vertical column of sections inside a
 * NestedScrollView. The sections cover an image header, the title with a bookmark control, vote
 * status and voting, specs, related products, exhibits and organizations, documents and actions.
 * Every section helper is created as a field when the component is constructed. createView then
 * attaches their views in display order, and onViewReady fills them from an EntityDetailModel
 * built from the same entity. Events that reach the component are also forwarded to the bookmark
 * part.
 */
package app.component

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.plusAssign
import androidx.core.widget.NestedScrollView
import app.attach.Event
import app.bookmark.BookmarkComponent
import app.booking.EntityDetailModel
import app.channel.ui.WorkshopTitleHeader
import app.component.factory.SimpleComponentFactory
import app.entity5.EntryObject
import app.image.ImagePresenter
import imagemargin.ZeroMarginApplier
import app.fentalix.MediasPartModule
import app.poll.vote.EntityVotePart
import app.res.AppResources
import app.schedule.sections.RelatedEntityGrouper
import header.SectionHeader
import app.social.link.UrlLink
import app.speakers.UserSection
import app.textfield.TextItem
import ui.entitylist.EntityListAdapter
import ui.text.BoldTextStyle
import ui.text.DarkTextStyle
import ui.text.RedCenteredTextStyle

class EntityDetailComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityVotePart(obj, parent) {

    /**
     * Built once from the component's entity; bindModel reads the image URL, title, specs,
     * products and the entity itself from it.
     */
    private val detailModel = EntityDetailModel(entity)
    private val headerSection: ImagePresenter = ImagePresenter.create(currentActivity)
    private val descriptionSection = TextItem()
    /**
     * Assigned only in createView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var table: LinearLayout
    /**
     * Its view sits in the title header's favorite frame, and it receives every event passed to
     * onEvent.
     */
    private val galleryPart = BookmarkComponent.create(this, entity.id, entity.type)
    private val specsSection = TextItem()
    private val productsList = EntityListAdapter(this)
    /**
     * Initialized through createExhibitsList, which captures this component in its grouping
     * lambda; unlike the other two entity lists, it groups its entries under bold section headers.
     */
    private val exhibitsList = createExhibitsList()
    private val organizationsList = EntityListAdapter(this)
    private val documentsList = MediasPartModule(currentActivity)
    private val actionsSection = UserSection(this)

    companion object {
        // Groups related entities relative to this component's own entity, with BoldTitleFactory
        // making each group's header.
        private fun mapBoldTitles(component: EntityDetailComponent, data: List<app.entity5.Entity>)
                = RelatedEntityGrouper(component.entity, BoldTitleFactory)
                .group(data)

        // Turns a group title string into a SectionHeader set in the default bold typeface.
        private object BoldTitleFactory : (String) -> SectionHeader {
            override fun invoke(it: String) = SectionHeader(it, typeface = Typeface.DEFAULT_BOLD)
        }
    }

    private fun createExhibitsList() =
            EntityListAdapter(this, { data -> mapBoldTitles(this, data) }, SimpleComponentFactory())

    /**
     * Sections are appended to table in the order they appear on screen, and SHOW_DIVIDER_MIDDLE
     * draws the divider only between children, never before the first or after the last.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val scrollView = NestedScrollView(ctx).apply {
            isNestedScrollingEnabled = true
            layoutParams = ViewGroup.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT)
        }

        // The single vertical container inside the scroll view; apply adds it to scrollView before
        // any section is appended to it.
        table = LinearLayout(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            setDividerDrawable(ContextCompat.getDrawable(ctx, AppResources.divider_8dp))
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            scrollView.addView(this)
        }

        table += headerSection.createViewHolder(ctx, table, ZeroMarginApplier()).root

        // The title header's rootView is asserted non-null, so a null root throws
        // NullPointerException here.
        val headerViewHolder = WorkshopTitleHeader.factory.inflate(ctx, table)
        table += headerViewHolder.rootView!!

        // The title text goes into the header's title frame rather than the table, styled bold at
        // size 20, with the bookmark view beside it in the favorite frame.
        headerViewHolder.titleFrame += descriptionSection.createWithStylers(ctx, headerViewHolder.titleFrame,
                BoldTextStyle(20f)).root
        headerViewHolder.favoriteFrame += galleryPart.getOrCreateHolder(ctx, headerViewHolder.favoriteFrame).root

        // realmPart and votePart are inherited from EntityVotePart; realmPart shows centered red
        // text that bindModel later fills with the vote status.
        table += realmPart.createWithStylers(ctx, table, RedCenteredTextStyle()).root
        table += votePart.getOrCreateViewHolder(ctx, table).view
        table += specsSection.createWithStylers(ctx, table, DarkTextStyle()).root

        table += productsList.getOrCreateViewHolder(ctx, table).view
        table += exhibitsList.getOrCreateViewHolder(ctx, table).view
        table += organizationsList.getOrCreateViewHolder(ctx, table).view
        table += documentsList.getOrCreateViewHolder(ctx, table).view

        table += actionsSection.inflateInto(table)

        return scrollView
    }

    /**
     * Binding runs after the view exists because bindModel writes into the sections that
     * createView attached.
     */
    override fun onViewReady(view: View) {
        super.onViewReady(view)
        bindModel(detailModel)
    }

    private fun bindModel(model: EntityDetailModel) {
        headerSection.updateSource(UrlLink(model.imageUrl))
        descriptionSection.setText(model.title)
        // The status text and the vote part are both driven by the model's entity, so they reflect
        // the same entity's vote state.
        realmPart.setText(buildVoteStatusText(model.entity))
        votePart.update(model.entity)

        specsSection.setText(model.specs)

        productsList.setEntities(model.products.map { it.entity })
        // This list shows "exhibit" entities grouped under bold headers.
        exhibitsList.updateEntityByTypes(model.entity, "exhibit")

        // This list shows "organization" entities.
        organizationsList.addEntityByTypes(model.entity, "organization")
        documentsList.showMediaTypes(model.entity, "document")
    }

    override fun isInteractive() = false

    /**
     * super handles the event first, and then the bookmark part receives the same event.
     */
    override fun onEvent(event: Event) {
        super.onEvent(event)
        galleryPart.onEvent(event)
    }
}
