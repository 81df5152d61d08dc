/*
 * Holds the header's views. The companion inflates partial_group_header and finds the five child
 * views by id, and bind fills them from a GroupHeaderVm. Parts with no content are hidden, and the
 * whole row is hidden when none of them remains visible.
 */
package group.header

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import app.view.setTextOrGone

class GroupHeaderViewHolder(
	root: View,
	private val icon: ImageView,
	private val title: TextView,
	val favoriteBtn: CheckBox,
	private val comment: TextView,
	private val link: TextView
): ItemViewHolder(root) {

	companion object ViewHolderFactory : ViewBinder<GroupHeaderViewHolder>() {

		override fun inflateView(ctx: Context, parent: ViewGroup?): View {
			return LayoutInflater.from(ctx).inflate(LayoutIds.partial_group_header, parent, false)
		}

		override fun bind(v: View): GroupHeaderViewHolder {
			return GroupHeaderViewHolder(
				root = v,
				icon = v.findViewById(ResourceIds.icon),
				title = v.findViewById(ResourceIds.title),
				favoriteBtn = v.findViewById(ResourceIds.favorite_btn),
				comment = v.findViewById(ResourceIds.comment),
				link = v.findViewById(ResourceIds.link)
			)
		}
	}

	fun bind(vm: GroupHeaderVm) {
		// The logo request is built only here, where a context is available; a null request means
		// there is no logo, so the icon is set to GONE.
		val glide = vm.logoLoader(context)
		icon.visibility = if (glide != null) View.VISIBLE else View.GONE
		glide?.into(icon)
		title.setTextOrGone(vm.title)
		comment.setTextOrGone(vm.comment)
		link.setTextOrGone(vm.link)
		// Only the icon and the three text views are checked, not favoriteBtn, so a group with no
		// logo, name, comment or link collapses the whole header, checkbox included.
		rootView?.visibility = if (listOf(icon, title, comment, link).any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE
	}
}
