/*
 * Shows the marks, participant and user-marks counts for one event entity, along with whether that
 * event has ended. Statistics load in createView, again whenever an UPDATE_MARKS_AMOUNT event
 * arrives, and on a 60-second interval started in onViewReady. Each load first disposes the
 * previous request held in subscription, so only the latest response reaches the binding.
 * Responses are applied on the main thread, and a failure shows a server error.
 */
package app.events.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.attach.Event
import app.component.BaseComponent as ComponentContainer
import app.component.ViewComponent
import app.data.StatsResponse
import app.databinding.FireEventMarksBinding
import app.entity5.Entity
import app.entity5.EntryObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import network.CampuzApiManager
import paging.inflater
import paging.mapErrorsToNetworkException
import res.R
import app.session.TagManager
import app.settings.SettingsManager as CampuzInstanceSettingsManager
import timber.log.Timber
import app.json.ShareHelper as EventProgressHelper
import java.util.concurrent.TimeUnit

internal class FireEventMarksComponent(obj: EntryObject<*, *>, parent: ComponentContainer?) : ViewComponent(obj, parent) {

    private lateinit var binding: FireEventMarksBinding
    /**
     * Taken from the component object in createView; updateStats and isEventEnded dereference it
     * with !!, so createView must run before either of them.
     */
    private var event: Entity? = null

    private var subscription: Disposable? = null

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(ctx.inflater, R.layout.component_fire_event_marks, parent, false)
        event = componentObject.entity
        updateStats()
        // Computed once at creation; later statistics refreshes leave it unchanged.
        binding.isEventEnded = isEventEnded(event)
        return binding.root
    }

    override fun onEvent(eventObject: Event) {
        if ("UPDATE_MARKS_AMOUNT" == eventObject.eventType) updateStats()
    }

    override fun onResume() {
        super.onResume()
        subscription?.dispose()
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        addToComposite(createStatsTimer())
    }

    private fun isEventEnded(eventEntity: Entity?): Boolean {
        // Ended means progress is exactly 100 percent and the entity has no true IS_CURRENT_EVENT
        // tag, with a missing tag counting as false; an event at 100 percent that is still tagged
        // current is not ended.
        return EventProgressHelper.getEventProgressPercent(eventEntity!!) == 100 && !TagManager.current().getBooleanForEntity(eventEntity, "IS_CURRENT_EVENT", false)
    }

    private fun updateStats() {
        subscription?.dispose()
        // Statistics are requested by the entity's revision.
        subscription = CampuzApiManager.current().getEventStatistics(event!!.revision)
            .mapErrorsToNetworkException()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onStatsLoaded) { error(R.string.error_server_error) }
    }

    private fun onStatsLoaded(stats: StatsResponse) {
        binding.marksAmount = stats.data.marksAmount
        binding.participantsAmount = stats.data.participantsAmount
        binding.userMarksAmount = stats.data.userMarksAmount
    }

    // Refreshes the statistics every 60 seconds while the fire module is enabled
    private fun createStatsTimer(): Disposable {
        return Observable.interval(60, TimeUnit.SECONDS)
            .filter { CampuzInstanceSettingsManager.current().isFireModuleEnabled }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateStats() }) { Timber.e(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        updateStats()
    }
}
