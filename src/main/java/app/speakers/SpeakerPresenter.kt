/*
 * Keeps speaker data in a SpeakerStore and pushes it into the bound SpeakerTable. loadEntity
 * splits an entity into user groups and revision-keyed infos, update replaces the store's
 * contents, and refresh rebinds. refresh does nothing without a holder, and binding a view
 * refreshes it with whatever was stored earlier.
 */
package app.speakers

import android.app.Activity
import app.entity5.Entity
import app.ui.list.BaseItemAdapter

class SpeakerPresenter(private val activity: Activity,
                       private val interactor: SpeakerStore) : BaseItemAdapter<SpeakerTable>(SpeakerTable.Factory) {

  companion object Factory {
    val factory get() = this

    fun create(activity: Activity): SpeakerPresenter = SpeakerPresenter(activity, SpeakerStore())
  }

  fun update(users: Map<String, List<Entity>>, speakerInfos: Map<Int, Entity>) {
    interactor.replace(users, speakerInfos)
    refresh()
  }

  fun loadEntity(entity: Entity) {
    // When sub-entities share a revision, the later one wins.
    val speakerInfos = entity.subEntities.associateByTo(mutableMapOf(), { it.revision })
    val users = entity.groupByRelation("user")
    update(users, speakerInfos)
  }

  override fun onViewBound(v: SpeakerTable) {
    super.onViewBound(v)
    refresh()
  }

  fun refresh() {
    holder?.bind(activity, interactor.users, interactor.speakerInfos)
  }

  fun hasUsers() = interactor.users.isNotEmpty()
}
