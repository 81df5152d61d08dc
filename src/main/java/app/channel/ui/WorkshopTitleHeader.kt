/*
 * Wraps a header view inflated from layout_favorite_title and exposes its title and favorite
 * frames as containers that callers fill with their own views. The companion binder inflates the
 * layout without attaching it to the parent, then bind looks up both frames by id.
 */
package app.channel.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.BaseViewController
import app.ui.binding.ViewBinder

class WorkshopTitleHeader(root: View,
                          val titleFrame: ViewGroup,
                          val favoriteFrame: ViewGroup
) : BaseViewController(root) {
    companion object Factory : ViewBinder<WorkshopTitleHeader>() {
        // The binder under the name the callers use
        val factory get() = this

        override fun bind(v: View): WorkshopTitleHeader {
            // The layout must contain both ids; if one is missing, assigning the result to a
            // non-null FrameLayout fails here with a NullPointerException.
            val title: FrameLayout = v.findViewById(ResourceIds.title_frame)
            val favorite: FrameLayout = v.findViewById(ResourceIds.favorite_frame)

            return WorkshopTitleHeader(v, titleFrame = title, favoriteFrame = favorite)
        }

        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(LayoutIds.layout_favorite_title, parent, false)
        }
    }
}
