package app.ui.divider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.res.AppResources
import app.ui.list.BaseItemAdapter

class DividerItem(private val divider: Drawable?) : BaseItemAdapter<DividerViewHolder>(DividerViewHolder.factory) {

    companion object {
        val factory = DividerItemFactory()

        /** [factory] under the name the ticket details use. */
        @get:JvmName("factoryAlias") val Factory get() = factory
    }

     class DividerItemFactory {
        fun create(ctx: Context, drawableRes: Int): DividerItem {
            return DividerItem(ContextCompat.getDrawable(ctx, drawableRes))
        }

        fun createDefault(ctx: Context): DividerItem {
            return create(ctx, AppResources.divider_dark)
        }
    }

    /**
     * Builds (once) and binds the divider's holder for parent; the caller adds its root to the
     * parent in the order it wants.
     */
    fun appendViews(ctx: Context, parent: ViewGroup?): DividerViewHolder = getOrCreateHolder(ctx, parent)

    override fun onViewBound(holder: DividerViewHolder) {
        super.onViewBound(holder)
        holder.imageView.setImageDrawable(divider)
        // Visibility is set on every bind, not only hidden once, so a view hidden for a null
        // divider is shown again for a non-null one.
        holder.imageView.isVisible = divider != null
    }
}
