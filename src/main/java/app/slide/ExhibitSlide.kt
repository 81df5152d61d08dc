/*
 * Pager slide that shows one exhibitor: logo, name, HTML info, a bookmark toggle, and buttons to
 * open a link or a place. createView inflates the binding and binds the bookmark toggle;
 * onViewReady then wires buttons, images, text and colors. createView must run first, because
 * binding is lateinit and is read there. onEvent keeps the note relation and the top-bar note icon
 * in step with note create and delete events. It also forwards bookmark changes for this entity to
 * the toggle.
 */
package app.slide

import accessfilter.EntityStore
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.action2.ActionFactory
import app.attach.Event
import bookmark.BookmarkToggle
import app.booking.ExhibitorInfo
import app.collection.EntityChangeInfo
import app.compat.TintUtils
import app.component.HtmlContentHelper
import app.databinding.ComponentExhibitSliderItemBinding
import app.entity5.Entity
import app.entity5.EntryObject
import app.image.ImageOptions
import ui.itemfactory.EntityItemFactory
import app.json.ClickDebounceListener
import app.json.StandardImage
import app.json.loadImage
import app.json.withStandardImage
import app.note.NoteEvent
import app.paging.inflater
import app.res.AppResources
import app.res.ColorIds
import app.res.LayoutIds
import app.slider.PagerComponent
import app.colors.ThemeManager
import app.topbar.TopBarComponent
import app.view.ViewVisibility
import com.bumptech.glide.Glide

