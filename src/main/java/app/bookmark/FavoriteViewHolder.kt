/*
 * Holds an inflated favorite row and its checkbox. The companion is the binder: it inflates the
 * layout without attaching it to the parent, then finds the checkbox by id.
 */
package app.bookmark

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.R
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder

class FavoriteViewHolder(root: View, val favoriteButton: CheckBox) : ItemViewHolder(root) {

    companion object : ViewBinder<FavoriteViewHolder>() {

        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(R.layout.partial_favorite_2, parent, false)
        }

        override fun bind(v: View): FavoriteViewHolder {
            val checkBox = v.findViewById<CheckBox>(R.id.favorite_btn)
            return FavoriteViewHolder(v, checkBox)
        }
    }
}
