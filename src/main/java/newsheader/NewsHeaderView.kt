/*
 * Holds the header's image and status views and shows a NewsHeaderVm in them. bind applies the
 * image part, then the status part, then sets the root's visibility from what those two steps left
 * visible. The companion inflates the header layout and looks up both child views by resource id,
 * so the layout must contain them.
 */
package newsheader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ViewBinder
import com.bumptech.glide.Glide
import app.json.loadDrawableEntity
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.list.ItemViewHolder

/**
 * [НОВОСТЬ-КОМПОНЕНТ] view
 */
class NewsHeaderView(
    root: View,
    private val imageView: ImageView,
    private val statusView: TextView
) : ItemViewHolder(root) {

    private fun bindStatus(status: NewsHeaderVm.NewsHeaderStatusVm?) {
        // A null status hides the text view and clears its text. Otherwise both the text and the
        // background tint come from the model, and either may be null.
        if (status == null) {
            statusView.visibility = View.GONE
            statusView.text = null
        } else {
            statusView.visibility = View.VISIBLE
            with(statusView) {
                text = status.newsStatus
                backgroundTintList = status.newsStatusBgTint
            }
        }
    }

    fun bindImage(image: NewsHeaderVm.NewsHeaderImageVm?) {
        if (image == null) {
            imageView.visibility = View.GONE
        } else if (image.image == null && image.imageUrl.isBlank()) {
            imageView.visibility = View.GONE
            imageView.setImageDrawable(null)
        } else {
            imageView.visibility = View.VISIBLE
            // The URL is loaded first. If it fails, the request built from the entity drawable is
            // used as the error fallback.
            Glide.with(context).load(image.imageUrl)
                .error(
                    Glide.with(context).loadDrawableEntity(image.image)
                )
                .into(imageView)
        }
    }

    fun bind(vm: NewsHeaderVm?) {
        this.bindImage(vm?.image)
        this.bindStatus(vm?.status)
        // This must run after both binds, since it reads the visibility they have just set.
        run {
            // The header is hidden when neither the image nor the status is shown
            val views = listOf(imageView, statusView)
            setVisible(views.any { it.visibility == View.VISIBLE })
        }
    }

    companion object NewsHeaderViewFactory : ViewBinder<NewsHeaderView>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(
                LayoutIds.partial_news_header, parent, false
            )
        }

        /**
         * The ids must match children of the layout inflated above, or findViewById has nothing to
         * return.
         */
        override fun bind(v: View): NewsHeaderView {
            return NewsHeaderView(
                root = v,
                imageView = v.findViewById(ResourceIds.image),
                statusView = v.findViewById(ResourceIds.status)
            )
        }
    }
}
