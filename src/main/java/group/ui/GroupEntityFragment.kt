/*
 * Shows a group entity screen in one of two modes chosen by a flag in the entry object: a compact
 * mode and a detailed mode. createView stacks the header, social links, media, description,
 * optional contacts and vote status views into the layout. onViewReady then subscribes to entity
 * updates; each update becomes an OrganizationInfo, is stored in groupWrapper, and is handed to
 * bindGroup on the main thread. bindGroup pushes the data into every module, rebuilds the tab
 * pager and sets the top bar info icon. Events reach the pager tabs first and then the header or
 * the base class.
 */
package group.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.action2.ActionFactory
import app.component.BaseComponent
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.attach.Event
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.poll.vote.EntityVotePart
import app.res.AppResources
import app.res.LayoutIds
import app.res.ResourceIds
import app.speakers.SpeakerPresenter
import app.textfield.TextItem
import app.collection.EntityChangeInfo
import app.booking.OrganizationInfo
import app.fentalix.MediasPartModule
import app.fentalix.MediasListSection
import app.agenda.ListComponent
import app.ui.extensions.DefaultBackground
import app.view.dp
import app.view.setVisible
import ui.text.DarkTextStyle
import ui.text.RedCenteredTextStyle
import com.google.android.material.tabs.TabLayout
import group.header.GroupHeaderPresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import sociallinks.SocialLinksPresenter

