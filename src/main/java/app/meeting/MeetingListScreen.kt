/*
 * Lists meetings from a MeetingsRepository, optionally narrowed to one user. Refresh drives
 * loading: one signal at start plus each base refresh calls reloadMeetings2. Meanwhile the
 * generated collection maps each meetingsSubject emission into the filtered entity list. The user
 * ID comes lazily from the query's USER_ID through MeetingListConfig and is also handed to the
 * create action behind the create button.
 */
package app.meeting

import android.graphics.Color
import android.view.View
import android.widget.Button
import app.agenda.ListComponent
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.entity.EntityGenerator
import app.entity5.Entity
import app.entity5.Query
import app.json.ThemeColors
import app.meeting3.MeetingsRepository
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import app.type.match.ContentTypeMatcher
import app.type.match.SingleTypeMatcher
import io.reactivex.Observable

class MeetingListScreen(obj: Query, parent: BaseComponent?) :
    ListComponent(obj, parent) {
    /**
     * A null userId means no user filter and no user passed to the create action.
     */
    class MeetingListConfig(val userId: Int?) {
        constructor(obj: Query) : this(
            userId = obj.getIntOrNull("USER_ID"),
        )
    }

    /**
     * The first load and every emission of the base refresh signal first ask the repository to
     * reload meetings.
     */
    override fun createRefreshSignal(): Observable<Unit> {
        return super.createRefreshSignal().startWith(Unit).doOnNext {

            interactor.reloadMeetings2()
        }
    }

    private val layoutResId2 = LayoutIds.component_meeting_list
    /**
     * Lazy so the query is read once on first use; the filter and the create click share this
     * config.
     */
    private val meetingConfig by lazy { MeetingListConfig(obj) }
    override fun createModelFlow(): GeneratedCollection = GeneratedCollection.create(
        this,
        generator = object : EntityGenerator {
            override fun getContentType(): ContentTypeMatcher =
                SingleTypeMatcher("meeting")

            override fun canLoadMore(): Boolean = true

            // Each meetingsSubject emission is filtered again; for example, with userId 7 a
            // meeting with participant ids 3 and 7 is kept, and one with only 3 is dropped.
            override fun generate(params: Unit): Observable<List<Entity>> =
                interactor.meetingsSubject.map { rawList ->
                    rawList.filterMeetingsByUser()
                }

            // Without a configured user every meeting is shown
            private fun List<Entity>.filterMeetingsByUser(): List<Entity> =
                meetingConfig.userId?.let { targetUserId ->
                    filter { meeting ->
                        meeting.participants
                            .any { it.numericId == targetUserId }
                    }
                } ?: this
        }
    )

    override fun getEmptyMessage(): String = getString2(
        StringResources.component_meeting_list_no_meetings
    )

    override val layoutResId: Int get() = layoutResId2

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        v.findViewById<Button>(ResourceIds.btn_create).apply {
            setOnClickListener { onCreateClick(it) }
            ThemeColors.applyTheme(this)
        }
        // Set after super.onViewReady, so it overrides any background the base setup applied.
        viewHolder.rootView.setBackgroundColor(Color.WHITE)
    }

    private val interactor = MeetingsRepository.create()
    /**
     * Passes the configured userId, which may be null, along with this screen.
     */
    private fun onCreateClick(view: View) {
        MeetingsRepository.openCreate(
            screen = this,
            userId = meetingConfig.userId

        )
    }

    companion object
}
