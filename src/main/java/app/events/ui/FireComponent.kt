/*
 * Builds the fire screen for the event whose id is kept in FireTagManager. It inflates the layout,
 * binds itself as the view model, and nests an EventCountdownItem and a FireEventMarksComponent in
 * two frames, forwarding resume, stop and destroy to both. fire() vibrates, reports the tap
 * through internalTagTapped and propagates a marks-updated event on success, while keeping the
 * button disabled until the button animator ends and the looped animation restarts. An interval
 * started in onViewReady calls loadEventState, which either checks the event status on the server
 * or, after a one-second timer, dispatches a navigation action. createView must run first, because
 * every method that touches the lateinit binding relies on it.
 */
package app.events.ui

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import accessfilter.EntityStore
import app.action2.ActionFactory
import biz.i20.campuzcore.network.NetworkException
import app.component.BaseComponent as ComponentContainer
import app.component.ViewComponent
import app.data.StatusResponse
import app.databinding.MediaActionBinding
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.event.ui.EventCountdownItem
import events2.EventFactory
import app.guide.GuideType
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import network.CampuzApiManager
import paging.mapErrorsToNetworkException
import res.R
import session.FireTagManager
import app.session.TagManager
import app.settings.SettingsManager as CampuzInstanceSettingsManager
import timber.log.Timber
import java.util.concurrent.TimeUnit

class FireComponent(obj: EntryObject<*, *>, parent: ComponentContainer?) : ViewComponent(obj, parent) {

    private val eventSettings = TagManager.current()

    private val fireSettings = FireTagManager.current()

    /**
     * Assigned in createView; fire, startFireAnimation, addEventChoose and addFireMarks all read
     * it, so none of them may run before createView.
     */
    private lateinit var binding: MediaActionBinding


    /**
     * Stays null when the stored event id has no entity; the lifecycle forwarding uses safe calls,
     * so a missing child is skipped.
     */
    private var eventComponent: EventCountdownItem? = null

    /**
     * Stays null only when no entity exists and the fire state is enabled; see addFireMarks.
     */
    private var marksComponent: FireEventMarksComponent? = null

    private var vibrator: Vibrator? = null

    /**
     * Holds only the one-second navigation timer, so each loadEventState call and onResume can
     * dispose a timer that has not fired yet.
     */
    private var subscription: Disposable? = null

