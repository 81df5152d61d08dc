/*
 * Keeps no state of its own: each call reads what it needs at that moment, from EntityStore, a new
 * EntityCache, string resources or TemplateRegistry, and most calls build a new ActionObject
 * around a new Screen. Most public functions end in a few private builders: navigation sets the
 * type and target, next and modal choose the two common types, componentScreen puts queries into
 * the content region of a template looked up by name, and entityScreen hands off to ScreenBuilder.
 * Many public names build the same action for the same arguments, so a change to a shared builder
 * reaches all of them at once.
 */
package app.action2

import accessfilter.EntityStore
import app.access.AccessSettingsView
import app.comments.CommentsFragment
import app.database.repository.EntityCache
import app.entity5.ActionObject
import app.entity5.Entity
import app.entity5.Query
import app.entity5.Screen
import app.evberex.PhotoSliderComponent
import app.favorites.FavoritesListEntity
import app.filter4.ContentFilter
import app.guide.GuideType
import app.guide2.GuideBase
import app.instance.Instance
import app.instance.ui.InstanceComponent
import app.list.PickerListComponent
import app.media4.DocumentAttachment
import news.News
import note.NotePage
import app.paging.screenOrAppContext
import app.pdf.PdfPreviewFragment
import app.poll2.PollComponent
import app.post.Post
import app.profile5.EditMode
import app.res.StringResources
import app.synopsis.SynopsisFragment
import app.caldarix.PushWorkshopComponent
import app.post.Channel
import app.component.BaseComponent
import push3.PushDetailed

/**
 * Builds the actions that the components dispatch. A navigation action ("next", "replace",
 * "replaceAll", "REPLACE_ACTION", "modal") carries its target screen; ActionHandler routes it and
 * ScreenFactory builds the screen from the target's type. Other actions ("view", "back",
 * "ACTION_TYPE_MESSAGE", ...) carry their data as params.
 */
object ActionFactory {

    /** Callers reach the same object as `ActionFactory.instance`. */
    val instance: ActionFactory get() = this

    // ---- building blocks ----

    private fun navigation(type: String, target: Screen?) = ActionObject().apply {
        // Both fields are set even when target is null, so a null screen still gives an action of
        // the given type.
        this.type = type
        this.target = target
    }

    private fun next(target: Screen?) = navigation("next", target)

    /**
     * next and modal wrap the same kind of screen; only the type string differs, so the choice
     * between them is made by which of the two a caller uses.
     */
    private fun modal(target: Screen?) = navigation("modal", target)

    /**
     * Resolved when the action is built, through the current screen's context or the app's, not
     * when the action is later dispatched.
     */
    private fun string(resId: Int): String = screenOrAppContext().getString(resId)

    /** A screen of the given type with no regions; ScreenFactory fills it from the type. */
    private fun typedScreen(type: String, title: String? = null) = Screen().apply {
        this.type = type
        // The title is passed to putValue even when it is null, which is the default.
        putValue("name", title)
    }

    /** A plain screen ("screen" type) that shows the given components in its content region. */
    private fun componentScreen(title: String?, template: String, vararg components: Query): Screen {
        val screen = Screen().apply {
            type = "screen"
            // The template parameter holds a template name, not a region, so passing
            // "content_fullscreen" picks the fullscreen template.
            this.template = TemplateRegistry.forName(template)
        }
        val builder = RegionScreenBuilder(screen).setTitle(title)
        // All components go to the "content" region in the order given, whatever the template;
        // other regions such as "date" are added by callers after build().
        components.forEach { builder.addComponent(it, "content") }
        return builder.build()
    }

    /**
     * A null title is passed on as an empty string.
     */
    private fun entityScreen(entity: Entity, title: String?, template: String) =
        ScreenBuilder.createEntityScreen(entity, title ?: "", template)

    /** Looks the entity up in the store; an unknown one is created with its type and id. */
    private fun entityOf(type: String, id: Int): Entity = EntityStore.findEntity(type, id) ?: Entity.create(id, type)

    /**
     * init runs on the new query before it is returned, so callers put values, entities or filters
     * in a lambda; the default lambda does nothing.
     */
    private fun componentOf(type: String, init: Query.() -> Unit = {}) = ScreenBuilder.createComponent(type).apply(init)

    // ---- generic screens ----

    fun typedAction(type: String): ActionObject = next(typedScreen(type))

