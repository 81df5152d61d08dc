/*
 * Binds one video set row. onBind sets the title, a follow presenter, the thumbnail, the duration
 * and a relative creation time, and it restores the expanded state without animation. It then
 * subscribes to the item's onExpand stream. Each emitted value runs expand or collapse, which
 * animates the expandable container and fades the row background between two colors through the
 * companion's blend helper. The subscription is kept in expandDisposable and replaced on each
 * bind, so a recycled holder follows only its current item.
 */
package video.setlist

import android.animation.ValueAnimator
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.bumptech.glide.Glide
import io.reactivex.disposables.Disposable
import app.databinding.ViewVideoSetListItemBinding
import app.follow.FollowContract
import app.follow.FollowPresenter
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.view.setExpanded
import app.view.setTextOrHide
import org.ocpsoft.prettytime.PrettyTime
import app.session.NetworkTime
import app.res.ColorIds
import app.events2.AppUtils
import app.ui.extensions.ViewAnimator
import app.text.ItemModel
import app.recycler.BindingHolder
import app.paging.getRootContext
import app.synopsis.SynopsisFragment
import app.json.JsonParser

class VideoSetViewHolder(binding: ViewVideoSetListItemBinding) : BindingHolder<VideoSetListItem, ViewVideoSetListItemBinding>(binding) {

    private var expandDisposable: Disposable? = null

    val titleSubject: ItemModel = ItemModel()

    val items: ObservableField<FollowContract> = ObservableField()

    val extraSubject: ItemModel = ItemModel()

    init {
        binding.setHolder(this)
    }

    fun onRecycle() {

    }

    private fun collapse() {
        ViewAnimator.collapse(binding.expandableContainer)
        animateBackground(false)
    }

    private fun animateBackground(isExpanding: Boolean) {
        val context = this.binding.root.context
        val defaultColor = ContextCompat.getColor(context, ColorIds.video_set_list_item_bg)
        val expandedColor = ContextCompat.getColor(context, ColorIds.video_set_list_item_bg_expanded)
        // The range runs 0 to 1 when expanding and 1 to 0 when collapsing, so the same blend runs
        // in either direction.
        val value = if (isExpanding) 0f to 1f else 1f to 0f
        val anim = ValueAnimator.ofFloat(value.first, value.second)
        anim.duration = ViewAnimator.getDefaultDuration()
        // On each frame the current fraction and both colors go to the companion's
        // updateBackgroundColor, which sets the blended color on itemContainer.
        anim.addUpdateListener { a -> updateBackgroundColor(defaultColor, expandedColor, this, a) }
        anim.start()
    }

    private fun expand() {
        ViewAnimator.expand(binding.expandableContainer)
        animateBackground(true)
    }

    private fun formatDuration(synopsis: SynopsisFragment): String? {
        // synopsis.length is in seconds and is converted to milliseconds before formatting, so 90
        // becomes 90000.
        return AppUtils.formatMillis(TimeUnit.SECONDS.toMillis(synopsis.length))
    }

    private fun formatCreatedAgo(synopsis: SynopsisFragment): String {
        // offset is network time minus the device clock. Subtracting it moves the server timestamp
        // onto the device clock, and PrettyTime then measures against the device's now. For
        // example, created 1000 s with offset 60000 ms gives Date(940000).
        val offset = NetworkTime.currentTrueTimeMillis() - Date().time
        return prettyTime.format(Date(TimeUnit.SECONDS.toMillis(synopsis.created) - offset))
    }

    private fun onExpandChanged(isExpanding: Boolean) {
        if (isExpanding) {
            expand()
        } else {
            collapse()
        }
    }

    override fun onBind(model: VideoSetListItem) {
        super.onBind(model)
        val set = model.model
        titleSubject.set(set.description)

        val presenter = FollowPresenter(
            model.getComponent(),
            set
        )
        presenter.busyState.set(false)

        items.set(presenter)

        // Sets the background and container directly, without animation, so a recycled row shows
        // this item's state at once.
        setExpandedState(model.isExpanded)
        // Drops the subscription from the previous bind before subscribing again, so old items no
        // longer drive this view.
        expandDisposable?.dispose()
        expandDisposable = model.onExpand.subscribe { expand ->
            onExpandChanged(expand)
        }

        Glide.with(getRootContext(binding))
            .load(set.thumbnail)
            .into(binding.thumbnail)

        binding.duration.setTextOrHide(formatDuration(set))

        binding.title.setTextOrHide(set.description)
        binding.subtitle.setTextOrHide(formatCreatedAgo(set))
    }

    private fun setExpandedState(isExpanded: Boolean) {
        binding.itemContainer.setBackgroundResource(if (isExpanded)
            ColorIds.video_set_list_item_bg_expanded else ColorIds.video_set_list_item_bg)
        binding.expandableContainer.setExpanded(isExpanded)
    }

    companion object Formatter {
        inline fun format(v: View): VideoSetViewHolder {
            // The !! throws if bind yields null for the view.
            return VideoSetViewHolder(DataBindingUtil.bind(v)!!)
        }

        /**
         * One PrettyTime is shared by all holders and is built on first use with the default
         * locale at that moment.
         */
        private val prettyTime: PrettyTime by lazy { PrettyTime(Locale.getDefault()) }

        // Blends between the collapsed and expanded background colors.
        private fun updateBackgroundColor(defaultColor: Int, expandedColor: Int, holder: VideoSetViewHolder, a: ValueAnimator) {
            // animatedValue is the float from ofFloat, between 0 and 1.
            val fraction: Float = a.animatedValue as Float
            val c: Int = JsonParser.blendColors(fraction, defaultColor, expandedColor)
            holder.binding.itemContainer.setBackgroundColor(c)
        }
    }
}
