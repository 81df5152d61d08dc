/*
 * Shows an entity's average rating and lets the user rate it. bind reads a locally stored "RATED"
 * flag to decide whether the rate button shows, then fetches the current stats; if that fetch
 * fails, the whole rating view is hidden. The rate button opens RatingDialogFragment, which hands
 * the choice to rate. rate posts the choice and, on success, shows the returned stats and stores
 * the flag. Visibility is gated through canRate in both isDisplayable and onRateSuccess, and
 * results are observed on the main thread.
 */
package app.events.rating

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.disposable.Trackable
import app.data.RatingStats
import app.dialog2.RatingDialogFragment
import app.entity5.Entity
import app.network2.ApiManager
import app.paging.mapErrorsToNetworkException
import app.res.StringResources
import app.session.TagManager
import app.settings.SettingsManager
import app.ui.base.BindableItem
import biz.i20.campuzcore.network.NetworkException

class RatingPresenter(
    private val activity: AppCompatActivity,
    private val rxTrackable: Trackable
) : BindableItem<Entity, RatingViewHolder>(), Trackable by rxTrackable {

    private val flagStore = TagManager.instance
    private val ratingApi = ApiManager.instance

    override fun bind(data: Entity) {
        super.bind(data)

        val id = data.id
        val type = data.type

        // The flag is keyed by entity type, id and "RATED"; true hides the rate button.
        val isRated = flagStore.getTagBoolean(type, id.toLong(), "RATED")

        vh?.setRateButtonVisible(isRated)

        ratingApi.getRating(type, id.toLong())
            .mapErrorsToNetworkException()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { vh?.setRating(it) },
                ::onRatingFailed
            )
            .addToComposite()
    }

    private fun markAsRated() {
        // Persists the flag so later binds hide the button, then hides it right away.
        val data = requireData()

        flagStore.setTag(
            entityType = data.type,
            entityId = data.id,
            key = "RATED",
            value = true
        )

        vh?.setRateButtonVisible(true)
    }

    // Rating is available when enabled and, if so configured, only once the event has started
    private fun canRate(data: Entity): Boolean {
        val settings = SettingsManager.instance

        val useFlags = settings.isRatingEnabled

        // When this is false, canRate ignores the start date.
        val useRatingMode = settings.setRatingOnlyAfterEventStart2

        val dateStart2 = data.getOffsetDateTime("dateStart")

        val isStarted = dateStart2.isBefore(org.threeten.bp.ZonedDateTime.now())

        // Example: with rating enabled, after-start mode on and a start in the future, this gives
        // false; with the mode off it gives true whatever the date.
        return useFlags && (!useRatingMode || isStarted)
    }

    private fun onRateError(throwable: Throwable) {
        if (throwable is NetworkException) {
            val code = throwable.response?.error?.code

            // Code 1 means the server already has a rating, so the local flag is set to match;
            // other non-null codes show no message, though every error is still logged below.
            when (code) {
                null -> vh?.showToast(StringResources.server_error)
                1 -> {
                    markAsRated()

                    vh?.logInfo(StringResources.rating_error_already_rated)
                }
                404 -> vh?.logInfo(StringResources.rating_error_not_exists)
            }
        }

        timber.log.Timber.e(throwable)
    }

    private fun onRateSuccess(rating: RatingStats) {
        // Re-applies canRate, so the view follows the current settings and start date.
        vh?.setRatingVisible(
            canRate(
                requireData()
            )
        )

        vh?.setRating(rating)

        markAsRated()
    }

    private fun onRatingFailed(throwable: Throwable) {
        vh?.setRatingVisible(false)

        timber.log.Timber.e(throwable)
    }

    private fun rate(rating: Int) {
        when (rating) {
            // A rating of 0 only shows a warning and sends nothing.
            0 -> vh?.logWarning(StringResources.you_must_select_rating)

            else -> {
                val data = requireData()

                ratingApi.setRating(
                    type = data.type,
                    id = data.id.toLong(),
                    rating = rating
                )
                    .mapErrorsToNetworkException()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        ::onRateSuccess,
                        ::onRateError
                    )
                    .addToComposite()
            }
        }
    }

    override fun createViewHolder(
        ctx: Context,
        parent: ViewGroup
    ): RatingViewHolder {
        val holder = RatingViewHolder.create(ctx, parent)

        // Wires the holder's click callback to this presenter before the holder is returned.
        holder.onRateClick = ::onRateClick

        return holder
    }

    fun onRateClick() {
        val dialog = RatingDialogFragment.newInstance(
            ::rate,
            5
        )

        dialog.show(activity.supportFragmentManager, "estimateEvent")
    }

    override fun isDisplayable(data: Entity): Boolean {
        return canRate(
            data
        )
    }
}
