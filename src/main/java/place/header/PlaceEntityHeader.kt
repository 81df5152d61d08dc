/*
 * Shows a venue's header: a title label placed at one of nine spots, an address line and a header
 * image. Factory inflates the layout and finds each child view by id, and the constructor tints
 * the text views once. bind(venue) runs each time the data changes: it picks a title view and
 * gravity from the venue's label position, fills the address, and starts an image load whose
 * callback resizes the image to the drawable's proportions. It then hides the whole root when none
 * of the five views is visible.
 */
package place.header

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.colors.ThemeManager
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import app.json.ThemeColors
import app.place2.PlaceIcons
import app.place2.Venue
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.extensions.editLayoutParams
import app.ui.list.ItemViewHolder
import app.view.setTextOrGone

class PlaceEntityHeader(
    root: View,
    val image: ImageView,
    private val address: TextView,
    private val titleView: LinearLayout,
    private val titleTop: TextView,
    private val titleCenter: TextView,
    private val titleBottom: TextView
) :

    ItemViewHolder(root) {
    /**
     * inflateView passes attachToRoot false, so the caller adds the view to the parent. bind
     * passes each looked-up view in the same order as the constructor parameters.
     */
    companion object Factory : ViewBinder<PlaceEntityHeader>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(LayoutIds.partial_place_entity_header, parent, false)
        }

        override fun bind(v: View): PlaceEntityHeader {
            return PlaceEntityHeader(
                v,
                v.findViewById(ResourceIds.header_image),
                v.findViewById(ResourceIds.address),
                v.findViewById(ResourceIds.center_header),
                v.findViewById(ResourceIds.title_top),
                v.findViewById(ResourceIds.title_center),
                v.findViewById(ResourceIds.title_bottom)

            )
        }
    }

    /**
     * These four text views are colored only here, so the tint is read once, when each holder is
     * created.
     */
    init {
        val themeColor = ThemeColors.getThemeColorWithAlpha(ThemeManager.ColorType.TINT_COLOR)

        address.setTextColor(themeColor)
        titleTop.setTextColor(themeColor)
        titleCenter.setTextColor(themeColor)
        titleBottom.setTextColor(themeColor)
    }

    /**
     * Fills one title view through setTextOrGone and aligns its text with gravity. It also aligns
     * the whole title container with titleGravity, which stays CENTER for the plain top, center
     * and bottom positions.
     */
    private fun applyLabel(view: TextView, gravity: Int, text: String?, titleGravity: Int = Gravity.CENTER) {
        view.setTextOrGone(text)
        view.gravity = gravity
        titleView.gravity = (titleGravity)
    }

    /**
     * top_*, center_* and bottom_* pick titleTop, titleCenter and titleBottom, and a _left or
     * _right suffix moves both the text and the container to that side. Any other string, e.g.
     * "middle", falls back to the centered titleCenter case. Only the chosen view is written, so
     * the other two keep their current text and visibility.
     */
    private fun positionLabel(position: String, venue: Venue) {
        when (position) {
            "top" -> applyLabel(titleTop, Gravity.TOP or Gravity.CENTER_HORIZONTAL, venue.label())
            "top_left" -> applyLabel(
                titleTop,
                Gravity.TOP or Gravity.LEFT,
                venue.label(),
                titleGravity = Gravity.LEFT
            )
            "top_right" -> applyLabel(
                titleTop,
                Gravity.TOP or Gravity.RIGHT,
                venue.label(),
                titleGravity = Gravity.RIGHT
            )
            "center_left" -> applyLabel(
                titleCenter,
                Gravity.CENTER_VERTICAL or Gravity.LEFT,
                venue.label(),
                titleGravity = Gravity.LEFT
            )
            "center" -> applyLabel(
                titleCenter,
                Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL,
                venue.label()
            )
            "center_right" -> applyLabel(
                titleCenter,
                Gravity.CENTER_VERTICAL or Gravity.RIGHT,
                venue.label(),
                titleGravity = Gravity.RIGHT
            )
            "bottom" -> applyLabel(titleBottom, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, venue.label())
            "bottom_left" -> applyLabel(
                titleBottom,
                Gravity.BOTTOM or Gravity.LEFT,
                venue.label(),
                titleGravity = Gravity.LEFT
            )
            "bottom_right" -> applyLabel(
                titleBottom,
                Gravity.BOTTOM or Gravity.RIGHT,
                venue.label(),
                titleGravity = Gravity.RIGHT
            )
            else -> applyLabel(
                titleCenter,
                Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL,
                venue.label()
            )
        }
    }


    /**
     * A null or hidden venue skips label placement, so the title views keep their state. A null
     * venue also passes null to the address and hides the image.
     */
    fun bind(venue: Venue?) {

        if (venue != null && !venue.isHidden())
            positionLabel(venue.labelPosition(), venue)

        address.setTextOrGone(venue?.address())

        if (venue == null) {
            image.visibility = View.GONE
        } else {
            image.visibility = View.VISIBLE
            // The image is made visible before the load finishes, so the visibility check below
            // counts it for any non-null venue.
            PlaceIcons.instance.buildImageRequest(context, venue).into(object : DrawableImageViewTarget(image) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // E.g. a 400x200 drawable gives 2.0, which is written as the ratio string
                    // "2.0". The ratio applies only under ConstraintLayout params, and it is set
                    // before super.onResourceReady puts the drawable into the view.
                    val aspectRatio = resource.intrinsicWidth.toFloat() / resource.intrinsicHeight.toFloat()
                    image.editLayoutParams { (it as? ConstraintLayout.LayoutParams)?.dimensionRatio = aspectRatio.toString() }
                    super.onResourceReady(resource, transition)
                }
            })
        }
        // The whole header is hidden when none of its parts is visible
        rootView?.visibility =
            if (listOf(titleTop, titleCenter, titleBottom, address, image).any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE
    }

}
