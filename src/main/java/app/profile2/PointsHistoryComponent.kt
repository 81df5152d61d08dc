/*
 * Shows a user's points history: a list of point entities fetched through UserPointsInteractor,
 * plus a PointsHistoryView and a title total built from points already stored on the user's
 * profile. The companion builds the POINTS_HISTORY query and can add a loyalty id under
 * "EXTRA_LOYALTY_ID", which later decides how the local points are split into sections. Local
 * points, sections and the summary view are all built during construction, before any view exists.
 * createView inflates the layout and embeds the inner list and summary view, and onViewReady
 * renders both and sets the title. Fetched entities reach the inner list through
 * proceedDataFlowChain.
 */
package app.profile2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.agenda.ListComponent
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.databinding.AppBarContentBinding
import app.entity.EntityGenerator
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.leaderboard.UserPointsInteractor
import app.paging.getRootContext
import app.points.UserPointsUtils
import app.profile3.ProgressEntry as Points
import app.profile3.Profile
import app.user2.UserPoints
import app.res.R
import app.settings.SettingsManager
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import entitylist.EntityListComponent
import points.history.PointsHistoryView

/**
 * Historie bodů.
 */
class PointsHistoryComponent(obj: EntryObject<*, *>, parent: BaseComponent?) :
    EntityListComponent(obj, parent) {

    companion object {
        /**
         * Returns the companion object itself, so callers reach create and the other query
         * builders through FACTORY.
         */
        val FACTORY get() = this

        /**
         * create always produces the loyalty-scoped query; the plain query is available only
         * through createPointsHistory.
         */
        fun create(user: Entity, loyaltyId: Int): Query = createLoyaltyPointsHistory(user, loyaltyId)

        fun createPointsHistory(user: Entity): Query {
            val query = Query()

            query.type = "POINTS_HISTORY"
            query.entity = user

            return query
        }

        fun createLoyaltyPointsHistory(user: Entity, loyaltyId: Int): Query {
            val query = createPointsHistory(user)
            // Stored under the same key that getLoyaltyId reads back, so a component opened with
            // this query takes the loyalty branch in buildSections.
            query.putValue("EXTRA_LOYALTY_ID", loyaltyId)

            return query
        }
    }


    private lateinit var binding: AppBarContentBinding
    private val pointsSection: ListComponent = ListComponent(ListComponent.createListEntity(), this)

    /**
     * Property initializers run in declaration order, and each depends on the one before:
     * localPoints feeds sections, and sections feeds chartAdapter. Reordering them would read an
     * uninitialized property during construction.
     */
    private val localPoints: List<UserPoints> = loadLocalPoints()


    private val sections: List<PointsHistorySection> = buildSections(localPoints)

    private val chartAdapter =
        PointsHistoryView.create(sections)

    init {
        addChild(pointsSection)
    }


    /**
     * Reads binding, so it works only after createView; calling it earlier throws because binding
     * is lateinit. When user points are disabled it returns a fixed string with no total.
     * Otherwise it sums the section points: sections holding 10 and 25 points give 35, formatted
     * into general_points_amount.
     */
    private fun buildTotalPointsText(sections: List<PointsHistorySection>): String {
        val context = binding.getRootContext()
        return if (!SettingsManager.getInstance().userPoints.isEnabled) {
            context.resources.getString(R.string.points_amount)
        } else {
            context.resources.getString(
                R.string.general_points_amount,
                sections.sumBy { it.points }
            )
        }
    }

    private fun buildSections(localPoints: List<UserPoints>): List<PointsHistorySection> {
        val loyaltyId = getLoyaltyId()

        // Without a loyalty id, all local points are grouped by type; with one, only that
        // loyalty's entries are collected.
        return if (loyaltyId == null) {
            PointsHistoryView.groupSectionsByType(localPoints)
        } else {
            PointsHistoryView.collectLoyaltyEntries(localPoints, loyaltyId)
        }
    }

    private fun loadLocalPoints(): List<UserPoints> {
        // The points come from the profile wrapped around this component's entity, not from the
        // stream in createModelFlow.
        val user = Profile(viewObj.entity)
        return user.userPoints
    }

    private fun getLoyaltyId(): Int? {
        return viewObj.getIntOrNull("EXTRA_LOYALTY_ID")
    }

    override fun createModelFlow(): CollectionSource {
        val model = GeneratedCollection.create(this, generator = object : EntityGenerator {

            override fun getContentType(): TypeMatcher = SingleTypeMatcher("points")

            // Fetches points for this user's id, keeps only allowed categories, maps each entry to
            // its entity and switches to the main thread before the list receives them.
            override fun generate(params: Unit): Observable<List<Entity>> {
                return UserPointsInteractor().getUserPoints(viewObj.entity.id)
                    .map { UserPointsUtils.filterPointsByAllowedCategories(it) }
                    .map { it.map(Points::entity) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
            }

            override fun canLoadMore(): Boolean = true

        })

        return model
    }

    /**
     * Předá načtené entity do seznamu bodů.
     */
    override fun proceedDataFlowChain(entities: List<Entity>): Completable {
        // toList hands the inner list its own copy. refreshModel then runs before the chain
        // continues into the superclass.
        pointsSection.viewObj.setEntities(entities.toList())
        pointsSection.refreshModel()


        return super.proceedDataFlowChain(entities)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Forwards the same saved state so the child list is created alongside this component.
        pointsSection.onCreate(bundle)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(ctx),
            R.layout.component_points_history,
            parent,
            false
        )
        binding.contentContainer.addView(pointsSection.getOrCreateView(ctx, binding.contentContainer))


        // The inner list goes in the content container and the summary view in the footer. Both
        // are inflated unattached and then added explicitly.
        binding.footerContainer.addView(chartAdapter.createView(ctx, binding.footerContainer))

        return binding.root
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        pointsSection.renderView()
        chartAdapter.refresh()

        // The total uses the sections computed at construction from profile points, so it does not
        // change when the fetched entities arrive.
        binding.titleText.text = buildTotalPointsText(sections)

    }
}