class GroupEntityFragment(
        obj: EntryObject<*, *>,
        parent: BaseComponent?
) : EntityVotePart(obj, parent) {

    /**
     * Set by newGroupScreen; the info icon opens a second screen with this flag set to true.
     */
    private val detailed = obj.getBoolean(EXTRA_DETAILED)

    private var pagerAdapter : GroupPagerAdapter? = null

    /**
     * Starts from the constructor entity and is replaced on every update before bindGroup runs, so
     * shouldShowInfoMenu reads the latest data.
     */
    private var groupWrapper = OrganizationInfo(entity)

    private val headerModule = GroupHeaderPresenter.factory.create(this, entity.id, entity.type)
    private val socialLinksModule = SocialLinksPresenter.create(currentActivity)
    private val mediasModule = MediasPartModule(currentActivity)

    private val descriptionModule = TextItem()
    /**
     * Created only in detailed mode; every later use goes through ?.
     */
    private val contactsModule = if (detailed) SpeakerPresenter.factory.create(currentActivity) else null

    private fun onInfoClick() {
        val action = ActionFactory.openScreenAction(newGroupScreen(entity, true))
        dispatchAction(action)
    }

    /**
     * Uses the same 160-character limit as getDescriptionText, so the icon appears whenever the
     * compact text is cut. A 200-character description gives true.
     */
    private fun shouldShowInfoMenu() = groupWrapper.info.length > 160 || groupWrapper.hasType("user")

    /**
     * The repository save runs after observeOn, so it happens on the main thread; the saved result
     * is then wrapped in an Entity.
     */
    override fun createEntitySource(): Single<Entity> {
        return ApiManager.current().getGroup(entity.id.toLong())
                .observeOn(AndroidSchedulers.mainThread())
                .map { RealmEntityRepository.appInstance.saveEntity("group", it) }
                .map(::Entity)
    }

    override fun onEvent(eventObject: Event) {

        // Every event reaches the tab fragments first, whatever happens below.
        pagerAdapter?.dispatchEvent(eventObject)

        if (eventObject.eventType == "SPECIAL_ENTITY_UPDATED") {
            val update = eventObject.eventData as EntityChangeInfo
            // An entity update for a different entity stops here and does not reach super.
            if (update.matchesEntity(entity)) {
                // A bookmark change refreshes only the header; other changes to this entity take
                // the base class path.
                if (update.flags.contains("BOOKMARKED")) {
                    headerModule.onEvent(eventObject)
                } else {
                    super.onEvent(eventObject)
                }
            }

        } else {
            super.onEvent(eventObject)
        }

    }

    /**
     * Runs on each entity update, so it creates and attaches a new pager adapter every time.
     * requireView means it must not run before the view exists.
     */
    private fun bindGroup(group: OrganizationInfo) {

        val view = requireView()

        headerModule.updateGroup(group)
        socialLinksModule.updateLinks(group.socialLinks)
        mediasModule.showMedia(group.entity, MediasPartModule.allTypes)

        descriptionModule.setText(getDescriptionText(group))
        contactsModule?.loadEntity(group.entity)

        realmPart.setText(buildVoteStatusText(group.entity))
        votePart.update(group.entity)

        view.findViewById<TabLayout>(ResourceIds.tabs)
                .setupWithViewPager(view.findViewById<ViewPager>(ResourceIds.pager))


        pagerAdapter = GroupPagerAdapter.create(currentActivity, group.entity, fetchCurrentScreen().activity.supportFragmentManager)
        view.findViewById<ViewPager>(ResourceIds.pager).adapter = pagerAdapter!!

        // Tabs need at least two pages and the pager at least one; detailed mode hides both, along
        // with the vote options.
        view.findViewById<TabLayout>(ResourceIds.tabs).setVisible(pagerAdapter!!.count > 1 && !detailed)
        view.findViewById<ViewPager>(ResourceIds.pager).setVisible(pagerAdapter!!.count > 0 && !detailed)
        view.findViewById<FrameLayout>(ResourceIds.options_container).setVisible(!detailed)

        view.findViewById<Toolbar>(ResourceIds.pinner).layoutParams
                .apply {
                    // On a 1920-pixel screen, the else branch gives 1920 / 4 * 3 = 1440, because
                    // the integer division happens first.
                    height = if (pagerAdapter!!.count > 0 && !detailed) {
                        dp(48)
                    } else {
                        DefaultBackground.getScreenHeight(currentActivity) / 4 * 3
                    }
                }
                .let { view.findViewById<Toolbar>(ResourceIds.pinner).layoutParams = it }


        // The top bar may be null. The tag lets a later bind remove the icon it added.
        fetchCurrentScreen().getTopBar().apply {

            if (!detailed && shouldShowInfoMenu()) {

                this?.addIcon(AppResources.info_menu, this@GroupEntityFragment::onInfoClick, TAG_DETAILED_INFO)

            } else this?.removeIconByTag(TAG_DETAILED_INFO)

        }

    }

    private fun getDescriptionText(group: OrganizationInfo): CharSequence {
        val info = group.info
        // Compact text keeps 160 characters plus "...", so it is 163 characters long.
        if (detailed || group.info.length <= 160) {
            return info
        } else {
            return info.take(160) + "..."
        }
    }

    /**
     * Child order here sets the on-screen order; the vote part goes into the separate options
     * container.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val view = LayoutInflater.from(ctx).inflate(LayoutIds.component_group_entity, parent, false)

        view.findViewById<LinearLayout>(ResourceIds.inner_content).apply {

            addView(headerModule.getOrCreateHolder(ctx, this).rootView)
            addView(socialLinksModule.getOrCreateHolder(ctx, this).rootView)

            addView((mediasModule.getOrCreateViewHolder(ctx, this) as MediasListSection).view)

            val descriptionHolder = descriptionModule.getOrCreateHolder(ctx, this)

            descriptionHolder.applyStylers(DarkTextStyle())

            addView(descriptionHolder.rootView)

            contactsModule?.getOrCreateHolder(ctx, this)?.rootView?.let { addView(it) }

            addView(realmPart.createWithStylers(ctx, this, RedCenteredTextStyle()).rootView)

        }

        view.findViewById<FrameLayout>(ResourceIds.options_container).addView(votePart.getOrCreateViewHolder(ctx, view.findViewById<FrameLayout>(ResourceIds.options_container)).view)

        return view

    }

    override fun onViewReady(view: View) {

        super.onViewReady(view)

        // Storing the wrapper before observeOn keeps groupWrapper in step with what bindGroup
        // receives; the subscription is added to the composite.
        this.onEntityUpdated()
            .map { OrganizationInfo(it) }
            .doOnNext { this.groupWrapper = it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::bindGroup, this::error)
            .addToComposite()

    }

    /**
     * Used as the click handler of the participants option built by GroupTabsFactory.
     */
    fun openGroupUsers(group: OrganizationInfo) {

        val action = ActionFactory.openScreenAction(ListComponent.createListEntity("groups/${group.id}/users"))

        dispatchAction(action)
    }

    override fun isInteractive() = false

    companion object Factory {

        private const val TAG_DETAILED_INFO = "TAG_DETAILED_INFO"

        private const val EXTRA_DETAILED = "EXTRA_DETAILED"

        /**
         * Puts the detailed flag into the query, and the constructor reads it back.
         */
        fun newGroupScreen(group: Entity, detailed: Boolean): Query {

            val query = Query(group)
            query.putValue(EXTRA_DETAILED, detailed)

            return query

        }

    }
}
