/*
 * Builds a list panel whose rows come from a SectionProvider, by default one built from the parent
 * component's activity and entity. buildItems asks the provider for its section items and creates
 * and binds a view holder for each ContactItem or SubtitleItem, keeping only the root view. Any
 * other item type is dropped. The Titles companion formats relation headings, and SpeakerTable
 * also uses it.
 */
package app.speakers

import app.component.ViewComponent
import app.contact.ContactItem
import app.contact.SubtitleItem
import app.databinding.ProfileCardBinding
import app.databinding.SubtitleBinding
import app.entity5.Entity
import app.json.NameResolver
import app.profile5.SimpleItemViewHolder
import app.ui.list2.ListPanel
import android.content.Context
import android.view.View
import android.view.ViewGroup
import tc.EntitySectionProvider
import tc.SectionProvider

class SectionList(parentComponent: ViewComponent,
                  private val assembler: SectionProvider = EntitySectionProvider(parentComponent.currentActivity2,
                      parentComponent.params.entity))
  : ListPanel(parentComponent) {

  override fun hasContent(): Boolean = assembler.hasSections()

  companion object Titles {

    // Only the collection's size is passed on, not its contents, together with the relation and
    // entity types.
    fun formatCount(relType: String?, entityType: String, entities: Collection<*>): String = NameResolver.Companion.instance.resolveName(relType, entityType, entities.size)

    fun titleFor(relType: String?, entities: Collection<Entity>): String {
      // An empty collection gives an empty entity type. Otherwise only the first entity's type is
      // used, so a mixed list is titled by its first entry.
      val entityType = entities.firstOrNull()?.type ?: ""
      return formatCount(relType, entityType, entities)
    }
  }


  override fun buildItems(ctx: Context, parent: ViewGroup): List<View> {
    return assembler.buildSections()
        .mapNotNull {
          when (it) {
            is ContactItem -> {
              // The cast assumes ContactItem's holder is a SimpleItemViewHolder with a
              // ProfileCardBinding. A different holder type would fail here at runtime.
              val holder = it.createViewHolder(parent) as SimpleItemViewHolder<ProfileCardBinding>
              it.bindViewHolder(holder, mutableListOf())
              holder.binding.root
            }
            is SubtitleItem -> {
              val holder = it.createViewHolder(parent) as SimpleItemViewHolder<SubtitleBinding>
              it.bindViewHolder(holder, mutableListOf())
              holder.binding.root
            }
            else -> null
          }
        }
  }
}
