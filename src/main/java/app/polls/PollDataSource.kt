/*
 * Loads polls and quizzes for a poll list section and turns them into entities. generate runs
 * createPollQuery, which picks one of three requests. handleDataNew then converts the response and
 * stamps each entity with the section's id and type. Any failure yields an empty list instead of
 * an error.
 */
package app.polls

import app.booking.Quiz
import app.data.PollsAndQuizzesResponse
import app.entity.EntityGenerator
import app.entity5.Entity
import app.filter4.ContentFilter
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.util2.throwErrorsIfExists
import io.reactivex.Observable
import io.reactivex.Single

class PollDataSource(private val pollList: PollSection) : EntityGenerator {

    private val sectionType = pollList.componentObject.getString("PARAM_SECTION_TYPE")
    private val sectionId = pollList.componentObject.getInt("PARAM_SECTION_ID")

    /**
     * Built once from the section's query. Only the first content filter of each type, quiz and
     * poll, is kept.
     */
    private val pollAndQuizFilters = buildFilters()

    private fun buildFilters() = pollList.query.filters.filterIsInstance<ContentFilter>().run {
        PollFilters(
                quizFilter = firstOrNull { it.entityType == "quiz" },
                pollFilter = firstOrNull { it.entityType == "poll" })
    }

    private fun createPollQuery(): Single<List<Entity>> {
        val api = ApiManager.getInstance()

        // A non-blank section type wins. Results bound to a section come from the per-entity
        // request, and the content filters are not applied to them.
        return when {
            !sectionType.isBlank() -> api.loadPollsAndQuizzesForEntity(sectionType, sectionId)
                    .throwErrorsIfExists()
                    .map { handleDataNew(it) }

            pollAndQuizFilters.hasFilters() -> api.loadPollsAndQuizzes()
                    .throwErrorsIfExists()
                    .map { handleDataNew(it) }
                    .map(pollAndQuizFilters::filter)

            else -> api.loadPollsAndQuizzes()
                    .throwErrorsIfExists()
                    .map { handleDataNew(it) }
        }
    }

    private fun handleDataNew(response: PollsAndQuizzesResponse): List<Entity> {
        val repo = RealmEntityRepository.appInstance

        val polls = repo.fetchEntitiesOfType(response.polls.orEmpty(), "poll", false)
        val quizzes = repo.fetchEntitiesOfType(response.quizzes.orEmpty(), "quiz", false)

        // a quiz may carry its status in "status" or "quiz_status"; both are filled from each other
        quizzes.forEach {
            // Example: a quiz with only quiz_status "open" ends with both keys set to "open",
            // because the second lookup sees the status just written.
            val status = it.getString2("status") ?: it.getStringValue("quiz_status")
            it.setValue("status", status)

            val status2 = it.getString2("quiz_status") ?: it.getStringValue("status")
            it.setValue("quiz_status", status2)

            it.setValue("active", Quiz(Entity(it)).isOpen())

            it.setValue("question", it.getStringValue("name"))
        }

        // Polls come before quizzes in the result.
        val data = polls + quizzes

        // Each entity is wrapped in a new Entity before the section keys are set on it.
        return data.map { entity ->
            Entity(entity).also { entity ->
                entity.setValue("PARAM_SECTION_ID", sectionId)
                entity.setValue("PARAM_SECTION_TYPE", sectionType)
            }
        }
    }

    override fun generate(params: Unit): Observable<List<Entity>> {
        return createPollQuery()
                .onErrorResumeNext(Single.just(listOf()))
                .toObservable()
    }

    override fun isRemote(): Boolean = true

}
