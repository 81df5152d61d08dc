/*
 * Poll list section. It takes entities from PollDataSource and passes them through PollGrouper
 * into active and result groups. It reloads them on a timer, after a vote, and on the base
 * component's refresh signal. The companion builds the query that opens such a section and selects
 * the polls whose results can be shown.
 */
package app.polls

import android.view.View
import app.agenda.ListComponent
import app.attach.Event
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.entity5.Entity
import app.entity5.Query
import app.guide.GuideManagerFactory
import app.res.StringResources
import app.schedule.sections.EntityGroup
import app.settings.SettingsManager
import app.topbar.NavigationIcons
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class PollSection(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {
    /**
     * Emits once per "pollWasVoted" event.
     */
    private val voteEvents = PublishSubject.create<Unit>()

    override fun createRefreshSignal(): Observable<Unit> =
        Observable.merge(
            Observable.interval(refreshIntervalSeconds, TimeUnit.SECONDS).map { },
            voteEvents,
            super.createRefreshSignal()
        )
    override fun createModelFlow(): GeneratedCollection = GeneratedCollection.create(this, generator = PollDataSource(this))

    override fun getEmptyMessage(): String = getString2(StringResources.section_has_no_active_votes)

    override fun groupEntities(data: List<Entity>): List<EntityGroup> = PollGrouper().group(data)

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        if (GuideManagerFactory.questionManager.hasSlides()) {
            rootComponent.topBar?.addIconFromData(v.context, NavigationIcons.buildQuestionIcon())
        }
    }

    override fun onEvent(eventObject: Event) {
        when (eventObject.eventType) {
            "pollWasVoted" -> voteEvents.onNext(Unit)
            else -> super.onEvent(eventObject)
        }
    }

    companion object {
        /**
         * Read once, when the companion is first used, so a setting changed afterwards is not
         * picked up by later sections.
         */
        private val refreshIntervalSeconds: Long = SettingsManager.getInstance().getPollsRepeatTime2()

        fun filterActive(pollsList: MutableList<Entity>): MutableList<Entity> {
            // add poll from entity => activeList
            val activeList = ArrayList<Entity>()

            for (pollEntity in pollsList) {
                val active = pollEntity.getBoolean("active")
                val voted = pollEntity.getBoolean("voted")
                val voteWasDelivered = pollEntity.getInt("votes") != 0

                // A poll is kept when "voted" is true, or when it is inactive with a non-zero vote
                // count. For example, an active poll that was not voted on and has 5 votes is
                // skipped.
                if (voted || !active && voteWasDelivered) {
                    activeList.add(pollEntity)
                    continue
                }
            }

            for (pollEntity in activeList) {
                // Every kept poll is marked as not open for voting.
                pollEntity.setValue("PARAM_OPEN_VOTE", false)
            }

            return activeList
        }

        /** The polls whose results can be shown, as the results slider names filterActive. */
        fun getVotedPollsList(pollsList: List<Entity>): List<Entity> = filterActive(pollsList.toMutableList())

        fun createParams(sectionId: Int?, sectionType: String?): Query {
            val data = Query.createForComponentType("list_poll")

            // Section id and type are set only together. If either is missing, the query has
            // neither.
            if (sectionId != null && sectionType != null) {
                data.setValue("PARAM_SECTION_ID", sectionId)
                data.setValue("PARAM_SECTION_TYPE", sectionType)
            }

            return data
        }
    }
}
