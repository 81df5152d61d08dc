/*
 * Renders grouped contacts into a vertical LinearLayout, not a RecyclerView. bind turns each
 * relation type into a subtitle row followed by one ContactItem per contact, each paired with the
 * info sharing its revision. It then creates and binds every item's holder and swaps the table's
 * children for the new views. The Factory companion builds the divided LinearLayout and wraps it
 * as the holder.
 */
package app.speakers

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.R
import app.contact.ContactItem
import app.contact.SubtitleItem
import app.databinding.ProfileCardBinding
import app.databinding.SubtitleBinding
import app.entity5.Entity
import app.list3.ModelItem
import app.view.visible
import app.ui.binding.ViewBinder
import app.ui.extensions.addViews
import app.ui.list.ItemViewHolder
import app.profile5.SimpleItemViewHolder
import androidx.core.content.ContextCompat

class SpeakerTable(root: View,
                   val table: LinearLayout)
  : ItemViewHolder(root) {

  fun bind(activity: Activity, users: Map<String, List<Entity>>, speakerInfos: Map<Int, Entity>) {
    // Each relation type becomes a subtitle row followed by its contacts
    val views = users.asSequence()
        .flatMap { (relType, contacts) ->
          val title: app.profile5.SimpleItem<*> = SubtitleItem(SectionList.titleFor(relType, contacts))

          listOf(title)
              .plus(contacts.map { ContactItem(activity, ContactItem.Contact.create(it, speakerInfos[it.revision])) })
              .asSequence()
        }
        .mapNotNull {
          when (it) {
            is ContactItem -> {
              val holder = it.createViewHolder(table) as SimpleItemViewHolder<ProfileCardBinding>
              it.bindViewHolder(holder, mutableListOf())
              holder.binding.root
            }
            is SubtitleItem -> {
              val holder = it.createViewHolder(table) as SimpleItemViewHolder<SubtitleBinding>
              it.bindViewHolder(holder, mutableListOf())
              holder.binding.root
            }
            else -> null
          }
        }
        .toList()
    // Old children are removed only after all new views are built.
    table.removeAllViews()
    table.addViews(views)
    // The root is hidden when nothing was built, for example when users is empty.
    rootView?.visible = views.isNotEmpty()
  }

  companion object Factory : ViewBinder<SpeakerTable>() {

    override fun inflateView(ctx: Context, parent: ViewGroup?): View {
      val layout = LinearLayout(ctx)
      layout.orientation = LinearLayout.VERTICAL
      layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      layout.dividerDrawable = ContextCompat.getDrawable(ctx, R.drawable.divider_8dp)
      // Dividers appear only between children, not at either end.
      layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
      return layout
    }

    override fun bind(v: View): SpeakerTable {
      return SpeakerTable(v, v as LinearLayout)
    }
  }
}
