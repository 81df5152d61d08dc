/*
 * Note row that shows the entity's title and opens a note action built from the entity on click.
 */
package app.event.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action2.ActionFactory
import app.databinding.ImageTextBinding2
import app.entity5.ActionObject
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import app.view.setTextOrGone

class NoteListItem(obj: app.entity5.EntryObject<*, *>, parent: app.component.BaseComponent?) : BaseListItem(obj, parent) {
  override fun bindData(
    ctx: Context,
    parentHolder: BaseViewHolder,
    bundle: Bundle?,
    highlight: Boolean
  ) {
    super.bindData(ctx, parentHolder, bundle, highlight)
    // The holder's binding must be an ImageTextBinding2, or the cast throws ClassCastException.
    val binding = parentHolder.typedBinding as ImageTextBinding2
    binding.text.setTextOrGone(entity.getString("title"))
  }

  override fun createAction(): ActionObject? {
    return ActionFactory.noteAction(entity, true, true)
  }

  override fun createItemView(context: Context, parent: ViewGroup?): View {
    return LayoutInflater.from(context).inflate(LayoutIds.component_note_list_item, parent, false)
  }
}
