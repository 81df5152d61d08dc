/*
 * Loads groups by combining local entities filtered to the group content type with those fetched
 * from the server's groups endpoint, with fetching run on the io scheduler. Only the first
 * emission of the combined stream becomes the Single's result. The init block starts one search as
 * soon as the loader is built.
 */
package app.groups2

import io.reactivex.Single
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import io.reactivex.schedulers.Schedulers
import app.entity5.Entity
import app.entity5.Query
import app.filter4.ContentFilter
import app.entity.CombinedEntityGenerator
import app.entity.LocalEntityGenerator
import app.entity.RemoteEntityGenerator
import app.search.SearchEngine

class GroupListLoader : SearchEngine<Unit, List<Entity>>() {

    override fun rawSearch(parameters: Unit): Single<List<Entity>> {
        val query = Query().apply { addFilters(listOf(ContentFilter.createDefault("group"))) }
        return CombinedEntityGenerator(
            LocalEntityGenerator(query),
            RemoteEntityGenerator(ZalveroServerInfoStorage.instance().serverInfo().apiUrl() + "groups"),
            Schedulers.io()
        ).generate(Unit).firstOrError()
    }

    init {
        search(Unit)
    }
}
