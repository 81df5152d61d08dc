/*
 * Builds and refreshes a scrolling detail screen for one event entity, and carries out the event's
 * option actions: schedule toggle, share, translations, polls and edit. createView stacks every
 * part into a vertical LinearLayout inside a NestedScrollView. onViewReady then subscribes to
 * entity updates, wraps each emitted entity in an Event and pushes it to all parts through bindTo
 * on the main thread. The `event` field holds the latest wrapper and is what the actions read,
 * while the inherited `entity` is used for note handling, bus messages and teardown.
 * createEntitySource loads the event from the API and syncs its favorite flag, and onEvent routes
 * bus messages, refreshing only the affected part for favorite and bookmark flag changes.
 */
package app.event

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import androidx.core.widget.NestedScrollView
import app.R
import app.action2.ActionFactory
import alert.AlertManager
import app.bus.EventData
import app.calendar2.CompositeSyncController
import app.calendar2.ScheduleController
import app.collection.EntityEventUpdate
import app.colors.ThemeManager
import app.component.BaseComponent
import ui.dividers.DividedLinearHolder
import app.bravalia.DocGroupAdapter
import app.bravalia.DocGroupFastAdapter
import app.entity.ComponentHost
import app.entity.EntityObject
import ui.entitylist.EntityListAdapter
import ui.entitylist.EntityListViewHolder
import app.event.workshop.EventWorkshopComponent
import app.booking.Event
import app.events.EventTranslation
import app.events.header.EventHeaderAdapter
import app.events.rating.RatingPresenter
import app.events.rating.RatingViewHolder
import events2.EventFactory
import app.extensions.isFavorite
import app.extensions.setFavorite
import hashtags.HashTagsAdapter
import app.instance.AppInstanceHolder
import app.json.BadgeUtils as LoaderHelper
import app.json.ShareHelper
import app.json.ThemeColors
import app.participants.RelationGrouper as EntityItemsProvider
import app.fentalix.MediasListSection
import app.fentalix.MediasPartModule
import app.model.ParsedEntity
import app.network2.ApiManager
import app.note.NoteEvent as NoteEventInfo
import app.parse.RealmFactory
import app.permissions.PermissionChecker
import app.poll.vote.EntityVotePart
import app.view.dp
import app.settings.SettingsManager
import accessfilter.EntityStore
import app.textfield.TextItem
import app.ui.binding.BindingController
import ui.text.RedCenteredTextStyle
import app.ui.text.SectionTitleStyle
import webview.WebViewAdapter
import io.reactivex.Single
import biz.i20.campuzcore.ng.engine.component.parts.options.OptionsPartView
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class EventDetailsComponent(obj: ComponentHost<*, *>, parent: BaseComponent?) : EntityVotePart(obj, parent) {
    /**
     * Root column that holds every part; it is assigned in createView, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var table: LinearLayout
    /**
     * Holds the new favorite state computed in toggleFavorite, which is its only reader.
     */
    private var favorite: Boolean = false
    /**
     * Starts from the host entity and is replaced on each update in onViewReady and after a note
     * is created or deleted, so actions always read the newest wrapper.
     */
    private var event: Event = Event(entity)

    /**
     * Lazy, so the schedule controller is created from currentActivity only on the first register
     * or unregister call in toggleFavorite.
     */
    private val eventDetails: ScheduleController by lazy {
        CompositeSyncController.factory.create(currentActivity)
    }

    /**
     * Groups the media title and the media list; bindTo hides the whole group when there are no
     * media.
     */
    private val mediaSection: DividedLinearHolder = DividedLinearHolder.inflate(
            currentActivity) as DividedLinearHolder

    private val attachmentsPart: EventHeaderAdapter = EventHeaderAdapter(this)

    private val titlePart = TextItem()

    /**
     * Null unless PermissionChecker enables showCategoryAsMainBlock; every later use is null-safe,
     * so the category block is then skipped in both layout and binding.
     */
    private val categoryPart: HashTagsAdapter? = createCategoryPart()

    private val tagsPart = RatingPresenter(currentActivity, this)

    private val mediaFilesPart = MediasPartModule(currentActivity)

    private val notesPart = WebViewAdapter()

    private val relatedPart = DocGroupAdapter(currentActivity)

    private val pollsPart = EntityListAdapter(this)

    /**
     * Unlike the poll and organization lists, this list is given a provider built from the host
     * entity.
     */
    private val userPart = EntityListAdapter(this, EntityItemsProvider(entity))

    private val organizationPart = EntityListAdapter(this)

    /** The entity's option buttons: the inherited vote part. */
    private val optionsPart2 get() = votePart

    private fun createCategoryPart(): HashTagsAdapter? {
        if (isCategoryAsMainBlock()) return HashTagsAdapter(currentActivity)
        return null
    }

    private fun isCategoryAsMainBlock(): Boolean = PermissionChecker.isEnabled("showCategoryAsMainBlock")

    /**
     * The order of the addView calls is the top-to-bottom order on screen. Each cast assumes the
     * part's inflate returns that holder type and throws ClassCastException otherwise. The column
     * ends with 96 dp of empty padding below the last part.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        table = LinearLayout(ctx).apply {
            this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.orientation = LinearLayout.VERTICAL
            this.setPadding(0, 0, 0, dp(96))
        }
        table.addView(attachmentsPart.inflate(ctx, table).root)
        table.addView(titlePart.attachTo(ctx, table, RedCenteredTextStyle()).layout)
        table.addView((optionsPart2.inflate(ctx, table) as OptionsPartView).root)
        table.addView((tagsPart.inflate(ctx, table) as RatingViewHolder).root)
        // The category view is added only when categoryPart exists and its inflate yields a root.
        categoryPart?.inflate(ctx, table)?.root?.let {
            table.addView(it)
        }

        table.addView((userPart.inflate(ctx, table) as EntityListViewHolder).root)

        // The media section goes in as one layout; its title and list are put into its inner
        // container just below.
        table.addView(mediaSection.layout)

        mediaSection.addViews(
                TextItem(getString(R.string.media_files_title))
                        .attachTo(ctx, mediaSection.container, SectionTitleStyle()).content,
                (mediaFilesPart.inflate(ctx, mediaSection.container) as MediasListSection).root
        )

        table.addView(notesPart.createHolder(ctx, table).view)
        table.addView((relatedPart.inflate(ctx, table) as DocGroupFastAdapter).root)

        table.addView((pollsPart.inflate(ctx, table) as EntityListViewHolder).root)
        table.addView((organizationPart.inflate(ctx, table) as EntityListViewHolder).root)

        // The column is wrapped in a scroller that fills its parent, with nested scrolling turned
        // off.
        return NestedScrollView(ctx).apply {
            this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            this.addView(table)
            this.isNestedScrollingEnabled = false
        }
    }

    /**
     * Each emitted entity replaces `event` before binding, so actions invoked later see the same
     * data the screen shows. Binding runs on the main thread, errors are only logged, and the
     * subscription joins the component's composite.
     */
    override fun onViewReady(v: View) {
        super.onViewReady(v)
        onEntityUpdated()
                .doOnNext { event = Event(it) }
                .map { event }
                .doOnComplete { Timber.e("") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ::bindTo,
                        Timber::e
                )
                .addToComposite()
    }

    /**
     * Pushes one event into every part in layout order. notifyEdit runs first, so the edit icon is
     * gone from the top bar before any data is shown when editing is not allowed.
     */
    private fun bindTo(source: Event) {
        EventDetailsTrackable(this).notifyEdit()
        val eventEntity = source.entity
        attachmentsPart.setEntity(eventEntity)
        titlePart.setText(getTitle(eventEntity))
        optionsPart2.update(eventEntity)
        // Category tags come from the event's related entities of the types track and term.
        categoryPart?.setHashTags(eventEntity.type, eventEntity.getRelatedByTypes("track", "term"))
        tagsPart.setEntity(eventEntity)
        // Only audio, video, gallery and image assets are passed; the visibility check below reads
        // mediaFilesPart.data right after this call.
        mediaFilesPart.showMedia(eventEntity, listOf("audio", "video", "assetGallery", "assetImage"))
        // The media block is shown only when there are media files
        mediaSection.setVisible(mediaFilesPart.data.isNotEmpty())
        notesPart.setHtml(eventEntity.getString("info"))
        relatedPart.loadEntity(eventEntity)
        // Linked entities are resolved by generated id through a fresh store wrapper, and the
        // result is what the polls list shows.
        pollsPart.setEntities(EntityStore.createWrapper().fetchByIds(eventEntity.getLinkedEntities().map { it.generatedId }))
        // Users and organizations are picked from the event's relations by type.
        userPart.updateEntityByTypes(eventEntity, "user")
        organizationPart.addEntityByTypes(eventEntity, "organization")
    }

    /** The event's name, or null when the event hides its title. */
    private fun getTitle(source: EntityObject): String? = Event(source).let { if (it.isTitleHidden) null else it.name }

    /** Re-reads the host entity from the store, so relations a note changed are picked up. */
    private fun clearEventCache() {
        ensureEntity()
    }

    /**
     * Returns the name field of the current event's entity, which can differ from the host entity
     * until an update arrives.
     */
    override fun toString(): String {
        return event.entity.getString("name")
    }

    /**
     * Acts only on notes whose parent is this event, and only on create or delete; edits to an
     * existing note change nothing here. clearEventCache must run before the Event is rebuilt from
     * `entity`, so both the wrapper and the options see the reloaded relations.
     */
    private fun onNoteUpdated(noteEvent: NoteEventInfo) {
        if (noteEvent.parentGeneratedId == event.entity.generatedId) {
            if (noteEvent.eventType == NoteEventInfo.EventType.CREATE || noteEvent.eventType == NoteEventInfo.EventType.DELETE) {
                clearEventCache()
                event = Event(entity)
                optionsPart2.update(entity)
            }
        }
    }

    /**
     * Anchors a popup at the translation option row and adds one item per translation, keyed by
     * its id. The click listener opens the translation whose id matches and returns true only when
     * one did.
     */
    private fun showTranslationMenu(translations: List<EventTranslation>) {
        val anchor = optionsPart2.requireView().list
                .findViewHolderForItemId(R.id.option_event_translation.toLong()).itemView

        PopupMenu(currentActivity, anchor)
                .apply {
                    val popupMenu = menu
                    translations.forEach {
                        // Group 1 and order 0 for every item, so the menu keeps the list order.
                        popupMenu.add(1, it.id, 0, it.title) //item title
                    }
                    setOnMenuItemClickListener {
                        translations.firstOrNull { tr ->
                            tr.id == it.itemId
                        }?.apply { openTranslation(this) } != null
                    }
                    show()
                }
    }

    private fun openTranslation(translation: EventTranslation) {
        dispatchAction(ActionFactory.createActionOpenEntity(translation.entity))
    }

    /**
     * Shows a loader at 25% alpha of the loader color and hands the request to PollLoader, which
     * runs hideLoader in doFinally, so the loader goes away after success, error or disposal.
     */
    fun openBroadcast() {
        // The loader stays visible until the polls request finishes
        LoaderHelper.showLoader(ThemeColors.colorWithAlpha(ThemeManager.ColorType.LOADER_COLOR, 0.25f))
        PollLoader.loadPolls(this, event.entity) { LoaderHelper.hideLoader() }.addToComposite()
    }

    /**
     * The message fills the share template with the app name, the event link from app settings and
     * the event name, in that order.
     */
    fun shareEvent() {
        val activity = currentActivity
        val settings = SettingsManager.instance()

        val message = activity.getString(
                R.string.share_text_template,
                settings.applicationName,
                settings.eventLink,
                event.name
        )
        ShareHelper.shareText(activity, message)
    }

    /**
     * Only for a logged-in user, copies the server's on-my-schedule value into the local favorite
     * flag and broadcasts a FAVORITE flag update. A null value leaves the flag alone and sends
     * nothing.
     */
    private fun onFavoriteUpdated(loaded: EntityObject) {
        if (AppInstanceHolder.instance().user.isLoggedIn)
            Event(loaded).let {
                val eventEntity = it.entity
                val favorited = it.isOnMySchedule
                if (favorited != null) {
                    eventEntity.setFavorite(favorited)
                    propagateEvent(
                            EventFactory.specialEntityFlagsUpdated(
                                    eventEntity.generatedId,
                                    listOf("FAVORITE")
                            )
                    )
                }
            }
    }

    /**
     * Flips the favorite state of the current event, writes it to the host entity, then registers
     * or unregisters the event with the schedule controller. The local flag and the broadcast are
     * set at once, while the request's result is only logged on error. The saved alert shows only
     * when the event became a favorite.
     */
    fun toggleFavorite() {
        // This local name shadows the field, so `event` below is the EntityObject, not the Event
        // wrapper.
        val event = this@EventDetailsComponent.event.entity
        val isLiked = event.isFavorite()
        favorite = !isLiked
        componentObject.entity.setFavorite(favorite)
        (if (isLiked) eventDetails.unregisterEvent(event) else eventDetails.registerEvent(event))
                .subscribe({ }, Timber::e)
        propagateEvent(
                EventFactory.specialEntityFlagsUpdated(
                        event.generatedId,
                        listOf("FAVORITE")
                )
        )
        if (favorite) {
            AlertManager.showFavoriteSaved(event)
        }
    }

    /**
     * Translations are the event's broadcast_item entities: one opens directly, several show a
     * chooser, and none does nothing.
     */
    fun openTranslations() {
        val translations = event.getEntitiesByType("broadcast_item").map { EventTranslation(it) }
        if (translations.size == 1) {
            openTranslation(translations.first())
        } else if (translations.size > 1)
            showTranslationMenu(translations)
    }

    fun openEventDetails() {
        dispatchAction(ActionFactory.createActionPush(EventWorkshopComponent.newInstance(event.entity)))
    }

    // The names the event options menu calls them by.
    fun invokeEditAction() = openEventDetails()
    fun invokeActionToSchedule() = toggleFavorite()
    fun invokeActionShare() = shareEvent()
    fun invokeBroadcastAction() = openTranslations()
    fun invokeActionPolling() = openBroadcast()

    /**
     * Removes the event entity from the input context registry before the default back handling
     * runs.
     */
    override fun onBackPressed(): Boolean {
        inputContext.getRegistry().remove(mutableListOf(event.entity))
        return super.onBackPressed()
    }

    /**
     * Loads the event by its numeric id, then parses and wraps it on the main thread. doOnSuccess
     * syncs the favorite flag before subscribers receive the entity.
     */
    override fun createEntitySource(): Single<EntityObject> = ApiManager.current().getEvent(entity.id.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .map(this::parseEvent)
            .map { EntityObject(it) }
            .doOnSuccess { onFavoriteUpdated(it) }

    /**
     * Only a SPECIAL_ENTITY_UPDATED message for this entity with a FAVORITE or BOOKMARKED flag
     * skips the default handling, and FAVORITE wins when both are present. Such a message for
     * another entity is dropped entirely and never reaches runDefault.
     */
    override fun onEvent(eventObject: EventData) {

        // Parent handling first, then note updates; notesIsUpdated data must be a NoteEvent, or
        // the cast throws ClassCastException.
        fun runDefault() {
            super.onEvent(eventObject)
            when (eventObject.eventType) {
                "notesIsUpdated" -> {
                    this.onNoteUpdated(eventObject.eventData as NoteEventInfo)
                }
            }
        }
        // Favorite and bookmark changes refresh only the parts that show them
        when (eventObject.eventType) {
            "SPECIAL_ENTITY_UPDATED" -> {
                val update = eventObject.eventData as EntityEventUpdate
                if (update.matchesEntity(entity)) {
                    if (update.flags.contains("FAVORITE")) {
                        optionsPart2.update(entity)
                    } else if (update.flags.contains("BOOKMARKED")) {
                        attachmentsPart.handleEvent(eventObject)
                    } else {
                        runDefault()
                    }
                }
            }
            else -> runDefault()
        }

    }

    /**
     * Refreshes the options from the host entity after the parent's teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        optionsPart2.update(entity)

    }

    /**
     * Used only by createEntitySource; the type key passed is always event.
     */
    private fun parseEvent(it: JsonObject): ParsedEntity {
        return RealmFactory.current().parseEntityOutside("event", it)
    }

    companion object
}
