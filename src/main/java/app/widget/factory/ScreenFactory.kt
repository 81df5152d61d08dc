/*
 * Builds the top-level ScreenComponent for a Screen definition. The override registry is tried
 * first, then a switch on the screen's type. Many types get a dedicated screen class. Others use
 * generic ScreenComponent builders, with the "content" or "content_fullscreen" layout name
 * deciding how the content is hosted. Unknown types fall back to a "content" screen built from the
 * component.
 */
package app.widget.factory

import app.R
import app.access.AccessSettingsScreen
import app.action2.ComponentFactory as ComponentOverrides
import app.auth2.AuthComponent
import app.broadcast3.BroadcastLiveScreen
import app.channel4.ChannelCreateScreen
import app.channel5.ChannelScreen
import app.comments.CommentsScreenComponent
import app.component.HamburgerMenuScreen
import app.content.screens.ScreenBuilder
import app.entity5.Screen
import app.entity5.getBoolean
import app.instance.ui.InstanceListScreen
import app.instance.ui.SaasMenuItemView
import app.json.ScreenAccessRules
import app.map.MapScreenComponent
import app.meeting.MeetingListComponent
import app.meeting.UserPickScreen
import app.meeting2.MeetingCreateScreen
import app.note.NoteComponent
import app.organization.OrganizationScreen
import app.playlist.PlaylistScreen
import app.poll2.VoteScreenComponent
import app.profile5.PrivateOfficeItem
import app.qrscan.PointUserSearchScreen
import app.screen.ScreenComponent
import app.screens.EventChooseScreen
import app.screens.ExpertQuestionScreen
import app.screens.FireScreen
import app.screens.RightNowScreen
import app.settings.SettingsScreen
import app.streaming.MediaBoxListScreen
import userpoints.UserPointSearchScreen
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import contacts.MyContactsScreen
import screens.PhotosScreen
import userpoint.screen.PointRateScreen

/**
 * Stateless; each call depends only on its arguments and the global switches it reads.
 */
object ScreenFactory {

    /**
     * The same feature switch drives ListComponentFactory, which gives EntityListComponent under
     * both SaasMenuItemView and HamburgerMenuScreen parents. Either menu choice therefore keeps
     * that list behaviour.
     */
    private fun createMenuScreen(obj: Screen, screen: ScreenActivity): ScreenComponent {
        return if (ScreenAccessRules.isFeatureEnabled()) SaasMenuItemView(obj, screen) else HamburgerMenuScreen(obj, screen)
    }

    // A registered override takes precedence over the built-in mapping.
    fun createScreen(obj: Screen, screenActivity: ScreenActivity): ScreenComponent {
        // Unlike ScreenComponentFactory.create there is no cast here. A null from wrap or from
        // createForScreen sends the call to createByType.
        return ComponentOverrides.wrap(obj)?.createForScreen(obj, screenActivity)
               ?: createByType(obj, screenActivity)
    }

    /**
     * Public, so calling it directly bypasses registered overrides.
     */
    fun createByType(obj: Screen, screen: ScreenActivity): ScreenComponent {
        // Types built with ScreenComponent.create ("qrScanner", "filter", "access_check_by_qr",
        // "REQUIRED_INPUT_CODE", "INPUT_CODE") pass only the type string and the layout name, not
        // the Screen itself. "auth" also ignores obj and builds its screen from
        // AuthComponent.createScreen. "contests", "quiz", "place" and "contest" produce the same
        // call as the else branch.
        return when (val type = obj.type) {
            "hamburger_menu" -> createMenuScreen(obj, screen)
            "qrScanner" -> ScreenComponent.create("content_fullscreen", type, screen)
            "access_settings" -> AccessSettingsScreen(obj, screen)
            "privateOffice_EDIT" -> PrivateOfficeItem(obj, screen)
            "instance_list" -> InstanceListScreen(obj, screen)
            "pointUserSearch" -> UserPointSearchScreen(obj, screen)
            "filter" -> ScreenComponent.create("content", type, screen)
            "pointUserSearchByQr" -> PointUserSearchScreen(obj, screen)
            "question" -> ExpertQuestionScreen(obj, screen)
            "fire_next_event_choose" -> EventChooseScreen(obj, screen)
            "broadcastLive" -> BroadcastLiveScreen(obj, screen)
            "screen" -> ScreenComponent(obj, screen)
            "CHANNEL_CREATE" -> ChannelCreateScreen(obj, screen)
            "USER_LIST_PICK_AUTHORIZED" -> UserPickScreen(obj, screen)
            "comments" -> CommentsScreenComponent(obj, screen)
            "contests" -> ScreenComponent.createFromComponent("content", obj, screen)
            "MEETING_CREATE" -> MeetingCreateScreen(obj, screen)
            "program" -> ScreenComponent.createFromComponent("content_fullscreen", obj, screen)
            "map" -> MapScreenComponent(obj, screen)
            "web" -> ScreenBuilder(obj, screen)
            "auth" -> ScreenComponent(AuthComponent.createScreen(screen), screen)
            "fire" -> FireScreen(obj, screen)
            "list" -> if (obj.getBoolean("isCurrentEvents"))
                // Mirrors the isCurrentEvents flag in ListComponentFactory. With the flag set, the
                // whole screen is RightNowScreen. Otherwise it is a "content" screen whose
                // component is then chosen by that factory.
                RightNowScreen(obj, screen)
            else ScreenComponent.createFromComponent("content", obj, screen)
            "news" -> ScreenComponent.createFromComponent("content", obj.apply {
                // apply calls putValue on the same obj it then passes on. The caller's Screen
                // therefore gets "name" set from the news_title resource, in place of any name it
                // carried.
                putValue("name", screen.resources.getString(R.string.news_title))
            }, screen)
            "note" -> NoteComponent(obj, screen)
            "quiz" -> ScreenComponent.createFromComponent("content", obj, screen)
            "vote" -> VoteScreenComponent(obj, screen)
            "event" -> ScreenComponent.createFromComponent("content_fullscreen", obj, screen)
            "place" -> ScreenComponent.createFromComponent("content", obj, screen)
            "access_check_by_qr" -> ScreenComponent.create("content_fullscreen", type, screen)
            "channel" -> ChannelScreen(obj, screen)
            "MEETING_LIST" -> MeetingListComponent(obj, screen)
            "meeting" -> ScreenComponent.createFromComponent("content_fullscreen", obj, screen)
            "contest" -> ScreenComponent.createFromComponent("content", obj, screen)
            "pointUserContactsList" -> MyContactsScreen(obj, screen)
            "pointUserAdd" -> PointRateScreen(obj, screen)
            "organization" -> OrganizationScreen(obj, screen)
            "REQUIRED_INPUT_CODE" -> ScreenComponent.create("content_fullscreen", type, screen)
            "settings" -> SettingsScreen(obj, screen)
            "playlist" -> PlaylistScreen(obj, screen)
            "PHOTOS_SLIDER" -> PhotosScreen(obj, screen)
            "INPUT_CODE" -> ScreenComponent.create("content_fullscreen", type, screen)
            "fireMediaBoxList" -> MediaBoxListScreen(obj, screen)
            else -> ScreenComponent.createFromComponent("content", obj, screen)
        }
    }

}
