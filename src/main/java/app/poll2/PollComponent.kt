/*
 * Shows the vote entities attached to one poll as a selectable list and records votes on them. The
 * poll is resolved lazily from the POLL_ID and POLL_TYPE values that create writes into the Query.
 * The list is then built from the poll's references, each stamped with poll and choice state.
 * Selecting an item subscribes to awaitVote, and when that yields a choice key, the poll, the
 * matching choice and the item are marked voted and refreshModel is called.
 */
package app.poll2

import accessfilter.EntityStore
import app.R
import app.agenda.ListComponent
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.database.repository.EntityCache
import app.entity5.Entity
import app.entity5.Query
import app.entity5.getBoolean
import app.event.list.BaseListItem
import app.loader.DataLoader
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber

class PollComponent(obj: Query, parent: BaseComponent?) :
    ListComponent(obj, parent = parent) {

    val poll: Entity by lazy(::computePoll)

    /**
     * Throws a localized not-found error if the cache has no entity of that type and id; since
     * lazy keeps no failed result, each later access of poll retries the lookup.
     */
    private fun computePoll(): Entity {
        val id = componentObject.getInt("POLL_ID")
        val typ = componentObject.getString("POLL_TYPE")
        return EntityStore.cache.getByTypeAndId(typ, id)
            ?: throw RuntimeException(getString2(R.string.vote_not_found))
    }

    companion object VoteInterceptionFactory {

        fun create(
            poll: Entity
        ): Query {
            return Query().apply {
                type = "ENTITY_VOTE_INTERCEPTION_LIST"
                setValue("POLL_ID", poll.id)
                setValue("POLL_TYPE", poll.getType())
            }


        }
    }

    override fun createModelFlow(): CollectionSource = GeneratedCollection.create(this, generator = object : DataLoader {
        override fun generate(params: Unit): Observable<List<Entity>> {
            // References with no related entity are dropped, and each kept target is rewritten by
            // updateVote before the single list is emitted.
            return Single.just(poll.references.mapNotNull {
                val target = it.allRelated.firstOrNull()

                if (target != null) {
                    updateVote(target, it)
                }
                return@mapNotNull target
            }).toObservable()
        }
    })

    override fun isItemSelectable(listItem: BaseListItem): Boolean {

        val entity = listItem.entity

        // Matches the reference whose key equals the item's choice_id; with no match the item is
        // not restamped, but the subscription below still starts and true is still returned.
        val choice =
            poll.references.find { it.getString("key") == entity.getString("choice_id") }

        if (choice != null) {
            updateVote(entity, choice)
        }

        addToComposite(awaitVote(listItem.entity).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
           onEntityVoted(entity, it)
        }, Timber::e))

        return true
    }

    private fun updateVote(
        entity: Entity,
        choice: Entity
    ) {
        EntityCache().update(entity) { realm, m ->
            m.put(realm, "poll_id", poll.id)
            m.put(realm, "POLL_VOTED", poll.getBoolean("voted"))
            m.put(realm, "choice_id", choice.getString("key"))
            m.put(realm, "voted", choice.getBoolean("voted"))
        }
    }

    /**
     * choice_key comes from awaitVote; if no reference has that key, only the poll and the
     * selected item are marked voted.
     */
    private fun onEntityVoted(entity: Entity, choice_key: String) {
        EntityCache().update(poll) { realm, m ->
            m.put(realm, "voted", true)
        }

        val votedChoice = poll.references.find { it.getString("key") == choice_key }
        if (votedChoice != null) {
            EntityCache().update(votedChoice) { realm, m ->
                m.put(realm, "voted", true)
                m.put(realm, "POLL_VOTED", true)
            }
        }
        EntityCache().update(entity) { realm, m ->
            m.put(realm, "voted", true)
            m.put(realm, "POLL_VOTED", true)
        }
        refreshModel()
    }

}
