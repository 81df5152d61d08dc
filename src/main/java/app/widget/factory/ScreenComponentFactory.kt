/*
 * Turns a Query into a concrete ViewComponent. create first asks the override registry and only
 * falls back to the built-in switch on the query's type string. Most types map straight to one
 * class. A few branches also look at the parent's class, a flag on the query, a feature switch or
 * the current project. "list" is handed to ListComponentFactory. "EntityComponent" is first
 * resolved to a stored entity and then sent through the same switch again. Anything unmatched
 * becomes UnknownComponent, so creation does not fail on an unknown type.
 */
package app.widget.factory

import accessfilter.EntityStore
import app.about.AboutComponent
import app.access.AccessCheckByQrComponent
import app.access.AccessCheckComponent
import app.access.AccessSettingsView
import app.access.QrCodeItem
import app.access3.CourseAccessComponent
import app.access3.VideoAccessComponent
import app.accesses.AccessesComponent
import access.picker.AccessPickerView
import app.action2.ComponentFactory as ComponentOverrides
import app.ralrobex.ActScenesView
import app.auth2.AuthComponent
import app.banner.ListFooterComponent
import app.banner.WideBannerFooterComponent
import app.banner2.FullScreenBannerComponent
import app.broadcast2.BroadcastFragment
import app.broadcast3.BroadcastLiveComponent
import app.broadcast4.BroadcastListViewModel
import app.calendar4.CalendarComponent
import app.carousel.CarouselComponent
import app.channel4.ChannelCreateComponent
import app.channel4.ChannelListComponent
import app.channel5.ChannelController
import app.chatchannel.BroadcastItemComponent
import app.chatchannel.ChannelChatComponent
import app.comments.CommentsFragment
import app.component.BaseComponent
import app.component.CodeInputComponent
import app.component.EntityDetailComponent
import app.component.ExpertQuestionComponent
import app.component.FireAuthScreen
import app.component.HamburgerMenuScreen
import app.component.ImageComponent
import app.component.MainSynopsisScreen
import app.component.MenuImageScreen
import app.component.NoteEditComponent
import app.component.NoteViewComponent
import app.component.PaymentComponent
import app.component.PlainScreen
import app.component.SearchByHashtagComponent
import app.component.SearchConspectsComponent
import app.component.SynopsisInfoComponent
import app.component.SynopsisListFragment
import app.component.SynopsisListScreen
import app.component.SynopsisShowFragment
import app.component.TimelineComponent
import app.component.UnknownComponent
import app.component.UserProfileComponent
import app.component.VideoComponent
import app.component.ViewComponent
import app.contact.ChatRowItem
import app.contest.ContestsComponent
import app.content.screens.UserLogisticsSection
import app.content.screens.WebPage
import app.currentevents.CurrentEventsView
import app.melberio.DateChangerComponent
import app.dossier.DossierView
import app.entity5.Entity
import app.entity5.Query
import app.entity5.getBoolean
import app.event.EventDetailsComponent as EventDetailComponent
import app.event.workshop.EventWorkshopComponent
import app.events.ui.FireComponent
import app.events.ui.FireEventChooseComponent
import app.events.ui.FireEventMarksComponent
import app.events.ui.NextEventComponent
import app.favorites.FavoritesListEntity
import app.filter.FilterBlock
import app.filter2.FilterController
import app.firesynopsis.FireSynopsisComponent
import app.form.FormScreen
import app.guide2.ZalveroGuide as DefaultGuide
import app.guide2.FireGuide
import app.guide2.QuestionGuide
import app.hashtag.SynopsisEditFragment
import app.help2.HelpDocumentResolver
import app.instance.ui.InputCodeComponent
import app.instance.ui.InstanceComponent
import app.instance.ui.InstanceSearchList
import app.instance.ui.SaasInstancesComponent
import app.instance.ui.SaasMenuImageComponent
import app.json.ScreenAccessRules
import app.json.ShareHelper
import app.label.LabelViewModel
import app.leaderboard.LeaderBoardComponent
import app.leaderboard.LeaderBoardList
import app.list.ChannelPickerComponent
import app.list.PickerListComponent
import app.list.ui.PlainListComponent
import app.listing.FormSubmissionList
import app.listing.MeetingUserEducationFragment
import app.listing.SimpleItemList
import app.listing.TicketListFragment
import logging.Logger
import app.map.GeoMapComponent
import app.map2.IndoorComponent
import app.meeting.MeetingListScreen
import app.meeting.UserListFragment
import app.meeting2.MeetingCreateComponent
import app.meeting3.MeetingDetailsScreen
import app.model2.EntityRecord
import app.news.section.SectionEntityItem
import app.news.section.SectionInfoItem
import app.news2.NewsFragment
import app.newsphoto.NewsWorkshopComponent
import app.organization.OrganizationComponent
import app.participants.EditableParticipantsListComponent
import app.participants.ParticipantsListComponent
import app.pdf.PdfPreviewFragment
import app.pending.PendingComponent
import app.evberex.PhotoSliderComponent
import app.place.entity.PlaceEntityScreen
import app.place.entity.PlaceInformationSection
import app.playlist.PlaylistComponent
import app.poll2.PollComponent
import app.poll2.PollResultsSliderComponent
import app.poll2.QuizComponent
import app.polls.PollSection
import app.poster.workshop.PosterWorkshopFragment
import app.meeting.view.MeetingDetailComponent
import app.profile.ProfileFragment
import app.profile2.PointsHistoryComponent
import app.profile5.EditProfileScreen
import profile.ProfileView
import app.program2.ProgramDetailScreen
import app.program2.ProgramListModel
import app.caldarix.PushWorkshopComponent
import app.qrscan.QrUserSearchComponent
import app.question.QuestionEntityComponent
import app.records2.RecordScreen
import app.records.RecordsScreen
import app.schedule.ContestScheduleVm
import app.schedule.MyScheduleVm
import app.screen.EntityScreenComponent
import app.search2.ExpandingSearchComponent
import app.search2.SearchBarComponent
import app.section.PlaceEventsComponent
import app.section.WatchAllComponent
import app.settings.SettingsItem
import app.slider.SliderComponent
import app.sponsors.SponsorListFragment
import app.streaming.MediaBoxListComponent
import app.ticket.TicketDetailItem
import viewmode.TimeCounterComponent
import app.topbar.TopBarComponent
import app.translation.TranslationInfoScreen
import app.translation2.TranslationComponent
import app.ui.pager.GalleryComponent
import app.ui.pager.GalleryEntryComponent
import app.ui.pager.PhotoGridComponent
import userpoints.UserPointSearchFragment
import app.video.VideoPlayerComponent
import app.workshop.ChannelWorkshopComponent
import askquestion.AskQuestionPresenter
import contacts.ContactsListScreen
import contest.ContestDetailView
import entitylist.QuestionListComponent
import exhibit.ExhibitComponent
import telrarex.ActExtendedFragment
import group.ui.GroupEntityFragment
import list.GroupedListComponent
import note.NotePage
import note.ScanPage
import posters.PosterDetailFragment
import posters.PosterListFragment
import push2.PushListFragment
import qrscanner.QrScannerComponent
import section.SectionHeader
import ui.synergyauth.SynergyAuthPresenter as ProjectAuthComponent
import ui.videoset.VideoSetListComponent
import userpoint.screen.UserPointAddScreen as UserPointAddComponent

