/*
 * Renders one EventVm as a list row with a title, a circular logo loaded by Glide and an optional
 * date. createViewHolder looks up the three views once. bindWithPayloads fills them on every bind
 * and builds a round letter bubble that serves as the logo's placeholder and error image. Ended
 * events get a greyscale logo and a disabled title, and items compare by their whole view model.
 */
package obsanex

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.info.AppInfoSource
import app.recycler.ModelItem
import app.res.LayoutIds
import app.res.ResourceIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import font.TypefaceLoader
import com.amulyakhare.textdrawable.TextDrawable
import ui.transform.GreyScaleTransform
import androidx.core.view.isVisible
import app.view.setTextOrHide
import app.view.toPixels

class EventItem(vm: EventVm): ModelItem.Simple<EventVm, EventViewHolder>(vm) {
    /**
     * The view model's id is reused, and EventVm takes it from the instance id.
     */
    override var stableId: Long = vm.id

    override fun getLayoutId(): Int
        = LayoutIds.item_zalvero_event

    override fun bindWithPayloads(holder: EventViewHolder, payloads: List<Any>) {
        super.bindWithPayloads(holder, payloads)

        val context = holder.itemView.context

        // Setup Title
        holder.titleView.text = model.title

        // Setup Logo
        val bubbleDrawable = context.let { ctx ->
            val typeface = TypefaceLoader.load(ctx, AppInfoSource.DEFAULT.getFontName(ctx))

            // The bubble uses white, bold, upper-cased text in the app's default font, which is
            // loaded again on each bind.
            TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .toUpperCase()
                .bold()
                .fontSize(18.toPixels)
                .useFont(typeface)
                .endConfig()
        }.buildRound(model.bubbleString, model.bubbleColor)

        // The bubble is shown while the logo loads and when it fails
        val baseOptions = RequestOptions.circleCropTransform()
            .placeholder(bubbleDrawable)
            .error(bubbleDrawable)
        // Ended events get a grey logo
        val options = if (model.isEnded) {
            baseOptions.transform(GreyScaleTransform())
        } else {
            baseOptions
        }

        val request = Glide.with(context)
            .asDrawable()
            .load(model.logo)
            .apply(options)

        // Loading into the holder's ImageView lets Glide replace any earlier request for this
        // recycled view.
        request.into(holder.logoView)

        // Setup UI
        holder.titleView.isEnabled = !model.isEnded
        holder.dateView.setTextOrHide(model.date)
        // This runs after setTextOrHide, so isHideDate decides the final visibility whatever
        // setTextOrHide set.
        holder.dateView.isVisible = !model.isHideDate
    }

    override fun createViewHolder(v: View): EventViewHolder {
        val titleView: TextView = v.findViewById(ResourceIds.title)
        val logoView: ImageView = v.findViewById(ResourceIds.logo)
        val dateView: TextView = v.findViewById(ResourceIds.date)

        return EventViewHolder(v, titleView, logoView, dateView)
    }

    override fun equals(other: Any?): Boolean {
        // Equality uses EventVm's data-class equality, so all eight fields must match.
        return (other as? EventItem)?.model == model
    }
}
