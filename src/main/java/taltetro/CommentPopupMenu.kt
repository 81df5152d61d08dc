/*
 * Popup anchored to a view and inflated from the comment action menu. Choosing the edit item runs
 * onEditClick and reports the click handled, while any other item returns false so PopupMenu's
 * default handling applies.
 */
package taltetro

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import app.R

class CommentPopupMenu(context: Context, anchor: View, private val onEditClick: Function0<Unit>) :
    PopupMenu(context, anchor) {
    init {
        menuInflater.inflate(R.menu.act_comment, menu)
        setOnMenuItemClickListener(::handleMenuItem)
    }

    private fun handleMenuItem(menuItem: MenuItem): Boolean {
        return if(menuItem.itemId == R.id.menu_act_edit) {
            onEditClick.invoke()
            true
        } else false
    }
}