/**
 * Holds no fields, so separate instances behave the same. Because it implements ComponentFactory,
 * an instance can be passed to CompositeComponentFactory.register.
 */
class ScreenComponentFactory : ComponentFactory {

    /**
     * Skips the override registry, so callers that reach this directly never see overrides. That
     * includes the recursive call for "EntityComponent" made through createEntityComponent.
     */
    private fun createByType(obj: Query, parent: BaseComponent?): ViewComponent {
        // The type string is the only key for the main switch. Matching is exact and
        // case-sensitive, so "Image" or "image " falls through to UnknownComponent.
        val type = obj.type
        // Logged on every dispatch, so an "EntityComponent" query logs twice: once for the wrapper
        // type and once for the resolved entity's type.
        Logger.d("type = $type")
        // A Kotlin when on strings takes the first equal branch, so a key added below an existing
        // one with the same text would never be reached. Several keys share one class: "static"
        // and "text" both give PlainScreen, "user" and "privateOffice" give ProfileFragment,
        // "list_discussion" and "list_channels" give ChannelListComponent, and "poll" and "quiz"
        // give QuizComponent. Four branches choose by context. "footer" gives the wide banner
        // footer only when viewMode is exactly "wide_banner". "question" gives
        // QuestionEntityComponent only under an EntityScreenComponent parent. "image" and "auth"
        // are explained below. "full_screen_banner" goes through
        // FullScreenBannerComponent.createComponent rather than a constructor.
        return when (type) {
            "timeline" -> TimelineComponent(obj, parent)
            "qrScanner" -> QrScannerComponent(obj, parent)
            "access_check" -> AccessCheckComponent(obj, parent)
            "EntityComponent" -> createEntityComponent(obj, parent)
            "SECTION_HEADER" -> SectionHeader(obj, parent)
            "TICKET_LIST" -> TicketListFragment(obj, parent)
            "search_conspects" -> SearchConspectsComponent(obj, parent)
            "list_discussion" -> ChannelListComponent(obj, parent)
            "SECTION_INFORMATION" -> SectionInfoItem(obj, parent)
            "sponsor_list" -> SponsorListFragment(obj, parent)
            "list_education" -> MeetingUserEducationFragment(obj, parent)
            "editorial_synopsis_show" -> SynopsisInfoComponent(obj, parent)
            "access_settings" -> AccessSettingsView(obj, parent)
            "PARTICIPANTS_LIST_EDITABLE" -> EditableParticipantsListComponent(obj, parent)
            "fire_event_marks_amount" -> FireEventMarksComponent(obj, parent)
            "privateOffice_EDIT" -> EditProfileScreen(obj, parent)
            "CURRENT_EVENTS" -> CurrentEventsView(obj, parent)
            "instance_list" -> InstanceSearchList(obj, parent)
            "TRANSLATION_CHAT" -> ChannelChatComponent(obj, parent)
            "TRANSLATION_FIRE" -> TranslationComponent(obj, parent)
            "TRANSLATION_INFO" -> TranslationInfoScreen(obj, parent)
            "pointUserSearch" -> UserPointSearchFragment(obj, parent)
            "exhibit" -> ExhibitComponent(obj, parent)
            "synopsis_edit" -> SynopsisEditFragment(obj, parent)
            "synopsis_show" -> SynopsisShowFragment(obj, parent)
            "filter" -> FilterController(obj, parent)
            "footer" -> if (obj.getString("viewMode") == "wide_banner") WideBannerFooterComponent(obj, parent) else ListFooterComponent(obj, parent)
            "list_channels" -> ChannelListComponent(obj, parent)
            "pointUserSearchByQr" -> QrUserSearchComponent(obj, parent)
            "list_program" -> ProgramListModel(obj, parent)
            "list_menu" -> PlainListComponent(obj, parent)
            "list_note" -> ScanPage(obj, parent)
            "list_poll" -> PollSection(obj, parent)
            "list_user" -> SynopsisListFragment(obj, parent)
            "list_vote" -> GroupedListComponent(obj, parent)
            "indoor" -> IndoorComponent(obj, parent)
            "question" -> if (parent is EntityScreenComponent) QuestionEntityComponent(obj, parent) else AskQuestionPresenter(obj, parent)
            "accessList" -> AccessesComponent(obj, parent)
            "Form submissions" -> FormSubmissionList(obj, parent)
            "accessVideo" -> VideoAccessComponent(obj, parent)
            "fire_conspect" -> FireSynopsisComponent(obj, parent)
            "NEWS_WORKSHOP" -> NewsWorkshopComponent(obj, parent)
            "questionguide" -> QuestionGuide(obj, parent)
            "fire_next_event_choose" -> NextEventComponent(obj, parent)
            "poster" -> PosterDetailFragment(obj, parent)
            "VIDEO_ASSET_COMPONENT" -> VideoComponent(obj, parent)
            "broadcastList" -> BroadcastListViewModel(obj, parent)
            "broadcastLive" -> BroadcastLiveComponent(obj, parent)
            "rating" -> LeaderBoardComponent(obj, parent)
            "record" -> RecordScreen(obj, parent)
            "myGeneralSchedule" -> MyScheduleVm(obj, parent)
            "filterBlock" -> FilterBlock(obj, parent)
            "slider" -> SliderComponent(obj, parent)
            "static" -> PlainScreen(obj, parent)
            "ticket" -> TicketDetailItem(obj, parent)
            "topbar" -> TopBarComponent(obj, parent)
            "EVENT_WORKSHOP" -> EventWorkshopComponent(obj, parent)
            "payment" -> PaymentComponent(obj, parent)
            "sendQuestion" -> ExpertQuestionComponent(obj, parent)
            "searchBar2" -> ExpandingSearchComponent(obj, parent)
            "CHANNEL_CREATE" -> ChannelCreateComponent(obj, parent)
            "PROFILE_INFORMATION_SECTION" -> ProfileView(obj, parent)
            "userProfile" -> UserProfileComponent(obj, parent)
            "USER_LIST_PICK_AUTHORIZED" -> UserListFragment(obj, parent)
            "comments" -> CommentsFragment(obj, parent)
            "contacts" -> ChatRowItem(obj, parent)
            "contests" -> ContestsComponent(obj, parent)
            "MEETING_CREATE" -> MeetingCreateComponent(obj, parent)
            "conspects" -> SynopsisListScreen(obj, parent)
            "POINTS_HISTORY" -> PointsHistoryComponent(obj, parent)
            "CHANNEL_PICKER" -> ChannelPickerComponent(obj, parent)
            "product" -> MeetingDetailComponent(obj, parent)
            "program" -> ProgramDetailScreen(obj, parent)
            "fireguide" -> FireGuide(obj, parent)
            "ENTITY_VOTE_INTERCEPTION_LIST" -> PollComponent(obj, parent)
            "mySchedule" -> ContestScheduleVm(obj, parent)
            "gallery" -> GalleryComponent(obj, parent)
            "calendar" -> CalendarComponent(obj, parent)
            "GALLERY_PHOTO_LIST_COMPONENT" -> PhotoGridComponent(obj, parent)
            "SAAS_MENU_LIST" -> SaasInstancesComponent(obj, parent)
            "VIDEO_SET_LIST" -> VideoSetListComponent(obj, parent)
            "\u043f\u043e\u043a\u0430_\u043d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u043e" -> PendingComponent(obj, parent)
            "map" -> GeoMapComponent(obj, parent)
            "pdf" -> PdfPreviewFragment(obj, parent)
            "web" -> WebPage(obj, parent)
            "carousel" -> CarouselComponent(obj, parent)
            "auth" -> if (ShareHelper.isCurrentProject("sinergy") || ShareHelper.isCurrentProject("football"))
                // The project check comes before the bmLogin flag. Under the "sinergy" or
                // "football" project, ProjectAuthComponent is built even when bmLogin is true.
                ProjectAuthComponent(obj, parent) else if (obj.getBoolean("bmLogin"))
                // Outside those projects, a true bmLogin gives FireAuthScreen. Otherwise the
                // default AuthComponent is built.
                FireAuthScreen(obj, parent) else AuthComponent(obj, parent)
            "fire" -> FireComponent(obj, parent)
            "form" -> FormScreen(obj, parent)
            "help" -> HelpDocumentResolver(obj, parent)
            "list" -> ListComponentFactory.createList(obj, parent)
            "news" -> NewsFragment(obj, parent)
            "poll", "quiz" -> QuizComponent(obj, parent)
            "text" -> PlainScreen(obj, parent)
            "user" -> ProfileFragment(obj, parent)
            "BROADCAST_COMPONENT" -> BroadcastFragment(obj, parent)
            "about" -> AboutComponent(obj, parent)
            "event" -> EventDetailComponent(obj, parent)
            "group" -> GroupEntityFragment(obj, parent)
            "guide" -> DefaultGuide(obj, parent)
            "image" -> if (parent is HamburgerMenuScreen) {
                // The menu variants are used only when the parent is a HamburgerMenuScreen. The
                // same ScreenAccessRules switch that picks the Saas menu screen in ScreenFactory
                // also picks SaasMenuImageComponent here. Any other parent, including a null one,
                // gives ImageComponent. "SAAS_MENU_IMAGE" builds SaasMenuImageComponent whatever
                // the parent is.
                if (ScreenAccessRules.isFeatureEnabled()) SaasMenuImageComponent(obj, parent) else MenuImageScreen(obj, parent)
            } else ImageComponent(obj, parent)
            "place" -> PlaceEntityScreen(obj, parent)
            "video" -> VideoPlayerComponent(obj, parent)
            "PLACE_EVENTS_SECTION_COMPONENT" -> PlaceEventsComponent(obj, parent)
            "access_check_by_qr" -> AccessCheckByQrComponent(obj, parent)
            "list_picker" -> PickerListComponent(obj, parent)
            "SAAS_MENU_IMAGE" -> SaasMenuImageComponent(obj, parent)
            "list_question" -> SimpleItemList(obj, parent)
            "broadcast_item" -> BroadcastItemComponent(obj, parent)
            "LEADER_LIST" -> LeaderBoardList(obj, parent)
            "ACT_SCENES" -> ActScenesView(obj, parent)
            "privateOffice" -> ProfileFragment(obj, parent)
            "catalog" -> EntityDetailComponent(obj, parent)
            "qr_code" -> QrCodeItem(obj, parent)
            "channel" -> ChannelController(obj, parent)
            "MEETING_LIST" -> MeetingListScreen(obj, parent)
            "PLACE_STRUCTURE" -> LabelViewModel(obj, parent)
            "pushManager" -> PushListFragment(obj, parent)
            "CHANNEL_WORKSHOP_COMPONENT" -> ChannelWorkshopComponent(obj, parent)
            "PLACE_INFORMATION" -> PlaceInformationSection(obj, parent)
            "meeting" -> MeetingDetailsScreen(obj, parent)
            "contest" -> ContestDetailView(obj, parent)
            "search_by_hashtags" -> SearchByHashtagComponent(obj, parent)
            "POSTER_WORKSHOP" -> PosterWorkshopFragment(obj, parent)
            "main_conspects" -> MainSynopsisScreen(obj, parent)
            "pointUserContactsList" -> ContactsListScreen(obj, parent)
            "favorite" -> FavoritesListEntity(obj, parent)
            "records" -> RecordsScreen(obj, parent)
            "pointUserAdd" -> UserPointAddComponent(obj, parent)
            "PICK_ACCESS_COMPONENT" -> AccessPickerView(obj, parent)
            "organization" -> OrganizationComponent(obj, parent)
            "REQUIRED_INPUT_CODE" -> CodeInputComponent(obj, parent)
            "PUSH_WORKSHOP" -> PushWorkshopComponent(obj, parent)
            "INSTANCE" -> InstanceComponent(obj, parent)
            "generalQuestions" -> QuestionListComponent(obj, parent)
            "full_screen_banner" -> FullScreenBannerComponent.createComponent(obj, parent)
            "POSTER_LIST_COMPONENT" -> PosterListFragment(obj, parent)
            "date_changer" -> DateChangerComponent(obj, parent)
            "settings" -> SettingsItem(obj, parent)
            "fire_event_accept_reject" -> FireEventChooseComponent(obj, parent)
            "accessCourse" -> CourseAccessComponent(obj, parent)
            "noteEdit" -> NoteEditComponent(obj, parent)
            "noteView" -> NoteViewComponent(obj, parent)
            "USER_LOGISTICS_SECTION" -> UserLogisticsSection(obj, parent)
            "timeCounter" -> TimeCounterComponent(obj, parent)
            "CREATE_NOTE" -> NotePage(obj, parent)
            "voteResult" -> PollResultsSliderComponent(obj, parent)
            "ACT_COMPONENT" -> ActExtendedFragment(obj, parent)
            "searchBar" -> SearchBarComponent(obj, parent)
            "WATCH_ALL_COMPONENT" -> WatchAllComponent(obj, parent)
            "PARTICIPANTS_LIST" -> ParticipantsListComponent(obj, parent)
            "dossier" -> DossierView(obj, parent)
            "playlist" -> PlaylistComponent(obj, parent)
            "PHOTOS_SLIDER" -> PhotoSliderComponent(obj, parent)
            "INPUT_CODE" -> InputCodeComponent(obj, parent)
            "assetGallery" -> GalleryEntryComponent(obj, parent)
            "section" -> SectionEntityItem(obj, parent)
            "fireMediaBoxList" -> MediaBoxListComponent(obj, parent)
            else -> UnknownComponent(obj, parent)
        }
    }