    // Leaves the screen when no current fire event is selected or the selected one has become inactive
    private fun loadEventState() {
        subscription?.dispose()
        // Nothing happens unless fire is maxed and the instance has not disabled the fire state.
        if (fireSettings.isFireMaxed && !CampuzInstanceSettingsManager.current().isFireStateDisabled) {
            // Needs a stored fire and an IS_CURRENT_EVENT tag on the event with that id; a missing
            // tag counts as false and leads to the timer branch.
            if (fireSettings.hasFire && eventSettings.getTagBooleanOrDefault("event", fireSettings.eventId.toLong(), "IS_CURRENT_EVENT", false)) {
                if (fireSettings.hasFire) {
                    // The status request's disposable goes into the composite rather than the
                    // subscription field, and its errors are only logged.
                    val subscription = CampuzApiManager.current().loadEventStatus(fireSettings.eventId)
                        .mapErrorsToNetworkException()
                        .subscribe(::onEventStatusResult) { t -> logNetworkError(t) }
                    addToComposite(subscription)
                }
            } else {
                // One second later, on the main thread, this goes to the default screen if a fire
                // is still stored, otherwise to the default list.
                subscription = Single
                    .timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ dispatchAction(if (fireSettings.hasFire) ActionFactory.defaultScreenAction() else ActionFactory.defaultListAction()) }) { e ->
                        Timber.e(RuntimeException(javaClass.name + " replaceSubscription", e))
                    }
            }
        }
    }

    fun fire() {
        // Only devices that report a vibrator get the 100 ms pulse; cancel stops any pulse still
        // running first.
        vibrator?.takeIf { it.hasVibrator() }?.apply {
            cancel()
            vibrate(100)
        }

        // Reports the tap; on success a marks-updated event is propagated to other components, and
        // on failure a server error is shown.
        val subscription = fireSettings.internalTagTapped("fire", currentActivity)
            .mapErrorsToNetworkException()
            .subscribe({ propagateEvent(EventFactory.marksAmountUpdated()) }) { throwable ->
                Timber.e(RuntimeException(javaClass.name + " internalTagTapped", throwable))
                error(R.string.server_error)
            }

        addToComposite(subscription)
        // Disabled until the animator's end callback runs startFireAnimation, which enables it
        // again.
        binding.actionButton.isEnabled = false
        binding.fireAnimationView.playAnimation()
        // These three steps stop the looping animation view on its last frame while the button
        // animator plays.
        binding.animationView.repeatCount = 0
        binding.animationView.pauseAnimation()
        binding.animationView.progress = 1f
        val fireAnimation = AnimatorInflater.loadAnimator(context, R.animator.fire_btn_animator)
        fireAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) = Unit
            override fun onAnimationEnd(animator: Animator) = startFireAnimation()
            override fun onAnimationCancel(animator: Animator) = Unit
            override fun onAnimationRepeat(animator: Animator) = Unit
        })
        fireAnimation.setTarget(binding.actionButton)
        fireAnimation.start()
    }

    private fun startFireAnimation() {
        // Animation.INFINITE makes the animation view loop again after the button animator has
        // finished.
        binding.animationView.repeatCount = Animation.INFINITE
        binding.animationView.playAnimation()
        binding.actionButton.isEnabled = true
    }

    /**
     * This method and openZalvero both dispatch the same ZALVERO guide action.
     */
    fun openZalveroHeader() {
        dispatchAction(ActionFactory.guideAction(GuideType.ZALVERO))
    }

    fun openZalvero() {
        dispatchAction(ActionFactory.guideAction(GuideType.ZALVERO))
    }

    override fun onResume() {
        super.onResume()
        eventComponent?.onResume()
        marksComponent?.onResume()
        subscription?.dispose()
    }

    override fun onStop() {
        super.onStop()
        eventComponent?.onStop()
        marksComponent?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        eventComponent?.onDestroy()
        marksComponent?.onDestroy()
        loadEventState()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        // Inflated with attachToRoot false; the root is returned for the caller to attach.
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.component_fire, parent, false)
        vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        binding.viewModel = this
        binding.flag = CampuzInstanceSettingsManager.current().isFireStateDisabled
        binding.text = howIsSiisText
        // Must run before the lookups below, because it may replace fireSettings.eventId, which
        // fireIfForced and findEntity both read.
        saveMarksCount()
        fireIfForced()
        // A null result means no countdown is added; the marks can still appear when the fire
        // state is disabled.
        val eventObject = EntityStore.findEntity("event", fireSettings.eventId)
        addEventChoose(eventObject)
        addFireMarks(eventObject)
        return binding.root
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        // Re-checks the event state every 30 seconds
        val o = Observable.interval(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadEventState() }) { Timber.e(it) }
        addToComposite(o)
    }

    private fun saveMarksCount() {
        val entity = componentObject.entity
        // A revision of 0 leaves the stored event id unchanged, and any other revision overwrites
        // it.
        if (entity.revision != 0) fireSettings.eventId = entity.revision
    }

    private val howIsSiisText: String
        get() {
            // The day is 1-based, so subtracting 1 gives an array index: day 1 picks days[0],
            // while day 0 or a day past the array length falls back to the plain how_is_siis
            // string.
            val currentEventDay = CampuzInstanceSettingsManager.current().currentEventDay - 1
            // Requires the component to have a context, as it does while createView runs.
            val ctx = context!!
            val days = ctx.resources.getStringArray(R.array.how_is_siis_days)
            return if (currentEventDay >= 0 && currentEventDay < days.size) ctx.getString(R.string.how_is_siis_day, days[currentEventDay]) else ctx.getString(R.string.how_is_siis)
        }

    private fun fireIfForced() {
        // Fires on show only when the component object asks for it and an entity exists for the
        // stored event id.
        if (componentObject.getBoolean("forceFireOnShow", false) && EntityStore.findEntity("event", fireSettings.eventId) != null) fire()
    }

    private fun logNetworkError(throwable: Throwable) {
        // Errors that are not a NetworkException are not logged; a wrapped cause is logged in
        // preference to the response's error body.
        if (throwable is NetworkException) {
            if (throwable.throwable != null) {
                Timber.e(throwable.throwable)
            } else if (throwable.response != null) {
                val errorResponse = throwable.response.error
                if (errorResponse != null) Timber.e("Error: %s. Code: %d", errorResponse.message, errorResponse.code)
            }
        }
    }

    private fun addEventChoose(eventEntity: Entity?) {
        if (eventEntity != null) {
            // The countdown query marks the event as current, visible on air and not clickable.
            val query = Query(eventEntity)
            query.putParam("isCurrentEvents", true)
            query.putParam("IS_ON_AIR_VISIBLE", true)
            query.putParam("IS_CLICKABLE", false)
            eventComponent = EventCountdownItem(query, this)
            val countdownView = eventComponent!!.getOrCreateView(currentActivity, binding.frameView)
            binding.frameView.addView(countdownView)
            eventComponent?.onViewReady(countdownView)
        }
    }

    private fun addFireMarks(event: Entity?) {
        var eventObject = event
        if (CampuzInstanceSettingsManager.current().isFireStateDisabled) {
            // With the fire state disabled, an entity made by Entity.create(0, "event") replaces
            // the looked-up one, so the marks are shown even when no event entity was found.
            eventObject = Entity.create(0, "event")
        }

        if (eventObject != null) {
            val query = Query()
            query.type = "fire_event_marks_amount"
            query.entity = eventObject
            marksComponent = FireEventMarksComponent(query, this)
            val marksView = marksComponent!!.getOrCreateView(currentActivity, binding.frameLayout)
            binding.frameLayout.addView(marksView)
            marksComponent?.onViewReady(marksView)
        }
    }

    private fun onEventStatusResult(statusResponse: StatusResponse) {
        // Only INACTIVE acts: clearing IS_CURRENT_EVENT makes the next loadEventState take the
        // timer branch, and the screen switches to the default one now.
        if (statusResponse.status == StatusResponse.Status.INACTIVE) {
            eventSettings.setTag("event", fireSettings.eventId, "IS_CURRENT_EVENT", false)
            dispatchAction(ActionFactory.defaultScreenAction())
        }
    }
}