class ExhibitSlide(obj: EntryObject<*, *>, parent: PagerComponent) : BaseSlide(obj,
        parent) {
    /**
     * Rebuilt from entity after note changes so that hasNote, and with it the top-bar icon,
     * reflects the new relations.
     */
    private var model: ExhibitorInfo = ExhibitorInfo(entity)
    private lateinit var binding: ComponentExhibitSliderItemBinding
    /**
     * Lazy, so the toggle is first built when createView binds it and later calls reuse the same
     * instance.
     */
    private val favoriteHelper: BookmarkToggle by lazy { BookmarkToggle(this, entity) }

    private fun bindActions() {
        val linkClickListener = EntityItemFactory.linkClickListener(controller,
                model.entity)
        // EntityItemFactory returns null when the entity has no link, and in that case the site
        // button is hidden with no listener.
        val hasLink = linkClickListener != null
        val primaryLinkButton = binding.goToSite
        if (hasLink)
            primaryLinkButton.setOnClickListener(linkClickListener)
        ViewVisibility.setVisible(primaryLinkButton, hasLink)

        val placeClickListener = EntityItemFactory.placeClickListener(this, model.entity)
        val showPlace = placeClickListener != null
        // The place listener is bound through the data-binding variable, so the layout can attach
        // it to its own views.
        if (showPlace) {
            binding.clickListener = placeClickListener
            updateIndoorLayout(binding, hasLink)
        }
        ViewVisibility.setVisible(binding.goToIndoorLayout, showPlace)
    }

    /**
     * With a link present, the indoor button shrinks to its icon at WRAP_CONTENT and sits beside
     * the site button. Without one, it shows its text at MATCH_PARENT and fills the row.
     */
    private fun updateIndoorLayout(binding: ComponentExhibitSliderItemBinding, hasLink: Boolean) {
        val linearLayoutParams = binding.goToIndoorLayout.layoutParams
        val closeButton = binding.goToIndoorIcon
        ViewVisibility.setVisible(closeButton, hasLink)
        ViewVisibility.setVisible(binding.goToIndoorText, !hasLink)
        linearLayoutParams.width = (if (hasLink) ViewGroup.LayoutParams.WRAP_CONTENT
        else ViewGroup.LayoutParams.MATCH_PARENT)
        // The new width is written into the existing params object, and invalidate asks the view
        // to redraw.
        binding.goToIndoorLayout.invalidate()
    }

    private fun applyColors(binding: ComponentExhibitSliderItemBinding) {
        val c = ContextCompat.getColorStateList(controller, ColorIds.saas_blue_selector)
        TintUtils.setBackgroundTintList(binding.goToIndoorIcon, c)
        TintUtils.setBackgroundTintList(binding.goToIndoorText, c)
        // The site button takes two theme colors: TINT_COLOR for its text and
        // ADDITIONAL_ELEMENTS_COLOR for its background.
        binding.goToSite.setTextColor(
                ThemeManager.instance().getColor(ThemeManager.ColorType.TINT_COLOR))
        val mapButtonColor = ThemeManager.instance().getColor(
                ThemeManager.ColorType.ADDITIONAL_ELEMENTS_COLOR)
        TintUtils.setBackgroundTintList(binding.goToSite, ColorStateList.valueOf(mapButtonColor))
    }

    override fun setupTopBar(topBar: TopBarComponent) {
        super.setupTopBar(topBar)
        // Existing right icons are cleared first, so repeated calls from onEvent replace the note
        // icon instead of adding another one.
        topBar.clearRightIcons()
        topBar.addIcon(if (model.hasNote()) AppResources.note_view_icon else AppResources.note_menu,
                this::onNoteClick, "note")
    }

    private fun onNoteClick() {
        dispatchAction(ActionFactory.entityAction(entity, false))
    }

    fun openContent() {
        dispatchAction(ActionFactory.contentAction(entity, null, "content"))
    }

    override fun onEvent(eventObject: Event) {
        val eventType = eventObject.eventType
        // A note event counts only when its parent id equals this entity's generatedId; other note
        // events are dropped without reaching super.
        if (eventType == "notesIsUpdated") {
            val noteEvent = eventObject.eventData as NoteEvent?
            val entityId = model.entity.generatedId
            if (noteEvent != null && entityId == noteEvent.parentGeneratedId) {
                // The note is looked up in EntityStore by its child generatedId and wrapped so it
                // can be related to or unrelated from the exhibitor.
                val noteEntity = Entity(EntityStore.instance()
                        .findById(noteEvent.childEntity?.generatedId))
                // Event types other than DELETE and CREATE leave the relations unchanged, but the
                // model and top bar are still rebuilt below.
                if (noteEvent.eventType === NoteEvent.EventType.DELETE)
                    model.entity.unrelate(noteEntity)
                else if (noteEvent.eventType === NoteEvent.EventType.CREATE)
                    model.entity.relate(noteEntity)

                ensureEntity()

                // Runs after the relation change and ensureEntity, so the new ExhibitorInfo sees
                // the updated note set.
                model = ExhibitorInfo(entity)
                getRootComponent().topBar?.let { setupTopBar(it) }
            }
        } else if (eventType == "SPECIAL_ENTITY_UPDATED") {
            // The cast assumes the payload is always an EntityChangeInfo. Changes to other
            // entities are ignored entirely.
            val eventData = eventObject.eventData as EntityChangeInfo
            if (eventData.matchesEntity(entity)) {
                // Only BOOKMARKED changes go to the toggle; every other flag change falls back to
                // the base handling.
                if (eventData.flags.contains("BOOKMARKED")) {
                    favoriteHelper.onEvent(eventObject)
                } else {
                    super.onEvent(eventObject)
                }
            }
        } else super.onEvent(eventObject)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val binding = DataBindingUtil
                .inflate<ComponentExhibitSliderItemBinding>(ctx.inflater,
                        LayoutIds.component_exhibit_slider_item, parent, false)
        this.binding = binding

        binding.handler = this
        val bookmarkToggle = favoriteHelper
        bookmarkToggle.bind(binding.favoriteBtn)
        // When the item is bookmarked the second checkbox is INVISIBLE and keeps its space;
        // otherwise it is GONE and takes no space.
        binding.secondCheckBox.visibility = if (favoriteHelper.isBookmarked) View.INVISIBLE else View.GONE

        return binding.root
    }

    /**
     * Suppresses the lint warning for the raw touch listener set on exhibitInfo below.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewReady(v: View) {
        super.onViewReady(v)
        bindActions()

        val requestManager = Glide.with(v.context)
        // The logo is loaded from model.imageId, with the COMPANY_LOGO standard image set through
        // withStandardImage.
        val request = requestManager.loadImage(model.imageId)
                .withStandardImage(activity, StandardImage.COMPANY_LOGO)
                .apply(
                        ImageOptions().build())
        request.into(binding.iconView)

        ViewVisibility.setText(binding.exhibitName, model.name)

        HtmlContentHelper.loadHtml(model.info, binding.exhibitInfo)
        // Touches on the info text go through ClickDebounceListener before they open the content
        // action.
        binding.exhibitInfo.setOnTouchListener(ClickDebounceListener { openContent() })
        applyColors(binding)
        // Runs last, so the toggle shows the current bookmark state once the view is fully set up.
        favoriteHelper.refreshCheckedState()
    }
}
