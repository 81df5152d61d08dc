package app.meeting

import android.view.View
import app.action2.ActionFactory
import io.reactivex.Observable
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.entity5.ActionObject
import app.entity5.Entity
import app.entity5.Query
import app.entity5.Screen
import app.entity.EntityGenerator
import app.list.PickerListComponent
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import network.unwrapSingle
import app.parse.RealmEntityRepository
import app.res.StringResources
import api.response.ListResponse
import app.session.UserManager
import app.network2.ApiManager
import filter2.CanChatFilter
import filter2.CanMeetFilter

class UserListFragment(obj: Query, parent: BaseComponent?) : PickerListComponent(obj, parent) {

    override fun createModelFlow(): CollectionSource {
        return GeneratedCollection.Factory
            .create(this, generator = UsersAvailableSource())
    }


    override fun getEmptyMessage(): String {
        return getString2(StringResources.component_meeting_user_list_no_users)
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        componentObject.getModifier("IS_FOR_CHANNEL")?.let {
            val filter = when (it) {
                "IS_FOR_CHANNEL" -> CanChatFilter()
                "IS_FOR_MEETING" -> CanMeetFilter()
                else -> null
            }
            filter?.let {
                applyNewFilter(it)
            }
        }
    }

    class UsersAvailableSource : EntityGenerator {


        override fun isAvailable(): Boolean = true

        override fun getContentType(): TypeMatcher {
            return SingleTypeMatcher(Entity.USER)
        }

        override fun generate(params: Unit): Observable<List<Entity>> {
            val meId = UserManager.getInstance().userId
                return ApiManager.getInstance().getUsersAvailableForMeeting()
                    .unwrapSingle()
                    .map { filterUsers(meId, it) }
                    .toObservable()
        }

        // Drops the current user from the parsed list of available users.
        private fun filterUsers(i: Int, response: ListResponse<com.google.gson.JsonObject>): List<Entity> {
            return RealmEntityRepository.getInstance().parseEntities(response.data, Entity.USER)
                .filter { it.id != i }.map { Entity(it) }
        }
    }

    companion object {
        fun createChannelAction(): ActionObject {
            val screen = Screen()
            screen.setType("USER_LIST_PICK_AUTHORIZED")
            screen.putModifier(
                "IS_FOR_CHANNEL",
                "IS_FOR_CHANNEL"
            )
            return ActionFactory.nextScreenAction(screen)
        }

        /** The pick action for a new chat (the channel list's name for createChannelAction). */
        fun forChannelComponent(): ActionObject = createChannelAction()

        fun createMeetingAction(): ActionObject {
            val screen = Screen()
            screen.setType("USER_LIST_PICK_AUTHORIZED")
            screen.putModifier(
                "IS_FOR_CHANNEL",
                "IS_FOR_MEETING"
            )
            return ActionFactory.nextScreenAction(screen)
        }
    }
}
