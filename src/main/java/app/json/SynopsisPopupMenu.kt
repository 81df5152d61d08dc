/*
 * Shows a popup menu anchored to a view and calls the share or delete callback for the chosen
 * item. The share item is hidden when the synopsis fragment is missing or its share URL is blank.
 */
package app.json

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import res.R
import app.synopsis.SynopsisFragment

internal object SynopsisPopupMenu {

    fun show(
        v: View,
        synopsis: SynopsisFragment,
        onShareClick: () -> Unit,
        onDeleteClick: () -> Unit
    ) {
        PopupMenu(v.context, v).apply {
            inflate(R.menu.fragment_list_item)
            menu.findItem(R.id.share).isVisible = !synopsis.fragment?.getShareUrl().isNullOrBlank()
            setOnMenuItemClickListener { onMenuItemClick(onShareClick, onDeleteClick, it) }
            show()
        }
    }

    private fun onMenuItemClick(
        onShareClick: () -> Unit,
        onDeleteClick: () -> Unit,
        item: MenuItem
    ): Boolean {
        when {
            item.itemId == R.id.share -> onShareClick()
            item.itemId == R.id.delete -> onDeleteClick()
        }
        // Returning false reports the click as not consumed. Any other item id invokes no
        // callback.
        return false
    }

}
