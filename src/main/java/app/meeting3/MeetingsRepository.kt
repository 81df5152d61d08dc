package app.meeting3

import app.component.BaseComponent
import app.data.api.MeetingCreateRequest
import app.entity5.ActionObject
import app.entity5.Entity
import app.launcher.ActivityLauncher
import app.meeting2.Meeting
import app.network2.ApiManager
import app.paging.createNamedComponent
import app.paging.mapErrorsToNetworkException
import app.parse.RealmEntityRepository
import app.profile3.RelationshipInvitation.RelationshipStatus
import app.session.UserManager
import app.user2.BaseResponse
import accessfilter.EntityStore
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import java.util.function.Supplier

/**
 * The user's meetings (`meeting/list`), kept as the latest loaded list for the screens that show
 * them, and the requests that create, edit, answer and remove a meeting.
 */
class MeetingsRepository private constructor() {

    private val api: ApiManager get() = ApiManager.current()

    /** The latest meeting list; each reload pushes a new one. */
    val meetingsSubject: BehaviorSubject<List<Entity>> = BehaviorSubject.create()

    /** Ids of the meetings changed through this repository. */
    private val updatedMeetings: PublishSubject<Int> = PublishSubject.create()

    /** The meeting as stored after each change of it made here. */
    fun onMeetingUpdated(meetingId: Int): Observable<Entity> =
        updatedMeetings.filter { it == meetingId }
            .flatMapMaybe { id -> Maybe.fromCallable<Entity> { EntityStore.findEntity("meeting", id) } }

    fun isUserAuthorized(): Boolean = UserManager.instance().isAuthorized

    /** Loads the meetings again and pushes them; a failed load keeps the last list. */
    fun reloadMeetings2() {
        api.getMeetings()
            .mapErrorsToNetworkException()
            .map { response -> RealmEntityRepository.current().parseEntitiesOutside(response.data, "meeting").map(::Entity) }
            .subscribe(meetingsSubject::onNext) { error -> timber.log.Timber.e(error) }
    }

    /** Creates the meeting; gives the stored meeting entity. */
    fun createMeeting(meeting: Meeting): Single<Entity> =
        api.createMeeting(toRequest(meeting))
            .mapErrorsToNetworkException()
            .map { response -> storeMeeting(response.data) }
            .doOnSuccess { updatedMeetings.onNext(it.id) }

    /** Saves the changed meeting; gives the stored meeting entity. */
    fun editMeeting(meeting: Meeting): Single<Entity> =
        api.editMeeting(meeting.id, toRequest(meeting))
            .mapErrorsToNetworkException()
            .map { response -> storeMeeting(response.data) }
            .doOnSuccess { updatedMeetings.onNext(it.id) }

    fun acceptMeeting(meeting: Entity): Single<BaseResponse> = changeStatus(meeting, RelationshipStatus.ACCEPTED)

    fun declineMeeting(meeting: Entity): Single<BaseResponse> = changeStatus(meeting, RelationshipStatus.DECLINED)

    fun removeMeeting(meetingId: Int): Single<BaseResponse> =
        api.removeMeeting(meetingId).mapErrorsToNetworkException()

    private fun changeStatus(meeting: Entity, status: RelationshipStatus): Single<BaseResponse> =
        api.changeMeetingStatus(meeting.id, status).mapErrorsToNetworkException()
            .doOnSuccess { updatedMeetings.onNext(meeting.id) }

    private fun storeMeeting(data: com.google.gson.JsonObject?): Entity {
        val json = data ?: throw IllegalStateException("The server returned no meeting")
        return Entity(RealmEntityRepository.current().parseEntityOutside("meeting", json))
    }

    private fun toRequest(meeting: Meeting) = MeetingCreateRequest(
        name = meeting.name.orEmpty(),
        info = meeting.description.orEmpty(),
        place = meeting.place?.id,
        participants = meeting.participantIds.toList(),
        dateStart = meeting.dateStart.toEpochSeconds(),
        dateEnd = meeting.dateEnd.toEpochSeconds(),
        meetingCategory = meeting.category
    )

    private fun LocalDateTime?.toEpochSeconds(): Long =
        this?.atZone(ZoneId.systemDefault())?.toEpochSecond() ?: 0L

    companion object {
        private val repository by lazy { MeetingsRepository() }

        /** The one repository, under the names its callers use. */
        val instance: Supplier<MeetingsRepository> = Supplier { repository }

        @JvmName("repository")
        fun getInstance(): MeetingsRepository = repository

        fun instance(): MeetingsRepository = repository

        fun create(): MeetingsRepository = repository

        fun current(): MeetingsRepository = repository

        /** Opens the meeting list, narrowed to the meetings with this user. */
        fun goToMeetingList(component: BaseComponent, userId: Int) {
            ActivityLauncher.launch(screenAction("MEETING_LIST", userId), component)
        }

        /** Opens meeting creation with this user already invited. */
        fun goToCreateMeeting(component: BaseComponent, userId: Int) {
            ActivityLauncher.launch(screenAction("MEETING_CREATE", userId), component)
        }

        fun openCreate(screen: BaseComponent, userId: Int?) {
            ActivityLauncher.launch(screenAction("MEETING_CREATE", userId), screen)
        }

        fun createMeeting(component: BaseComponent) = openCreate(component, null)

        private fun screenAction(type: String, userId: Int?): ActionObject =
            createNamedComponent(type) { target?.putValue("USER_ID", userId) }
    }
}

/** The meetings repository, as the meeting details screen names it. */
typealias MeetingsInteractor = MeetingsRepository
