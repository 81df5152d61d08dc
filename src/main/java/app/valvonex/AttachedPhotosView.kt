/*
 * Lays out attached-photo items inside a ConstraintLayout Flow. Each item's holder is created in
 * the flow's parent group and its view is added to the flow, and a removed holder's item view is
 * taken back out of the flow.
 */
package app.valvonex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import app.res.LayoutIds
import app.ui.binding.ViewBinder
import app.ui.extensions.addViewsToFlow
import app.ui.extensions.getParentGroup
import app.ui.extensions.removeFromFlow
import app.ui.list.ItemViewHolder
import photos.AttachedPhotoItem
import photos.AttachedPhotoViewHolder

class AttachedPhotosView(private val flow: Flow) : ItemViewHolder(flow) {

    private val views: MutableList<View> = mutableListOf()

    fun showModules(modules: List<AttachedPhotoItem>) {
        val parent = flow.getParentGroup()
        val views = modules.map { module -> module.getOrCreateHolder(context, parent).itemView }
        // Flow refers to its views by id, so each new view gets a freshly generated id before it
        // is added.
        views.forEach { it.id = View.generateViewId() }
        flow.addViewsToFlow(views)
    }

    fun removeModule(viewToRemove: AttachedPhotoViewHolder) {
        views.remove(viewToRemove.contentView)
        flow.removeFromFlow(viewToRemove.itemView)
    }

    companion object {
        val factory = Factory()
    }

    class Factory : ViewBinder<AttachedPhotosView>() {

        override fun inflateView(ctx: Context, parent: ViewGroup?): View =
            LayoutInflater.from(ctx).inflate(LayoutIds.view_edit_attached_photos, parent, false)

        /**
         * The root of the inflated layout must be the Flow itself; any other root fails the cast.
         */
        override fun bind(v: View): AttachedPhotosView = AttachedPhotosView(v as Flow)
    }
}
