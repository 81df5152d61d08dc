/*
 * Builds a scrolling contest detail screen and keeps it in step with the contest repository.
 * createView stacks header, realm text, vote part, participant info, organizers, media, HTML
 * footer and sponsors in a vertical list, then binds the starting contest. Each repository
 * emission replaces the `contest` field and rebinds every part on the main thread. Registering and
 * unregistering call the repository first and the schedule controller second, with a progress
 * indicator around both. Unregistering does not start from a direct call: it runs when the
 * repository's unregister-request stream emits. Every subscription is handed to addToComposite.
 */
package contest

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.action2.ActionFactory
import alert.AlertManager
import app.attach.Event
import app.booking.EventRegistration
import app.calendar2.CompositeSyncController
import app.calendar2.ScheduleController
import app.colors.ThemeManager
import app.component.BaseComponent
import app.contest.ContestRepository
import app.event.PollLoader
import app.events.header.EventHeaderAdapter
import app.json.BadgeUtils
import app.json.ThemeColors
import app.fentalix.MediasPartModule
import app.participants.ContestStatusHelper
import app.poll.vote.EntityVotePart
import app.res.AppResources
import app.res.StringResources
import app.schedule.sections.RelatedEntityGrouper
import app.session.UserManager
import app.textfield.TextItem
import logging.Logger
import biz.i20.campuzcore.network.NetworkException
import app.view.dpToPx
import io.reactivex.android.schedulers.AndroidSchedulers
import app.launcher.ActivityLauncher
import model.ComponentModel
import timber.log.Timber
import ui.entitylist.EntityListAdapter
import ui.text.RedCenteredTextStyle
import webview.WebViewAdapter

class ContestDetailView(obj: ComponentModel<*, *>, parent: BaseComponent?) : EntityVotePart(obj, parent) {
    /**
     * Vertical container for all parts; it is lateinit and assigned only in createView, so reading
     * it earlier throws.
     */
    lateinit var table: ViewGroup
    private val contestInteractor = ContestRepository.getInstance()
    /**
     * Starts as a wrapper of the component's entity and is replaced on each repository emission;
     * register, unregister and the poll loader all read the latest value.
     */
    private var contest: EventRegistration = EventRegistration(entity)
    /**
     * Lazy, so the sync controller is created from currentActivity on the first register or
     * unregister rather than at construction.
     */
    private val scheduleController: ScheduleController by lazy {
        CompositeSyncController.create(currentActivity)
    }

    private val header = EventHeaderAdapter(this)
    private val participants = TextItem()
    private val footer = WebViewAdapter()
    /**
     * The grouper lambda reads `entity` each time it runs, so grouping follows the entity current
     * at that call.
     */
    private val organizers = EntityListAdapter(this, grouper = { list ->
        RelatedEntityGrouper(entity).group(list)
    })
    private val place = MediasPartModule(currentActivity)
    private val sponsors = EntityListAdapter(this, grouper = { list ->
        RelatedEntityGrouper(entity).group(list)
    })

    /**
     * Pushes one contest into every part; it runs once with the initial value in createView and
     * again for each emission.
     */
    private fun bindContest(contest: EventRegistration) {
        header.bind(contest.entity)
        realmPart.setText(buildVoteStatusText(contest.entity))
        votePart.update(contest.entity)
        participants.setText(buildContestInfo(contest))
        footer.setHtml(contest.info)

        // Organizers show only "user" entities, while sponsors further down take "organization"
        // and "place".
        organizers.updateEntityByTypes(contest.entity, "user")
        place.setMedias(MediasPartModule.buildEntities(contest.entity, mediaTypes = MediasPartModule.allTypes))
        sponsors.updateEntityByTypes(contest.entity, "organization", "place")
    }

    /**
     * Works out participation, registration and event status from the contest and lets
     * ContestStatusHelper turn the three into display text.
     */
    private fun buildContestInfo(contest: EventRegistration): String {
        val status = contest.status
        val participationStatus = ContestStatusHelper.getParticipationStatus(status)
        val registrationStatus = ContestStatusHelper.getRegistrationStatus(contest)
        val eventStatus = ContestStatusHelper.getEventStatus(contest)

        return ContestStatusHelper.getStatusText(
            currentActivity,
            contest,
            eventStatus,
            registrationStatus,
            participationStatus
        )
    }

