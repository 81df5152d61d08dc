/*
 * Shows a profile's points in a section. hasContent shows the section only when the viewer may see
 * the points and at least one category is configured. onBindView subscribes to the user's points
 * stream and redraws the summary on each emission on the main thread. When history is allowed,
 * tapping the area opens a history screen. createView must run before onBindView, because `vh` is
 * lateinit and only createView sets it.
 */
package app.profile2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.action2.ActionFactory
import app.component.ViewComponent
import app.launcher.ActivityLauncher
import app.permissions.PermissionChecker
import app.place.BaseSection
import app.points.PointsFilter
import app.profile.UserInteractor
import app.profile3.Profile
import app.settings.SettingsManager
import app.view.setVisible
import app.user2.UserPoints
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class PointsSectionPart(
        parentComponent: ViewComponent,
        private val user: Profile
) : BaseSection(parentComponent) {

    /**
     * Accessing this before createView throws UninitializedPropertyAccessException.
     */
    lateinit var vh: PointsViewHolder
    /**
     * The categories are read once, when the part is constructed.
     */
    private val categories = SettingsManager.current().userPoints.categories
    /**
     * Viewers always see the history of their own profile. For other profiles, it depends on a
     * global permission. The value is computed once at construction.
     */
    private val canSeeHistory = user.isCurrentUser || PermissionChecker.allowsGlobalFunction("canSeePointsHistory")

    // A single category shows only its total; several categories are listed one per line.
    private fun formatPointsSummary(points: List<UserPoints>): CharSequence {
        // Each tid left after filtering must match a configured category, because the `!!` throws
        // on a miss. Example: entries tid 1 with 5 and 3 points and tid 2 with 4 points give "A -
        // 8" and "B - 4" on separate lines.
        val totalPoints = PointsFilter.filterItemsByUserSettings(points).groupBy { it.tid }
                .mapKeys { entry -> categories.firstOrNull { it.tid == entry.key }!! }
        return if (totalPoints.size <= 1) {
            // An empty list gives no groups, so the total shown is 0.
            val pointsAmount = totalPoints.values.firstOrNull()?.sumBy { it.points } ?: 0
            val scoreText = activity.getString(R.string.profile_score_amount, pointsAmount)
            scoreText
        } else {
            val summary = totalPoints.entries.map { entry ->
                val categoryName = entry.key.name
                val categoryPoints = entry.value.sumBy { it.points }
                "$categoryName - $categoryPoints"
            }.joinToString(separator = "\n")
            summary
        }
    }

    private fun showPoints(points: List<UserPoints>) {
        vh.score.text = formatPointsSummary(points)
    }

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        vh = PointsViewHolder.inflate(ctx, parent)
        root = vh.root
        return root
    }

    /**
     * Own profiles use a global function flag. Other profiles use a check against that user.
     */
    override fun hasContent(): Boolean {
        val canSeePoints = if (user.isCurrentUser) {
            PermissionChecker.allowsGlobalFunction("showPointsOnSelfProfile")
        } else {
            PermissionChecker.canSeePointsOfUser(user.entity)
        }
        val notEmpty = categories.isNotEmpty()
        return canSeePoints && notEmpty
    }

    override fun onBindView(v: View) {
        super.onBindView(v)
        // The arrow is shown only when tapping can open the history.
        vh.arrow.setVisible(canSeeHistory)
        vh.clickableArea.setOnClickListener { openHistory() }
        // Set after the listener, which makes the view clickable again.
        vh.clickableArea.isClickable = canSeeHistory
        // The loading state is shown until the first emission or error arrives.
        vh.setLoading(true)
        // doOnNext and doOnError run on the main thread before the subscriber, so loading is
        // cleared on data and on failure. Errors are only logged.
        val pointsObservable = UserInteractor.current().subscribeToPoints(user.entity)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { vh.setLoading(false) }
                .doOnError { vh.setLoading(false) }
                .subscribe({ showPoints(it) }, { Timber.e(it) })
        // The subscription is handed to addDisposable rather than being kept here.
        addDisposable(pointsObservable)
    }

    fun openHistory() {
        val title = ctx().getString(R.string.history)
        // The history action is built from the component for this user's history and the localized
        // title.
        val action = ActionFactory.historyAction(PointsHistoryComponent.createPointsHistory(user.entity), title)
        ActivityLauncher.launch(action, parentComponent)
    }
}
