/*
 * Shows a user's profile: name, company, profession, avatars, badges, a tabbed pager of sections,
 * and optional social-links and options parts, then fetches fresh user data and binds it again.
 * Property initializers run in declaration order, so isCurrentUser is settled before the first
 * Profile is built, and the bookmark toggle takes that first Profile's entity. createView builds
 * the views; onViewReady binds the local user, starts loadUserData and refreshes the bookmark, and
 * every later refresh goes through bindUser. The open and invoke methods turn menu choices into
 * actions for runAction, and RxJava subscriptions are handed to addToComposite, addTo or
 * addToWithTag.
 */
package app.profile

import app.profile3.Profile
import app.action2.ActionFactory
import alert.AlertManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.network2.ApiManager
import app.poll.vote.EntityVotePart
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import bookmark.BookmarkToggle
import app.user.AskQuestionHelper
import app.user.UserNavigator
import app.databinding.TabbedPagerBinding
import app.disposable.addTo
import app.disposable.addToWithTag
import app.component.BaseComponent
import app.attach.Event
import export.EntityExporter
import app.paging.inflater
import app.paging.unwrapSingle
import loyalty.LoyaltyRepository
import app.meeting3.MeetingsRepository
import app.options.menu.OptionItem
import model.Entity
import app.entity5.EntryObject
import app.entity5.Query
import network.handleNetworkErrors
import app.note.NoteEvent as NoteEventInfo
import app.raltaren.OptionsAdapter
import app.parse.RealmEntityRepository
import parts.TextPartOptions
import app.permissions.PermissionChecker
import res.R
import api.response.ListResponse
import app.session.UserManager
import app.settings.SettingsManager
import social.links.SocialLinksPresenter
import app.colors.ThemeManager
import timber.log.Timber
import app.json.ShareHelper
import app.json.ThemeColors
import app.json.BadgeUtils as ViewUtil
import app.view.dp
import app.view.setTextOrGone
import app.view.setVisible

/**
 * Extends EntityVotePart, whose votePart is used both to bind the entity's votes and, unless a
 * permission hides it, as the options part.
 */
