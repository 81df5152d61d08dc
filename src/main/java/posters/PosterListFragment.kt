/*
 * Lists posters in a generated collection. Its generator loads every poster through the poster API
 * in one request, or only the signed-in user's posters when the query's user id is theirs. The top
 * bar gets an add icon that opens an empty poster workshop, but only when the "canCreatePosters"
 * global permission allows it. The companion's create builds the Query that carries the list type
 * and user id.
 */
package posters

import android.view.View
import app.R
import app.action2.ActionFactory
import app.agenda.ListComponent
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.entity.EntityGenerator
import app.entity5.EntityObject
import app.entity5.Query
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.permissions.PermissionChecker
import app.poster.workshop.PosterWorkshopFragment
import app.session.UserManager
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import app.util2.throwErrorsIfExists
import io.reactivex.Observable

class PosterListFragment(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {

    private val posterApi = ApiManager.current().posterApi

    private val posterParser = RealmEntityRepository.current()

    override fun createModelFlow(): CollectionSource {
        // isMine is true only when the query's PARAM_USER_ID equals the signed-in user's id;
        // viewing another user's list falls back to the full poster list.
        val isMine = params.getIntOrNull("PARAM_USER_ID") == UserManager.current().userId
        return GeneratedCollection.create(this, generator = PosterListDataSource(isMine, this))
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)

        if (PermissionChecker.allowsGlobalFunction("canCreatePosters")) {
            rootComponent.findTopBar()?.addIcon(R.drawable.ic_add, ::onAddPosterClick)
        }
    }

    private fun onAddPosterClick() {
        dispatchAction(ActionFactory.screenActionFor(PosterWorkshopFragment.newEmptyPoster()))
    }

    class PosterListDataSource(private val isMine: Boolean, private val fragment: PosterListFragment) : EntityGenerator {
        override fun getContentType(): TypeMatcher = SingleTypeMatcher("poster")
        /**
         * Makes a single request from offset 0 with limit 99999, adding onlyMy = true when isMine.
         * It fails on response errors and parses data.list as "poster" entities wrapped in
         * EntityObject.
         */
        override fun generate(params: Unit): Observable<List<EntityObject>> {
            return fragment.posterApi.run {
                (if (isMine) getPosters(offset = 0, limit = 99999, onlyMy = true)
                else getPosters(offset = 0, limit = 99999))
            }
                    .throwErrorsIfExists()
                    .map { fragment.posterParser.parseEntitiesOutside(it.data.list, "poster") }
                    .map { it.map(::EntityObject) }
                    .toObservable()
        }
    }

    companion object {

        /**
         * The user id stored here is what createModelFlow later compares with the signed-in user.
         */
        fun create(userId: Int): Query {
            return Query().apply {
                this.setType("POSTER_LIST_COMPONENT")
                putValue("PARAM_USER_ID", userId)
            }
        }
    }
}
