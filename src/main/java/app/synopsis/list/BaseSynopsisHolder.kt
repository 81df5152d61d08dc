/*
 * Abstract list holder that turns a SynopsisFragment into observable fields for a data-bound
 * layout. Subclasses supply imageView and rootView, which onBind fills directly. onBind sets a
 * fresh FollowPresenter, hashtag-linked text, the offset as a duration, the thumbnail via Glide, a
 * relative creation time, a background chosen by the invalid flag, and the ownership state. All
 * holders share one PrettyTime in the companion object, created by whichever holder is constructed
 * first.
 */
package app.synopsis.list

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.component.BaseComponent
import logging.Logger
import app.recycler.BindingHolder
import app.res.AppResources
import app.res.ColorIds
import app.session.NetworkTime
import app.state.ComposeState
import app.state.ItemModel
import app.state.ObservableValue
import app.synopsis.SynopsisFragment
import app.events2.AppUtils as DurationFormatter
import app.view.ViewUtils
import com.bumptech.glide.Glide
import hashtag.HashTagSpanner
import app.follow.FollowPresenter
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class BaseSynopsisHolder<T: ViewDataBinding>(
        private val component: BaseComponent,
        binding: T
) : BindingHolder<SynopsisFragment, T>(binding) {

    /**
     * Captured at construction so that Glide requests in onBind are tied to this activity's
     * lifecycle.
     */
    private val activity: Activity = component.currentActivity2

    val titleLiveData = ItemModel<CharSequence>()
    val offsetLiveData = ItemModel<CharSequence?>()
    val offsetStateLiveData = ItemModel(0)
    val synopsisStateLiveData = ObservableValue<CharSequence>()
    val badgeLiveData = ItemModel<String?>()
    val ratingState = ComposeState()
    val synopsisLiveData = ObservableField<FollowPresenter>()

    protected abstract val imageView: ImageView
    protected abstract val rootView: View

    private var subtitle: String? = null

    init {
        // Shared formatter, created by the first holder
        if (prettyTime == null) {
            prettyTime = org.ocpsoft.prettytime.PrettyTime(Locale.getDefault())
        }
    }

    /**
     * A missing offsetLength is logged and treated as 0 seconds; seconds become milliseconds
     * before formatting, e.g. 90 gives 90000 ms, and a null formatter result becomes an empty
     * string.
     */
    private fun formatOffset(synopsis: SynopsisFragment): String {
        var offsetLength = synopsis.offsetLength
        if (offsetLength == null) {
            Logger.log("Offset length for synopsis ${synopsis.id} is missed. Setting to 0.")
            offsetLength = 0
        }
        val ms = offsetLength * DateUtils.SECOND_IN_MILLIS
        return DurationFormatter.formatMillis(ms).orEmpty()
    }

    private fun formatTimeAgo(synopsis: SynopsisFragment): String {
        // Adds the device-minus-true clock difference to the creation time, so PrettyTime (which
        // compares against the device clock) measures age against network time; e.g. a device 5000
        // ms ahead shifts created*1000 forward by 5000.
        var offset: Long = -(NetworkTime.currentTrueTimeMillis() - Date().time)
        offset += TimeUnit.SECONDS.toMillis(synopsis.created)
        // The non-null assertion holds because init has run for at least one holder before any
        // onBind.
        return prettyTime!!.format(Date(offset))
    }


    companion object {
        /**
         * Shared by every subclass instance and never reset, so its locale is whatever default was
         * current when the first holder was created.
         */
        private var prettyTime: org.ocpsoft.prettytime.PrettyTime? = null
    }

    override fun onBind(model: SynopsisFragment) {
        super.onBind(model)

        val context = binding.root.context

        // A new presenter on each bind keeps a recycled holder from acting on the previous item.
        synopsisLiveData.set(FollowPresenter(component, model))

        subtitle = model.uuid

        synopsisStateLiveData.set(HashTagSpanner.linkHashTags(component.currentActivity2, model))

        offsetLiveData.set(formatOffset(model))

        // Grey placeholder shows until the thumbnail loads; dontAnimate skips the fade so recycled
        // rows don't flicker between images.
        val placeholder = ColorDrawable(ContextCompat.getColor(context, ColorIds.saas_grey))
        val requestOptions = com.bumptech.glide.request.RequestOptions().centerCrop().dontAnimate().placeholder(placeholder)

        Glide.with(activity)
                .load(model.thumbnail)
                .apply(requestOptions)
                .into(imageView)

        titleLiveData.set(formatTimeAgo(model))

        // Invalid synopses get a flat grey background, while valid ones use the selector drawable
        // for touch feedback.
        val background = if (model.isInvalid) {
            ColorDrawable(ContextCompat.getColor(context, ColorIds.saas_grey))
        } else {
            ContextCompat.getDrawable(context, AppResources.general_rect_selector)
        }
        ViewUtils.setBackground(rootView, background)

        ratingState.set(model.isOwnedByCurrentUser)
    }
}