class ProfileFragment(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityVotePart(obj, parent) {

    private lateinit var binding: TabbedPagerBinding

    /**
     * Rebuilt on every bindUser, and the old helper's isExpanded is passed into the new one, so a
     * rebind keeps the status text expanded or collapsed as it was.
     */
    private var statusHelper: DescriptionExpander? = null
    /**
     * Replaced by a new adapter on each bindUser; onEvent forwards events to whichever adapter is
     * current, and to none while this is null.
     */
    private var pagerAdapter: ProfileSectionsAdapter? = null

    /**
     * Assigned in createView, so bindUser must not run before the view has been created.
     */
    private lateinit var avatarsView: UserAvatarBinder

    companion object Factory {
        /**
         * Builds a Query with id "privateOffice" that carries the given user entity.
         */
        fun createPrivateOffice(user: Entity) = Query().apply {
            id("privateOffice")
            entity(user)
        }
    }

    private val userRepository: UserManager = UserManager.current()
    private val apiManager = ApiManager.current()
    /**
     * Computed once at construction; userRepository is declared above it, so it is already set
     * when checkIsCurrentUser reads it.
     */
    private val isCurrentUser = checkIsCurrentUser()

    var user: Profile = createUserWrapper()

    /**
     * Takes the entity of the first Profile only; later assignments to user do not change the
     * entity this toggle works on.
     */
    private val favoriteController = BookmarkToggle(this, user.entity)

    /**
     * Null unless the settings list a part named "socialLinks"; when present, createView adds its
     * view to the parts container.
     */
    private val socialLinksPart: SocialLinksPresenter? = createSocialLinksPart()

    /**
     * Null when the "hideActionButton" permission check passes, in which case createView adds no
     * options view.
     */
    private val optionsPart: OptionsAdapter? = createOptionsPart()

    private fun handleChannelError(it: Throwable) {
        error(it)
    }

    /**
     * Sets the top bar options again, shows the verified message and redraws the badges from the
     * current user.
     */
    fun refreshAfterVerification() {
        addMenuItems(user)
        showMessage(R.string.component_user_entity_user_successfully_verified)
        showBadges()
    }

    private fun handleUserError(e: Throwable) {
        error(e)
    }

    /**
     * Called from onViewReady, after loadUserData succeeds, after a note is created or deleted,
     * and after an activity result on the user's own profile.
     */
    private fun bindUser(f: Profile) {
        socialLinksPart?.apply {
            setEntity(f)
            requestEntityInfo()
        }
        addMenuItems(f)
        votePart.bindEntity(f.entity)
        avatarsView.bind(f)

        val company = f.company
        val profession = f.profession

        binding.company.setTextOrGone(company)
        binding.profession.setTextOrGone(profession)

        statusHelper = DescriptionExpander(binding, this, statusHelper?.isExpanded ?: false)


        binding.name.text = f.name
        showBadges()

        binding.tabs.apply {
            setupWithViewPager(binding.pager)
        }

        // A new adapter is built on each bind from f and the activity's fragment manager, so the
        // sections always match the latest profile.
        pagerAdapter = ProfileSectionsAdapter.createSections(
            f,
            getCurrentActivity2(),
            getCurrentActivity2().supportFragmentManager
        )
        binding.pager.apply {
            adapter = pagerAdapter
        }

        val section = pagerAdapter ?: return

        // Example: one section gives count 1 and hides the tabs; two sections show them.
        binding.tabs.setVisible(
            section.count > 1
        )
    }

    private fun createOptionsPart(): OptionsAdapter? {
        val perm = PermissionChecker

        return if (!perm.check("hideActionButton")) {
            votePart
        } else null
    }

    private fun showBadges() {
        ViewUtil.showBadges(binding.badges, user, 18.dp)
    }


    private fun createSocialLinksPart(): SocialLinksPresenter? {
        val showSocialLinks = SettingsManager.current().parts.any {
            it.name == "socialLinks"
        }
        return if (showSocialLinks) {
            SocialLinksPresenter.create(getCurrentActivity2())
        } else null
    }

    private fun checkIsCurrentUser(): Boolean {
        // Example: id 0 counts as the current user's profile; id 42 does only when the logged-in
        // user's id is also 42.
        val entityId = requireId2().id
        // an entity without id is shown as the current user's own profile
        return entityId == 0 || userRepository.currentUser?.id == entityId
    }


    override fun onViewReady(v: View) {
        super.onViewReady(v)
        user = createUserWrapper()
        bindUser(user)
        loadUserData()
        favoriteController.refresh()
    }

    private fun createUserWrapper(): Profile {
        // setEntity runs before the null check, so it can receive a null user; the returned
        // Profile then wraps an empty Entity instead.
        var currentUser = if (isCurrentUser) userRepository.currentUser else requireId2()
        setEntity(currentUser)
        return currentUser?.let(::Profile) ?: Profile(Entity())
    }

    private fun reloadUser() {
        user = createUserWrapper()
        bindUser(user)
    }

    private fun onNoteUpdated(info: NoteEventInfo) {
        // Only creates and deletes of notes whose parent is this profile's entity cause a reload;
        // other note events are ignored.
        if (info.parentGeneratedId == user.entity.generatedId &&
            (info.eventType == NoteEventInfo.EventType.CREATE || info.eventType == NoteEventInfo.EventType.DELETE)
        ) {
            // The entity is refreshed before the user is rebuilt, so reloadUser builds its Profile
            // from the refreshed data.
            refreshEntity()
            reloadUser()
        }
    }

    private fun addMenuItems(u: Profile) {
        // On another user's profile the top bar options are left unchanged.
        if (u.isCurrentUser) {
            val options = listOf(
                OptionItem(
                    icon = R.drawable.ic_edit,
                    title = getString2(R.string.edit),
                    action = ::openEditScreen
                ),
                OptionItem(
                    icon = R.drawable.ic_zalvero_settings,
                    title = getString2(R.string.settings),
                    action = { runAction(ActionFactory.createSettingsAction()) }
                )
            )
            rootComponent.topBar?.setOptions(options)
        }
    }

    private fun loadUserData() {
        // For the user's own profile the fetched data is first stored in the repository and then
        // read back from it, so the bound Profile is the stored copy.
        val userInfoLoader = if (user.isCurrentUser) {
            apiManager.loadUserInfo()
                .unwrapSingle()
                .doOnSuccess { userRepository.updateUser(it.data) }
                .map { userRepository.currentUser }
        } else {
            UserInfoRepository.current().loadUser(user.entity).toSingle()
        }
        // With loyalty disabled an empty list stands in, so zip emits as soon as the user arrives;
        // if either source fails, zip fails and handleUserError runs instead of bindUser.
        val loyaltyLoader = if (LoyaltyFeature.isEnabled()) {
            LoyaltyRepository.current().load("loyalty")
        } else {
            io.reactivex.Single.just(listOf())
        }
        // the loyalty result is only awaited, the user is passed on
        io.reactivex.Single.zip(userInfoLoader, loyaltyLoader) { t1, t2 -> t1 }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { user = Profile(it) }
            .subscribe({ bindUser(user) }, ::handleUserError)
            .let(::addToComposite)
    }

    fun loadMeetings() {
        // The progress bar is hidden in doFinally, after success, error or disposal.
        ViewUtil.showProgressBar(binding.root)
        apiManager.loadMeetings()
            .unwrapSingle()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(::mapMeetings)
            .doFinally(::hideMeetingsProgress)
            .subscribe({ meetings ->
                val userId = user.id
                // Example: meetings with participants 5 and 7 and user.id 7 open the meeting list;
                // no match or an empty list opens meeting creation instead.
                val iHaveMeetingsWithThisUser = meetings.any { meeting ->
                    meeting.participants.any { p -> p.id == userId }
                }
                if (iHaveMeetingsWithThisUser) {
                    MeetingsRepository.goToMeetingList(this, userId)
                } else {
                    MeetingsRepository.goToCreateMeeting(this, userId)
                }
            }, {
                Timber.e(it)
                AlertManager.error(it)
            })
                .addToWithTag("meetings", this)
    }

    /**
     * Parses the raw JSON objects as "meeting" entities and wraps each result in an Entity.
     */
    private fun mapMeetings(it: ListResponse<com.google.gson.JsonObject>): List<Entity> {
        return RealmEntityRepository.current().parseEntitiesOutside(
            it.data,
            "meeting"
        ).map(::Entity)
    }

    private fun hideMeetingsProgress() {
        ViewUtil.hideProgressBar(binding.root)
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        payload: String?
    ) {
        super.onActivityResult(requestCode, resultCode, data, payload)
        // Only the user's own profile is reloaded, since the edit and settings results come back
        // here.
        if (user.isCurrentUser) {
            reloadUser()
        }
    }

    fun openEditScreen() {
        runAction(ActionFactory.createEditProfileAction())
    }

    fun openCommonMeetings() {
        val title = getString2(R.string.common_meetings)
        runAction(ActionFactory.createCommonMeetingsAction(title))
    }

    fun openTickets() {
        val title = getString2(R.string.my_tickets)
        val productsListQuery = Query.createForComponentType("TICKET_LIST")
        runAction(ActionFactory.createListAction(productsListQuery, title))
    }

    fun openUserDetails() {
        runAction(ActionFactory.createUserDetailsAction(user.id))
    }

    fun openUserActions() {
        AskQuestionHelper.ask(getCurrentActivity2(), this, user.entity)
    }

    fun loadFeedbackChannel2() {
        ViewUtil.showProgressBarAboveWholeScreen()
        // A response without data makes the !! throw inside map; RxJava then routes that exception
        // to handleChannelError, and doFinally still hides the progress bar.
        ApiManager.current().loadFeedbackChannel(
            "user",
            user.id
        )
            .handleNetworkErrors()
            .map { RealmEntityRepository.current().parseEntityOutside("channel", it.data!!).let(::Entity) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally(ViewUtil::hideProgressBarAboveWholeScreen)
            .subscribe(
                ::openUserScreen,
                ::handleChannelError
            )
            .let(::addToComposite)
    }

    fun startDiscussion() {
        val interactor = UserNavigator.current()
        val  accessInteractor = AccessInteractor.current()
        // On the "fmsh" project a logged-in but unverified user must first load the discussion; if
        // that fails, an alert says only verified users can write first and no chat opens.
        if (ShareHelper.isCurrentProject("fmsh") && accessInteractor.isLoggedIn
            && !accessInteractor.isVerified
        )
            apiManager.loadDiscussionForUser(user.id)
                .unwrapSingle()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(ViewUtil::hideProgressBarAboveWholeScreen)
                .subscribe(
                    { interactor.goToChat(getCurrentActivity2(), user) },
                    { AlertManager.error(R.string.component_chat_only_verified_users_can_write_first) }
                )
                .addTo(this@ProfileFragment)
        else
            interactor.goToChat(getCurrentActivity2(), user)
    }

    /**
     * Shows a themed progress bar over the root and exports the user entity; the export's
     * completion callback hides the bar again.
     */
    fun showLoader() {
        binding.root.apply {
            ViewUtil.showProgressBarWithColor(
                this,
                ThemeColors.getColor(ThemeManager.ColorType.LOADER_COLOR, 0.25f)
            )
            addToComposite(
                EntityExporter.export(
                    this@ProfileFragment,
                    user.entity
                ) { ViewUtil.hideProgressBar(binding.root) }
            )
        }
    }

    fun openLoyaltyScreen() {
        runAction(ActionFactory.createLoyaltyAction())
    }

    override fun onEvent(eventObject: Event) {
        super.onEvent(eventObject)

        // The event's data is cast to a note event only for this name; other events skip the note
        // check.
        if (eventObject.name == "notesIsUpdated") {
            val obj = eventObject.data as NoteEventInfo
            onNoteUpdated(obj)
        }

        // Every event, including note updates, also reaches the bookmark toggle and the current
        // pager adapter.
        favoriteController.onEvent(eventObject)
        pagerAdapter?.broadcastEvent(eventObject)
    }

    // The names the options menu (UserOptionsProvider) calls.
    fun goEdit() = openEditScreen()

    fun goToMeetings() = openCommonMeetings()

    fun goToMyTickets() = openTickets()

    fun startChat() = startDiscussion()

    fun invokeAskQuestion() = openUserActions()

    fun invokeVerifyAction() = UserVerifier(this).showConfirmDialog()

    fun goWatchPosters() {
        runAction(ActionFactory.createListAction(posters.PosterListFragment.create(user.id), getString2(R.string.option_posters)))
    }

    fun invokeGoToMySchedule() {
        runAction(ActionFactory.scheduleAction(getString2(R.string.option_my_schedule)))
    }

    fun invokeGoToPoll() = showLoader()

    fun invokeShowQR() {
        runAction(ActionFactory.typedAction("qr_code"))
    }

    fun invokeGoToMyQuestions() {
        runAction(ActionFactory.expertAction(user.entity))
    }

    /**
     * Inflates the layout and sets up the avatar binder before anything binds user data into them.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil
            .inflate(
                ctx.inflater,
                R.layout.component_profile_new,
                parent,
                false
            )
        avatarsView = UserAvatarBinder(
            getCurrentActivity2(),
            binding.avatarOld,
            binding.avatar
        )

        // Gives the data-bound layout this fragment, so its click handlers can call the public
        // open and invoke methods.
        binding.setComponent(this)
        // The text part is added first, then social links, then options; the addView order is the
        // order they appear in the container.
        createTextPart().apply {
            binding.partsContainer.addView(
                createPart(
                    ctx,
                    binding.partsContainer,
                    TextPartOptions()
                ).view
            )
        }
        binding.partsContainer.apply {
            socialLinksPart?.also {
                addView(it.createView(ctx, this).view)
            }
            optionsPart?.also {
                addView(it.inflateView(ctx, this).root)
            }
        }

        // The button is bound once here; onViewReady then asks the toggle to refresh its state.
        favoriteController.bind(binding.favoriteBtn)

        return binding.root
    }


    private fun openUserScreen(channel: Entity) {
        runAction(ActionFactory.createNextToChannelScreen(channel))
    }

}