    /** Modal form of [typedAction]. */
    fun typeAction(type: String): ActionObject = modal(typedScreen(type))

    /**
     * nextScreenAction and openScreenAction build the same action for the same argument; their
     * Query overloads go through componentAction with no title and the "content" template.
     */
    fun nextScreenAction(screen: Screen?): ActionObject = next(screen)

    fun nextScreenAction(component: Query): ActionObject = componentAction(component, null)

    fun openScreenAction(screen: Screen?): ActionObject = next(screen)

    fun openScreenAction(component: Query): ActionObject = componentAction(component, null)

    /**
     * replace and replaceAll carry the screen in the same way as next; only the type string
     * differs.
     */
    fun replaceScreenAction(screen: Screen?): ActionObject = navigation("replace", screen)

    fun replaceAllScreenAction(screen: Screen?): ActionObject = navigation("replaceAll", screen)

    @JvmOverloads
    fun componentAction(component: Query, title: String?, target: String = "content"): ActionObject =
        next(componentScreen(title, target, component))

    /**
     * template lands in componentAction's target position, so both parameters mean the template
     * name.
     */
    fun createComponentAction(component: Query, title: String?, template: String): ActionObject =
        componentAction(component, title, template)

    /**
     * historyAction, createListAction and the single-argument actions below build the same screen
     * as componentAction and differ only in whether a title is given.
     */
    fun historyAction(component: Query, title: String?): ActionObject = componentAction(component, title)

    fun createListAction(component: Query, title: String?): ActionObject = componentAction(component, title)

    fun screenActionFor(component: Query): ActionObject = componentAction(component, null)

    fun createActionPush(component: Query): ActionObject = componentAction(component, null)

    fun newEntityAction(component: Query): ActionObject = componentAction(component, null)

    fun eventWorkshopAction(component: Query): ActionObject = componentAction(component, null)

    /** Opens a picking component (the result comes back through the root's output context). */
    fun buildAction(component: Query): ActionObject = modal(componentScreen(null, "content", component))

    /** Opens a filter screen over a list. */
    fun listAction(filter: Query): ActionObject = modal(componentScreen(null, "content", filter))

    /** A list, or a text page, of the given entities. */
    fun entitiesContentAction(type: String, title: String?, entities: List<Entity>): ActionObject =
        componentAction(componentOf(type) { addEntities(entities) }, title)

    /** A list of the entities of one type with the given ids, under a day switcher. */
    fun dateContentAction(type: String, title: String?, entityType: String, ids: List<Int>): ActionObject {
        // The list gets a filter built from entityType and ids, and the "content_date" template
        // gets a "date" region filled with a plain date changer after the content is in place.
        val screen = componentScreen(title, "content_date", componentOf(type) {
            addFilter(ContentFilter.create(entityType, ids))
        })
        screen.addComponent("date", ScreenBuilder.createDateChanger())
        return next(screen)
    }

    /** A list of events under a switcher of the days they cover. */
    fun eventsListAction(title: String?, events: List<Entity>): ActionObject {
        val screen = componentScreen(title, "content_date", componentOf("list") { addEntities(events) })
        // Here the date changer is built from the same events that fill the list.
        screen.addComponent("date", ScreenBuilder.createDateChangerForEntities(events))
        return next(screen)
    }

    // ---- entity screens ----

    @JvmOverloads
    fun entityScreenAction(
        entity: Entity,
        title: String? = null,
        template: String = "content",
        params: List<app.entity5.SearchParam> = emptyList()
    ): ActionObject = next(entityScreen(entity, title, template).apply { addParams(params) })

    /**
     * contentAction, createContentAction, fullscreenAction, templateAction and fileAction pass
     * their arguments straight on to entityScreenAction with no params.
     */
    fun contentAction(entity: Entity, title: String?, template: String): ActionObject =
        entityScreenAction(entity, title, template)

    fun createContentAction(entity: Entity, title: String?, template: String): ActionObject =
        entityScreenAction(entity, title, template)

    fun fullscreenAction(entity: Entity, title: String?, template: String): ActionObject =
        entityScreenAction(entity, title, template)

    fun templateAction(entity: Entity, title: String?, template: String): ActionObject =
        entityScreenAction(entity, title, template)

    /**
     * Unlike the entries around it, this one defaults to an empty title and the fullscreen
     * template.
     */
    fun goToEntityComponent(entity: Entity, title: String? = "", template: String = "content_fullscreen"): ActionObject =
        entityScreenAction(entity, title, template)

