/*
 * Lists the current entity's related users as contact views. Each user is paired with the first
 * sub-entity having the same revision, or with none. The users list is read once, when the section
 * is constructed.
 */
package app.speakers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.component.ViewComponent
import app.contact.ContactItem
import app.ui.list2.ListPanel

class UserSection(parentComponent: ViewComponent)
  : ListPanel(parentComponent) {

  private val users = currentEntity.getRelatedByType("user")

  override fun hasContent(): Boolean = users.isNotEmpty()

  override fun buildItems(ctx: Context, parent: ViewGroup): List<View> {

    val subEntities = currentEntity.subEntities

    return users
        .map { ContactItem.Contact.create(it, subEntities.firstOrNull { s -> s.revision == it.revision }) }
        .map { ContactItem(activity, it) }
        .map { it.createView(ctx, parent) }
  }
}
