/*
 * Shows one place as a vote-enabled entity screen: a header, a status text and a vote area stacked
 * above a tab strip whose pages come from PlaceTabsAdapter. The Venue wrapper and the tab adapter
 * are built at construction from the current activity. createView builds the stacked views, and
 * onViewReady then links the tabs to the pager, may jump to the structure tab and fills the views
 * with place data. Events reaching the screen are passed on to the tab adapter, and the share and
 * map actions read the same Venue.
 */
package app.place.entity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.attach.Event
import app.component.BaseComponent
import app.entity5.EntryObject
import app.json.ShareHelper
import app.permissions.PermissionChecker
import app.place2.Venue
import app.poll.vote.EntityVotePart
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import app.util.AppUtils
import com.google.android.material.tabs.TabLayout
import place.header.PlaceHeaderPresenter
import ui.text.RedCenteredTextStyle as GeneralRedWarningStyler

class PlaceEntityScreen(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityVotePart(obj, parent) {

    private val place: Venue = Venue(entity)
    /**
     * Built once per screen with the activity's fragment manager, so structurePosition is fixed
     * here and only read back in onViewReady.
     */
    private val tabsAdapter: PlaceTabsAdapter = PlaceTabsAdapter.createTabs(place, getCurrentActivity(), getCurrentActivity().supportFragmentManager)
    private val headerModule: PlaceHeaderPresenter

    /**
     * True when the permission check allows the function "showFirstStructureTabOnPlaceScreen" for
     * this entity; it only chooses the pager's starting page.
     */
    private val isModerator: Boolean
        get() {
            val venueEntity = place.entity
            return PermissionChecker.allowsFunction(venueEntity, "showFirstStructureTabOnPlaceScreen")

        }

    init {
        headerModule = PlaceHeaderPresenter.FACTORY.create()
    }

    private fun bindPlace(place: Venue) {
        headerModule.showPlace(place)
        realmPart.text = buildVoteStatusText(place.entity)
        votePart.update(place.entity)
    }

   override fun onEvent(event: Event) {
        // The base handling runs before the tabs see the event.
        super.onEvent(event)
        tabsAdapter.broadcastEvent(event)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(ctx)

        //inflate main stub
        val rootView = inflater.inflate(LayoutIds.component_place_entity, parent, false)

        val _layoutScreenContent = rootView.findViewById(ResourceIds.inner_content) as LinearLayout

        _layoutScreenContent.addView(headerModule.getOrCreateHolder(ctx, _layoutScreenContent).root)
        _layoutScreenContent.addView(realmPart.createWithStylers(ctx, _layoutScreenContent, GeneralRedWarningStyler()).root)

        _layoutScreenContent.addView(votePart.getOrCreateViewHolder(ctx, _layoutScreenContent).view)
        return rootView
    }


    override fun onViewReady(v: View) {
        super.onViewReady(v)
        val tabs = v.findViewById(ResourceIds.tabs) as TabLayout


        // With the default auto-refresh, linking the pager first still lets the TabLayout rebuild
        // its tabs when the adapter is assigned on the next line.
        tabs.setupWithViewPager(v.findViewById(ResourceIds.pager) as ViewPager)
        (v.findViewById(ResourceIds.pager) as ViewPager).adapter = tabsAdapter
        run {
            if (isModerator) {
                // This is -1 when no structure tab was created, for example without the
                // "showStructureOnPlace" permission, so the pager stays on its first page.
                val structureTabPosition = tabsAdapter.structurePosition
                if (structureTabPosition >= 0) {
                    (v.findViewById(ResourceIds.pager) as ViewPager).currentItem = structureTabPosition
                }
            }
        }

        // Binding comes last, after createView has added the header, status and vote views; it
        // wraps the entity anew instead of reusing the place field.
        bindPlace(Venue(entity))
    }

    fun sharePlace() {
        val activity = getCurrentActivity()

        val appMarketUrl:String = AppUtils.getPlayStoreUrl(activity)
        // The string resource gets the place name and the store link as its two format arguments.
        val text:String = activity.getString(StringResources.component_place_entity_share_text, place.name, appMarketUrl)
        ShareHelper.shareText(activity, text)

    }

    // The names the place options menu calls them by.
    fun share() = sharePlace()
    fun showRoute() = openPlaceMap()

    fun openPlaceMap() {
        // The coordinates are narrowed to Float before they are handed to the maps helper.
        ShareHelper.openMaps(getCurrentActivity(), place.latitude.toFloat(), place.longitude.toFloat())
    }

}