    fun fileAction(file: Entity, title: String?, template: String): ActionObject =
        entityScreenAction(file, title, template)

    /**
     * The two entityAction overloads lead to different screens: this one opens the entity's own
     * screen, while the Boolean overload opens its note.
     */
    fun entityAction(entity: Entity, title: String? = null): ActionObject = entityScreenAction(entity, title)

    /** The entity's note on the device: the note page opens it, or starts it while there is none yet. */
    fun entityAction(entity: Entity, noteIsOther: Boolean): ActionObject = noteAction(NotePage.forEntity(entity))

    fun openEntityAction(entity: Entity): ActionObject = entityScreenAction(entity)

    fun createActionOpenEntity(entity: Entity): ActionObject = entityScreenAction(entity)

    fun createActionGoToQuizOrPoll(entity: Entity): ActionObject = entityScreenAction(entity)

    /**
     * An unknown place id still opens a screen, built for an entity created from only its type and
     * id.
     */
    fun createOpenAction(placeId: Int): ActionObject = entityScreenAction(entityOf("place", placeId))

    fun placeVisitAction(place: Entity): ActionObject = entityScreenAction(place)

    fun programDetailsAction(program: Entity): ActionObject = entityScreenAction(program, null, "content_fullscreen")

    /**
     * The type that ScreenBuilder gave the entity screen is replaced with "quiz", which keeps the
     * entity and the poll title on the screen.
     */
    fun quizAction(quiz: Entity): ActionObject = next(entityScreen(quiz, string(StringResources.poll_title), "content").apply {
        type = "quiz"
    })

    /** The entities that a poll's choices name, as the list to vote for one of them. */
    fun pollAction(poll: Entity): ActionObject = componentAction(PollComponent.create(poll), poll.getString("name"))

    /** The entity's own screen with voting on: its poll option confirms and sends the vote. */
    fun votingAction(entity: Entity): ActionObject = modal(entityScreen(entity, null, "content").apply {
        // The flag is put on the screen, not on the entity.
        putValue("VOTING_ENABLED", true)
    })

    /**
     * A null sectionId or sectionType leaves the list component without any section values.
     */
    private fun pollsListScreen(sectionId: Int?, sectionType: String?, title: String?): Screen =
        componentScreen(title, "content", componentOf("list_poll") {
            // Both values are stored together or not at all.
            if (sectionId != null && sectionType != null) {
                putValue("PARAM_SECTION_ID", sectionId)
                putValue("PARAM_SECTION_TYPE", sectionType)
            }
        })

    fun createActionGoToPollsList(id: Int, type: String): ActionObject = next(pollsListScreen(id, type, null))

    /**
     * Builds the same action as createActionGoToPollsList.
     */
    fun sectionAction(id: Int, type: String): ActionObject = next(pollsListScreen(id, type, null))

    /**
     * Replaces the shown section with the polls of one section (or all, with no id), keeping the
     * top bar and footer of the current screen.
     */
    @JvmOverloads
    fun replaceSectionAction(
        id: Int?,
        type: String?,
        name: String?,
        topbar: Query?,
        footer: Query?,
        listIds: List<Int>? = null
    ): ActionObject {
        val screen = pollsListScreen(id, type, name)
        // The ids are stored as one colon-joined string, so [3, 8, 15] becomes "3:8:15"; if the
        // screen has no "list_poll" component, the ids are dropped.
        listIds?.let { ids -> screen.findComponentOfType("list_poll")?.putValue("listIds", ids.joinToString(":")) }
        // The top bar and footer are added only when given, each to its own region, after the
        // content is in place.
        topbar?.let { screen.addComponent("topbar", it) }
        footer?.let { screen.addComponent("footer", it) }
        // The type is REPLACE_ACTION here, not the "replace" type that replaceScreenAction uses.
        return navigation("REPLACE_ACTION", screen)
    }

    /** The events and contests of a section. */
    fun sectionEventsAction(sectionId: Int, name: String?): ActionObject =
        eventsListAction(name, EntityStore.findEntity("section", sectionId)?.getRelatedByTypes("event", "contest").orEmpty())

    /** The participants of an event. */
    fun manageScheduleAction(entity: Entity): ActionObject =
        componentAction(Query(entity).apply { type = "PARTICIPANTS_LIST" }, string(StringResources.participants_list))