    /**
     * Replaces the wrapper query with one built from the stored entity. The component is then
     * chosen by that entity's own data, not by "EntityComponent".
     */
    private fun createEntityComponent(obj: Query, parent: BaseComponent?): ViewComponent {
        // resolveEntity always returns an entity, so this path never hits a null. A missing entity
        // yields a new record instead.
        val entity = resolveEntity(obj)
        // Calls createByType directly, so registered overrides are not consulted for the resolved
        // entity.
        return createByType(Query(entity), parent)
    }

    // Looks the entity up in the store and creates a stub record when it is missing.
    private fun resolveEntity(obj: Query): Entity {
        // The lookup key is the pair of "identifier" and "entityType". Both come from the wrapper
        // query, not from any entity.
        val id = obj.getInt("identifier")
        val type = obj.getString("entityType")
        // findEntity returning null is the only case that creates a record. An existing entity is
        // returned unchanged.
        return EntityStore.createWrapper().findEntity(type, id)
                ?: Entity(EntityStore.executeInRealm { realm ->
                    val entity = EntityRecord.createEntity(realm)
                    // The stub receives the requested identifier and takes the requested entity
                    // type as its name. A later lookup or display therefore still shows what was
                    // asked for.
                    entity.updatePosition(id)
                    entity.name = type
                    // As the lambda's last expression, this record is what executeInRealm yields
                    // to the Entity constructor.
                    entity
                })
    }

    // A registered override takes precedence over the built-in mapping.
    override fun create(obj: Query, parent: BaseComponent?): ViewComponent {
        // The override result passes through an as? cast. If wrap returns null, or the override
        // builds something that is not a ViewComponent, the built-in switch is used and no error
        // is raised.
        return ComponentOverrides.wrap(obj)?.create(parent) as? ViewComponent
               ?: createByType(obj, parent)
    }

}
