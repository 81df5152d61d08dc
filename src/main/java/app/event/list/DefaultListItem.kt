/*
 * Plain text row that shows the entity's name, or its title when there is no name, and picks its
 * click action from the parent component.
 */
package app.event.list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.action2.ActionFactory
import app.component.BaseComponent
import databinding.ComponentDefaultListItemBinding as TextItemBinding
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.paging.inflater
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import app.view.setTextOrGone
import list.GroupedListComponent

class DefaultListItem(
  obj: EntryObject<*, *>,
  parent: BaseComponent?
) : BaseListItem(obj, parent) {
  override fun bindData(
    ctx: Context,
    parentHolder: BaseViewHolder,
    bundle: Bundle?,
    highlight: Boolean
  ) {
    super.bindData(ctx, parentHolder, bundle, highlight)
    // typedBinding must be a TextItemBinding here, or the cast throws ClassCastException.
    val text = (parentHolder.typedBinding as TextItemBinding).text
    val name = entity.getStringOrNull("name") ?: entity.getStringOrNull("title")
    text.setTextOrGone(name)
  }

  override fun createAction(): ActionObject? {
    // Inside a GroupedListComponent, a poll opens its location and other types open a section
    // action built from id and type. Under any other parent the entity's location is used.
    return when (parentComponent) {
      is GroupedListComponent -> {
        if (params.isType("poll")) {
          entity.location
        }
        else {
          ActionFactory.sectionAction(entity.id, entity.type)
        }
      }
      else -> entity.location
    }
  }

  override fun createItemView(context: Context, parent: ViewGroup?): View {
    val inflater = context.inflater
    return inflater.inflate(LayoutIds.component_default_list_item, parent, false)
  }
}