    /**
     * Marks the entity and observes it before the request goes out; the schedule entry is added
     * only after the repository registration succeeds, and the success title only after both
     * succeed.
     */
    private fun register3() {
        ActivityLauncher.setEntityState(entity, true)
        AlertManager.observeEvent(entity)
        BadgeUtils.showContentProgress()
        // Switching to the main thread before flatMap runs the schedule call and all later
        // callbacks there.
        val b = contestInteractor.register(contest)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                scheduleController.registerEvent(entity)
            }
            .doOnSuccess {
                setTitleResId(StringResources.component_entity_registration_success)
            }
            .doFinally {
                // doFinally hides progress on success and on error alike.
                BadgeUtils.hideContentProgress()
            }
            .subscribe({
            }, {
                // Code 400300 logs a fixed message resource; any other failure logs the throwable
                // itself.
                when {
                    // Server rejects the registration because another event overlaps in time
                    (it as? NetworkException)?.response?.error?.code == 400300 -> {
                        Logger.error(
                            this,
                            StringResources.component_contest_entity_error_cant_be_registered_because_another_event_same_time
                        )
                    }
                    else -> {
                        Logger.error(this, it)
                    }
                }
            })

        addToComposite(b)
    }

    /**
     * Same two-step chain as register3, without marking or observing the entity, and every failure
     * is logged twice.
     */
    private fun unregister2() {
        BadgeUtils.showContentProgress()
        val b = contestInteractor.unregister(contest)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                scheduleController.unregisterEvent(entity)
            }
            .doOnSuccess { setTitleResId(StringResources.component_entity_unregistration_success) }
            .doFinally {
                BadgeUtils.hideContentProgress()
            }
            .subscribe({
            }, {
                Logger.error(this, it)
                Timber.e(it)
            })

        addToComposite(b)
    }

    /**
     * Only opens the dialog; confirming there posts a request to the repository, which reaches
     * unregister2 through the subscription made in createView.
     */
    fun showUnregisterDialog() {
        ContestUnregisterDialog().show(currentActivity.supportFragmentManager, null)
    }

    fun onRegisterClick() {
        // A logged-out user gets the auth action instead, and no registration is attempted.
        if (UserManager.FACTORY.getInstance().isLoggedIn)
            register3()
        else
            dispatchAction(ActionFactory.authAction())
    }

    // The names the contest options menu calls them by.
    fun onParticipationClick() = onRegisterClick()
    fun onCancelParticipationClick() = showUnregisterDialog()

    /**
     * Shows progress in the loader color at 25% alpha and hides it from the poll-loading callback.
     */
    fun showLoader() {
        BadgeUtils.showContentProgressWithColor(
            ThemeColors.getThemeColorWithAlpha(
                ThemeManager.ColorType.LOADER_COLOR,
                0.25f
            )
        )
        addToComposite(PollLoader.loadPolls(this, contest.entity) {
            BadgeUtils.hideContentProgress()
        })
    }


    override fun onEvent(eventObject: Event) {
        super.onEvent(eventObject)
        // The base class handles the event first, then the header receives it.
        header.onEvent(eventObject)
    }

    /**
     * Parts are added in display order, and bindContest fills them before any subscription is
     * made. updateContest is called last, once both streams are subscribed.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        table = LinearLayout(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            // 96 dp of bottom padding keeps the last part clear of whatever overlays the screen
            // bottom.
            setPadding(0, 0, 0, dpToPx(96))
            dividerDrawable = ContextCompat.getDrawable(ctx, AppResources.divider_8dp)
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }

        table.addView(header.createView(ctx, table).view)
        table.addView(realmPart.createWithStylers(ctx, table, RedCenteredTextStyle()).view)
        table.addView(votePart.createView(ctx, table).view)
        table.addView(participants.createWithStylers(ctx, table, RedCenteredTextStyle()).view)
        table.addView(organizers.createView(ctx, table).view)
        table.addView(place.createView(ctx, table).view)
        table.addView(footer.createView(ctx, table).view)
        table.addView(sponsors.createView(ctx, table).view)
        bindContest(contest)
        // doOnNext runs before observeOn, so updateEntity and the field swap happen on the
        // emitting thread before the main-thread rebind.
        val b = contestInteractor.observeContest(contest)
            .doOnNext { contest ->
                updateEntity(contest.entity)
                this.contest = contest
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                bindContest(it)
            }, {
                Timber.e(it)
            })
        addToComposite(b)

        val unregisterRequests = contestInteractor.observeUnregisterRequests().subscribe({
            unregister2()
        }, { Timber.e(it) })
        addToComposite(unregisterRequests)
        contestInteractor.updateContest(contest)
        return NestedScrollView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addView(table)
            // Nested scrolling is off, so this view scrolls independently of any scrolling parent.
            isNestedScrollingEnabled = false
        }
    }

    override fun isInteractive(): Boolean = false
}