    // ---- people and channels ----

    fun userProfileAction(user: Entity): ActionObject = next(ScreenBuilder.createPrivateOfficeScreen(user))

    /**
     * The id goes through entityOf, so an unknown user gets an entity that holds only its type and
     * id.
     */
    fun userProfileAction(userId: Int): ActionObject = userProfileAction(entityOf("user", userId))

    /**
     * The query is built from the user entity and then given the PROFILE_INFORMATION_SECTION type.
     */
    fun createUserDetailsAction(userId: Int): ActionObject =
        componentAction(Query(entityOf("user", userId)).apply { type = "PROFILE_INFORMATION_SECTION" }, null)

    fun createEditProfileAction(): ActionObject = next(ScreenBuilder.createPrivateOfficeEditScreen(EditMode.EDIT))

    fun createCommonMeetingsAction(title: String?): ActionObject = next(typedScreen("MEETING_LIST", title))

    fun expertAction(expert: Entity): ActionObject = next(ScreenBuilder.createQuestionScreen(expert))

    /**
     * The entity screen's type is replaced with "channel", so channels and user chats share one
     * builder.
     */
    private fun channelScreen(entity: Entity, title: String? = null): Screen =
        ScreenBuilder.createEntityScreen(entity, title ?: "", "content").apply { type = "channel" }

    fun channelAction(channel: Entity): ActionObject = next(channelScreen(channel))

    /**
     * channelAction, channelEntityAction and createNextToChannelScreen build the same action.
     */
    fun channelEntityAction(channel: Entity): ActionObject = next(channelScreen(channel))

    fun createNextToChannelScreen(channel: Entity): ActionObject = next(channelScreen(channel))

    /** The chat with a user. */
    fun userAction(user: Entity, title: String?): ActionObject = next(channelScreen(user, title))

    fun userAction(userId: Int, title: String?): ActionObject = userAction(entityOf("user", userId), title)

    /**
     * A null title falls back to the comments string.
     */
    fun commentAction(entity: Entity, title: String?): ActionObject =
        componentAction(CommentsFragment.buildEntityRequest(entity), title ?: string(StringResources.comments))

    fun postCommentAction(post: Post, channel: Channel): ActionObject =
        componentAction(CommentsFragment.buildPostRequest(post, channel), string(StringResources.comments))

    /** Picks one of the given entities. */
    fun pickActionFor(parent: BaseComponent, targets: List<Entity>): ActionObject =
        PickerListComponent.createPicker(parent.getString(StringResources.component_list_pick_addressee), true,
            { query -> query.addEntities(targets) })

    /** Picks one entity of the given type. */
    fun createEntityListAction(entityType: String): ActionObject =
        PickerListComponent.createEntityPicker("", true, entityType, true, "modal")

    // ---- notes ----

    /** viewMode false opens the editor; noteIsOther leaves the note without a parent link. */
    fun noteAction(entity: Entity, viewMode: Boolean, noteIsOther: Boolean): ActionObject = next(typedScreen("note").apply {
        this.entity = entity
        // viewMode true stores mode 0 and false stores mode 1.
        putValue("mode", if (viewMode) 0 else 1)
        putValue("noteIsOther", noteIsOther)
    })

    fun noteAction(page: Query): ActionObject = componentAction(page, null)

    /**
     * Only the type is set here, with no target and no params.
     */
    fun saveAction(): ActionObject = ActionObject().apply { type = "save" }

    fun backAction(): ActionObject = ActionObject().apply { type = "back" }

    // ---- media ----

    fun photosAction(photo: Entity, photos: List<Entity>): ActionObject {
        val screen = typedScreen("PHOTOS_SLIDER")
        // typedScreen sets no template, so one is set here before the slider goes into the content
        // region.
        screen.template = TemplateRegistry.forName("content_fullscreen")
        // The slider's arguments get both the whole list and the chosen photo.
        screen.addComponent("content", PhotoSliderComponent.createArguments(photos, photo))
        return next(screen)
    }

    /**
     * The title is the document entity's "name" value, and the entity goes through
     * PdfPreviewFragment.createPdfEntity.
     */
    fun documentAction(document: DocumentAttachment): ActionObject =
        componentAction(PdfPreviewFragment.createPdfEntity(document.entity), document.entity.getString("name"))

