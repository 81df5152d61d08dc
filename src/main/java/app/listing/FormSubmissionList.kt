/*
 * Shows the submissions of one form, named by the "identifier" parameter, as a paged list. Each
 * page is fetched by limit and offset. Its users are stored as user entities, and its submissions
 * are tagged with the form id and parsed into submission entities. The list reloads on every
 * resume.
 */
package app.listing

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import api.response.SubmissionsResponse
import app.agenda.ListComponent
import app.collection.CollectionSource
import app.collection.FilterableModelFlow
import app.component.BaseComponent
import app.entity5.EntityObject
import app.entity5.Query
import app.network2.ApiManager
import app.paging2.LimitOffset
import app.paging2.LimitOffsetPageSource
import app.parse.RealmEntityRepository
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import io.reactivex.Single
import app.util2.throwErrorsIfExists

class FormSubmissionList(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {

    private val apiManager: ApiManager = ApiManager.current()
    private val entityParser: RealmEntityRepository = RealmEntityRepository.current()
    override fun createModelFlow(): CollectionSource {
        val identifier = params.getInt("identifier")
        // Called once per page with that page's limit and offset. The response passes through
        // throwErrorsIfExists before proccessFormSubmission parses it.
        val pageCreator: (LimitOffset) -> Single<List<EntityObject>> = { limitOffset ->
            apiManager.getFormSubmissions(identifier, limitOffset.limit, limitOffset.offset)
                    .throwErrorsIfExists()
                    .map { res -> this.proccessFormSubmission(res) }
                    .map { list -> list.map(::EntityObject) }
        }
        val pageSource = object : LimitOffsetPageSource(pageCreator) {
            override fun getContentType(): TypeMatcher {
                return SingleTypeMatcher("submission")
            }

            // Reports that more pages are available whatever the last page held.
            override fun canLoadMore(): Boolean {
                return true
            }
        }
        return FilterableModelFlow.Factory.create(this, pageSource = pageSource)
    }

    fun proccessFormSubmission(formSubmissionResponse: SubmissionsResponse): List<app.model2.Entity> {
        val identifier = params.getInt("identifier")
        // data is asserted non-null, so a response without it throws NullPointerException here.
        // The parsed users are discarded: the call runs only for its side effect.
        val users = formSubmissionResponse.data!!.users
        if (users != null) {

            entityParser.parseEntitiesOutside(users, "user")

        }
        val submissions = formSubmissionResponse.data!!.submissions
        // Each submission gets a formId property before parsing, so the entities carry the form
        // they belong to. Null submissions give an empty list.
        submissions?.forEach({ ent -> ent.addProperty("formId", identifier) })

        return if (submissions != null) {
            entityParser.parseEntitiesOutside(submissions, "submission")
        } else emptyList()


    }

    override fun onResume() {
        super.onResume()
        refreshModel()
    }


    override fun createDecorations(ctx: Context, entities: List<EntityObject>): List<RecyclerView.ItemDecoration> {
        val divider = DividerFactory.createNewsDivider(ctx, this)
        return listOf(divider)
    }

    companion object
}
