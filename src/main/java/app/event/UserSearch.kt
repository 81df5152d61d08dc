package app.event

import app.entity.RemoteEntityGenerator
import app.entity5.Entity
import app.profile3.Profile
import app.search.SearchEngine
import app.search.SearchFilter
import app.user2.Role
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The users of the project (user/list), searched once on creation; filters added later narrow the
 * same result.
 */
open class EventBus : SearchEngine<Unit, List<Entity>>() {

    override fun rawSearch(parameters: Unit): Single<List<Entity>> =
        RemoteEntityGenerator("user/list", Schedulers.io(), "user").generate(Unit).firstOrError()

    init {
        search(Unit)
    }
}

/** The user search behind a selection picker. */
class SelectionEventBus : EventBus()

/** Keeps the users holding any of the roles; an empty role list keeps everyone. */
class RelTypeChangedEvent(private val relTypes: List<Role>) : SearchFilter<List<Entity>>("relType") {
    override fun apply(data: List<Entity>): List<Entity> {
        if (relTypes.isEmpty()) return data
        val roleIds = relTypes.map { it.id }
        return data.filter { user -> user.keyIdList.any { it in roleIds } }
    }
}

/** Keeps the users whose display name contains the query, ignoring case; a blank query keeps all. */
class SearchQueryEvent(private val query: String) : SearchFilter<List<Entity>>("query") {
    override fun apply(data: List<Entity>): List<Entity> {
        if (query.isBlank()) return data
        return data.filter { Profile(it).displayName.contains(query.trim(), ignoreCase = true) }
    }
}