    fun viewAction(uri: String): ActionObject = ActionObject().apply {
        type = "view"
        putValue("uri", uri)
    }

    fun dossierAction(title: String?, dossierId: Int): ActionObject =
        componentAction(componentOf("dossier") { putValue("EXTRA_DOSSIER_ID", dossierId) }, title)

    /** One synopsis fragment full screen; source names the list it was opened from. */
    fun synopsisFullscreenAction(fragment: SynopsisFragment, source: String): ActionObject =
        componentAction(componentOf("synopsis_show") {
            // The fragment id is used twice, as the query's revision and as the entity's id.
            revision = fragment.id
            // The screen reads the synopsis from its entity, under the keys SynopsisFragment.fromEntity reads
            entity = Entity.create(fragment.id, "synopsis").apply {
                setNumericId(fragment.id)
                putValue("type", fragment.fragmentType.type)
                putValue("PROFILE_ID", fragment.profileId)
                // With no inner fragment, the safe calls put null under both link keys; the same
                // holds for WAS_LIKED when external is null.
                putValue("share_uri", fragment.fragment?.getShareUrl())
                putValue("uri", fragment.fragment?.getUrl())
                putValue("description", fragment.description)
                putValue("uuid", fragment.uuid)
                putValue("LIKES_COUNT", fragment.likesCount)
                putValue("WAS_LIKED", fragment.external?.isLiked)
            }
            // SOURCE is put on the query, outside the entity.
            putValue("SOURCE", source)
        }, null, "content_fullscreen")

    /** A recorded stream from its start for the given duration. */
    @JvmStatic
    fun synopsisStreamAction(streamId: Int, startEpoch: Long, duration: Long, title: String?): ActionObject =
        componentAction(componentOf("synopsis_show") {
            // Here the stream id is the revision and no entity is built; the stream's values are
            // put on the query directly.
            revision = streamId
            putValue("type", SynopsisFragment.FragmentType.FULL_STREAM.type)
            putValue("startEpoch", startEpoch)
            putValue("duration", duration)
            // The title is used twice, as the SOURCE value and as the screen title.
            putValue("SOURCE", title)
        }, title, "content_fullscreen")

    /** The live broadcast of a poll's channel, for the synopsis' author. */
    @JvmStatic
    fun broadcastLiveAction(user: SynopsisFragment?, pollId: Int, channelId: Int): ActionObject =
        next(typedScreen("broadcastLive", string(StringResources.broadcast_title)).apply {
            entity = entityOf("channel", channelId)
            putValue("pollId", pollId)
            // With no synopsis given, PROFILE_ID is stored as null.
            putValue("PROFILE_ID", user?.profileId)
        })

    // ---- maps ----

    fun mapAction(place: Entity): ActionObject = next(typedScreen("map").apply { entity = place })

    private fun mapScreen(places: List<Entity>, selected: Entity?): Screen =
        componentScreen(string(StringResources.on_map), "content", componentOf("map") {
            addEntities(places)
            // Without a selected place, no INITIAL_PLACE_ID is stored.
            selected?.let { putValue("INITIAL_PLACE_ID", it.id) }
        })

    fun placesMapAction(places: List<Entity>): ActionObject = next(mapScreen(places, null))

    fun selectedPlaceAction(selected: Entity, places: List<Entity>): ActionObject = next(mapScreen(places, selected))

    // ---- fire, guides, start ----

    fun guideAction(type: GuideType): ActionObject = modal(GuideBase.createGuideComponent(type))

    fun liveAction(): ActionObject = next(ScreenBuilder.createFireScreen(null))

    /**
     * liveAction passes null to createFireScreen, while this one passes the event.
     */
    fun entityCardAction(event: Entity): ActionObject = next(ScreenBuilder.createFireScreen(event))

    /**
     * This is the only default that uses replaceAll; the two that follow use next.
     */
    fun defaultScreenAction(): ActionObject = replaceAllScreenAction(ScreenBuilder.createEventChooseScreen())

    fun defaultListAction(): ActionObject = next(ScreenBuilder.createCurrentEventsListScreen())

    fun defaultNextAction(): ActionObject = next(ScreenBuilder.createRequiredInputScreen())

    fun authAction(): ActionObject = next(typedScreen("auth", string(StringResources.authorization)))

    fun fullScreenBannerAction(): ActionObject =
        modal(componentScreen(null, "content_fullscreen", componentOf("full_screen_banner")))

