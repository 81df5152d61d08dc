/*
 * Binds one banner: onBind loads its image with Glide, then sizes and spaces the root view from
 * the screen width. applyItemMargins picks side margins from the span position and sets the width
 * to the screen width less those margins, or to 90% of the screen width with several spans. The
 * height is four ninths of that width.
 */
package ads.banner

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.databinding.ImageOverlayBindingBase
import app.recycler.BindingHolder
import app.res.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class BannerViewHolder(binding: ImageOverlayBindingBase, private val activity: Activity) : BindingHolder<BannerItem, ImageOverlayBindingBase>(binding) {
    /**
     * @return Point - width, height
     */
    private fun getScreenSize(context: Context): Point {
        val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    private fun applyItemMargins(itemView: View, spanCount: Int, spanIndex: Int) {
        val margin = itemView.resources.getDimensionPixelSize(R.dimen.item_ad_margin)
        // The cast holds for RecyclerView children, whose LayoutParams extend MarginLayoutParams.
        val lp: ViewGroup.MarginLayoutParams = itemView.getLayoutParams() as ViewGroup.MarginLayoutParams

        var left = margin
        var right = margin
        if (spanCount > 1) {
            // For example, margin 16 with 3 spans gives left/right 16/8, 8/8 and 8/16 for indexes
            // 0, 1 and 2.
            val side = margin / 2
            // the first and the last item keep the full margin on their outer side
            left = if (spanIndex == 0) {
                margin
            } else if (spanIndex == spanCount - 1) {
                side
            } else {
                side
            }
            right = if (spanIndex == 0) {
                side
            } else if (spanIndex == spanCount - 1) {
                margin
            } else {
                side
            }
        }

        lp.leftMargin = left
        lp.rightMargin = right

        val context = itemView.context
        val width = getScreenSize(context).x
        var itemWidth = width - (left + right)
        if (spanCount > 1) {
            itemWidth = (width * .9).toInt()
        }

        // Integer math; for example, screen 1080, margin 16 and one span give width 1080 - 32 =
        // 1048 and height 4192 / 9 = 465.
        val itemHeight = itemWidth * 4 / 9

        itemView.getLayoutParams().width = itemWidth
        itemView.getLayoutParams().height = itemHeight
        // Width and height were written to the same params object as lp, and setting it back makes
        // the view apply the new margins and size.
        itemView.setLayoutParams(lp)
    }

    override fun onBind(model: BannerItem) {
        super.onBind(model)

        val cornerRadius = activity.resources.getDimensionPixelSize(R.dimen.ad_banner_corner_radius)
        val options = RequestOptions().transform(RoundedCorners(cornerRadius))
        Glide
            .with(activity)
            .load(model.model.imageUrl)
            .apply(options.placeholder(R.drawable.defaultbanner).error(R.drawable.defaultbanner))

            .into(binding.imageView)

        val root: View = binding.root
        applyItemMargins(root, model.getSpanCount(), this.adapterPosition)
    }
}
