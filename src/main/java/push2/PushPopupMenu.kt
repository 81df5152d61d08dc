/*
 * Builds a themed popup menu for one push message, with centered item titles. Duplicate is always
 * offered. Edit and delete are added only when the push status is not SENT. Every item passes its
 * own item id to onActionClick and returns true to mark the click as handled. Callers therefore
 * tell the actions apart by ResourceIds.duplicate, edit or delete.
 */
package push2

import android.content.Context
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import app.booking.PushMessage
import app.res.ResourceIds
import app.res.StringResources
import app.res.StyleIds

class PushPopupMenu(
    push: PushMessage, onActionClick: (itemId: Int) -> Unit, ctx: Context, anchor: View
) : PopupMenu(ContextThemeWrapper(ctx, StyleIds.PopupMenuStyle), anchor) {

    init {
        // This local copy shadows the PopupMenu menu property.
        val menu = menu
        menu.add(1, ResourceIds.duplicate, 0, centeredTitle(ctx.getString(StringResources.duplicate))).setOnMenuItemClickListener { item ->
            onDuplicateClick(onActionClick, item)
        }
        if (push.status != PushMessage.PushStatus.SENT) {
            menu.add(1, ResourceIds.edit, 0, centeredTitle(ctx.getString(StringResources.edit))).setOnMenuItemClickListener { item ->

                onEditClick(onActionClick, item)
            }
            // Order 1 places delete after the order-0 items in group 1.
            menu.add(1, ResourceIds.delete, 1, centeredTitle(ctx.getString(StringResources.delete))).setOnMenuItemClickListener { item ->
                onDeleteClick(onActionClick, item)
            }
        }
    }

    private fun onDuplicateClick(onActionClick: (itemId: Int) -> Unit, item: MenuItem): Boolean {
        onActionClick(item.itemId)
        return true
    }

    private fun onEditClick(onActionClick: (itemId: Int) -> Unit, item: MenuItem): Boolean {
        onActionClick(item.itemId)
        return true
    }

    private fun onDeleteClick(onActionClick: (itemId: Int) -> Unit, item: MenuItem): Boolean {
        onActionClick(item.itemId)
        return true
    }

    fun centeredTitle(text: String): CharSequence {
        val string = SpannableString(text)
        // The span runs from 0 to the text length, so for "Edit" it covers 0 to 4 and centers the
        // whole title.
        string.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, string.length, 0)
        return string
    }

}