    /**
     * A message action has no target, only a title resolved from resources when the action is
     * built.
     */
    fun createFinishEventModal(): ActionObject = ActionObject().apply {
        type = "ACTION_TYPE_MESSAGE"
        putValue("PARAM_TITLE", string(StringResources.finish_event))
    }

    /**
     * Whatever InstanceComponent.toEntity returns becomes the target screen.
     */
    fun instanceAction(instance: Instance): ActionObject = next(InstanceComponent.toEntity(instance))

    /**
     * These open a bare screen of the named type through typedAction; typeAction would open the
     * same screen modally.
     */
    fun createSettingsAction(): ActionObject = typedAction("settings")

    fun accessCheckAction(): ActionObject = typedAction("access_check_by_qr")

    /**
     * componentScreen sets the type to "screen", and it is then replaced with "access_settings".
     */
    fun entityTypesAction(types: List<String>): ActionObject =
        next(componentScreen(null, "content", AccessSettingsView.buildSettings(types)).apply { type = "access_settings" })

    fun contactsListAction(): ActionObject = typedAction("pointUserContactsList")

    fun qrSearchAction(): ActionObject = typedAction("pointUserSearchByQr")

    fun createModalToUserPointAdd(userId: Int, user: api.response.UserInfoResponse.UserInfo): ActionObject =
        modal(typedScreen("pointUserAdd").apply {
            // A new entity with no type or id, holding only these three values: the id comes from
            // the argument, and the number and first name come from the response.
            entity = Entity().apply {
                putValue("USER_ID", userId)
                putValue("USER_NUMBER", user.uniqueNumber)
                putValue("USER_NAME", user.firstName)
            }
        })

    // ---- lists and schedules ----

    fun scheduleAction(title: String?): ActionObject = componentAction(componentOf("myGeneralSchedule"), title)

    fun myScheduleDateAction(title: String?): ActionObject {
        // Same layout as dateContentAction, but with no filter on the list.
        val screen = componentScreen(title, "content_date", componentOf("mySchedule"))
        screen.addComponent("date", ScreenBuilder.createDateChanger())
        return next(screen)
    }

    fun defaultFavoriteAction(settings: Query): ActionObject =
        componentAction(settings, string(StringResources.menu_title_favorites))

    fun menuAction(): ActionObject = defaultFavoriteAction(FavoritesListEntity.createFavoriteSettings())

    /**
     * Every loyalty entity is read from a new EntityCache when the action is built; an empty cache
     * gives a list with no entities.
     */
    fun createLoyaltyAction(): ActionObject =
        entitiesContentAction("list", null, EntityCache().getAllByType("loyalty"))

    fun searchAction(text: String): ActionObject =
        componentAction(componentOf("search_by_hashtags") { putValue("searchText", text) }, string(StringResources.search))

    /**
     * Builds the same screen as searchAction, but under the REPLACE_ACTION type.
     */
    fun replaceSearchAction(text: String): ActionObject =
        navigation("REPLACE_ACTION", componentScreen(string(StringResources.search), "content",
            componentOf("search_by_hashtags") { putValue("searchText", text) }))

    /** The hashtag search from the top bar. */
    fun bannerAction(): ActionObject = componentAction(componentOf("search_by_hashtags"), string(StringResources.search))

    /** Editing one's own profile. */
    fun bannerListAction(): ActionObject = createEditProfileAction()

    // ---- workshops ----

    /** Writing a news item. */
    val newsAction: ActionObject get() = componentAction(componentOf("NEWS_WORKSHOP"), null)

    fun newsDetailAction(news: News): ActionObject =
        componentAction(componentOf("NEWS_WORKSHOP") { putValue("PARAM_NEWS_ID", news.id) }, null)

    /**
     * createArguments gets null with 1 here, the push with 2 when duplicating, and the push with 3
     * when editing; editing is the only one of the three without a title.
     */
    fun goCreatePush(): ActionObject =
        componentAction(PushWorkshopComponent.createArguments(null, 1), string(StringResources.push_workshop_title))

    fun duplicatePushAction(push: PushDetailed): ActionObject =
        componentAction(PushWorkshopComponent.createArguments(push, 2), string(StringResources.push_workshop_title))

    fun editPushAction(push: PushDetailed): ActionObject =
        componentAction(PushWorkshopComponent.createArguments(push, 3), null)
}
