/*
 * Holds the countdown logic shared by every view mode. createView inflates the subclass's layout
 * into binding, then calls onBind, which starts a ten-second timer. Each tick computes a
 * CounterStatus from the start and end params and hands it to the subclass's adjustToStatus. That
 * method fills its plates and caption through the text helpers below. Subscription tracking goes
 * to the parent component, so the timer lives in the parent's composite.
 */
package timecounter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import viewmode.TimeCounterComponent
import app.component.PlateText
import app.databinding.CardItem
import app.disposable.Trackable
import app.meeting.EventDelegate
import app.meeting.TimeFormatter
import app.params.getBoolean
import app.res.R
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import timber.log.Timber

abstract class BaseCounter<Binding : ViewDataBinding>(
    val parent: TimeCounterComponent,
    private val type: TimeCounterComponent.ViewMode
) : Trackable {
    /**
     * Assigned only by createView; reading it earlier throws, so subclasses must use it only from
     * onBind or adjustToStatus.
     */
    lateinit var binding: Binding

    // Params
    val start by lazy { parent.paramHolder.getDateTimeOffset("dateStart") }
    val end by lazy { parent.paramHolder.getDateTimeOffset("dateEnd") }
    open val backgroundColor by lazy { parent.paramHolder.getColor("backgroundColor", -1) }
    open val textColor by lazy { parent.paramHolder.getColor("textColor", Color.BLACK) }
    /**
     * When true, the time between start and end shows the Begun text instead of counting down to
     * the end.
     */
    val ignoreDateEnd by lazy {parent.paramHolder.getBoolean("ignoreDateEnd")}

    // Data
    val textBeforeStart by lazy { parent.paramHolder.getStringOrNull("textBeforeEventStart") }
    val textAtEvent by lazy { parent.paramHolder.getStringOrNull("textAtTimeEvent") }
    val textAfterEnd by lazy { parent.paramHolder.getStringOrNull("textAfterEventEnd") }

    abstract val viewModeLayout: Int
    abstract fun adjustToStatus(status: CounterStatus)

    // Recomputes the status every 10 seconds until the counter has ended
    open fun onBind() {
        // interval(0, …) emits at once, so the first status shows without a ten-second wait;
        // takeUntil passes the Ended status through to adjustToStatus and then completes, stopping
        // the timer.
        val disposable = io.reactivex.Observable.interval(0, 10, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map { computeStatus() }
            .takeUntil { it is CounterStatus.Ended }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::adjustToStatus, Timber::e)
        // Held in the parent's composite, so disposing the component also stops this timer.
        disposable.addToComposite()
    }

    fun createView(ctx: Context, parent: ViewGroup?): View {
        // binding must be set before onBind, because subclasses' onBind and the first
        // adjustToStatus read it.
        binding = inflateBinding(ctx, parent)
        onBind()
        return binding.root
    }

    private fun inflateBinding(ctx: Context, parent: ViewGroup?): Binding {
        return DataBindingUtil.inflate(LayoutInflater.from(ctx), viewModeLayout, parent, false)
    }

    private fun computeStatus(): CounterStatus {
        val now = org.threeten.bp.ZonedDateTime.now()
        // Checks run in order. With start 09:00, end 10:00 and now 09:30 the result is BeforeEnd
        // of 30 minutes, or Begun if ignoreDateEnd is set; from 10:00 on it is Ended either way.
        return when {
            now.isBefore(start) -> {
                val timeLeftTillStart = org.threeten.bp.Duration.between(now, start)
                CounterStatus.BeforeStart(timeLeftTillStart)
            }
            now.isBefore(end) -> {
                if (ignoreDateEnd) {
                    CounterStatus.Begun
                }
                else {
                    val timeLeftBeforeEnd = org.threeten.bp.Duration.between(now, end)
                    CounterStatus.BeforeEnd(timeLeftBeforeEnd)
                }
            }
            else -> CounterStatus.Ended
        }
    }

    /**
     * Below 24 hours this gives 0; otherwise hours divided by 24, rounded to the nearest day with
     * halves going up: 35 hours gives 1, 36 hours gives 2.
     */
    private fun toWholeDays(duration: org.threeten.bp.Duration): Long =
        duration.toHours()
            .let {
                if (it < 24) {
                    0L
                } else {
                    (it.toFloat() / 24)
                        .roundToLong()
                }
            }

    /**
     * Gives the minutes within the current hour, e.g. 2 h 05 min left gives 5, or 0 when not
     * counting down.
     */
    fun minutesText(status: CounterStatus): PlateText {
        val activity = parent.activity
        val minutes = when (status) {
            is CounterStatus.Running -> (status.timeLeft.toMinutes() % 60).toInt()
            else -> 0
        }

        val units = TimeFormatter.formatUnit(
            activity,
            EventDelegate.ChronoUnitToAmount(
                chronoUnit = org.threeten.bp.temporal.ChronoUnit.MINUTES,
                amount = minutes
            )
        ) ?: ""
        // Takes the second space-separated word of the formatted text as the unit label, so
        // formatUnit must return the amount and unit separated by a space.
        return PlateText(
            minutes,
            units.split(" ")[1]
        )
    }

    /**
     * Shows whole days when toWholeDays is at least 1, otherwise total hours, e.g. 5 h 40 min left
     * gives 5 hours; non-running statuses give 0 with an empty unit.
     */
    fun daysOrHoursText(status: CounterStatus): PlateText {
        val activity = parent.activity

        val amount =
            when (status) {
                is CounterStatus.Running -> {
                    val timeLeft = status.timeLeft
                    val totalDays = toWholeDays(timeLeft)
                    when (totalDays > 0) {
                        true -> totalDays
                        else -> timeLeft.toHours()
                    }
                }
                else -> 0L
            }

        // The same days-or-hours test is repeated so the unit matches the amount chosen above.
        val units =
            when (status) {
                is CounterStatus.Running -> {
                    val timeLeft = status.timeLeft
                    val totalDays = toWholeDays(timeLeft)

                    when (totalDays > 0) {
                        true -> {
                            TimeFormatter.formatUnit(
                                activity,
                                EventDelegate.ChronoUnitToAmount(
                                    chronoUnit = org.threeten.bp.temporal.ChronoUnit.DAYS,
                                    amount = toWholeDays(timeLeft).toInt()
                                )
                            ) ?: ""
                        }
                        false -> {
                            TimeFormatter.formatUnit(
                                activity,
                                EventDelegate.ChronoUnitToAmount(
                                    chronoUnit = org.threeten.bp.temporal.ChronoUnit.HOURS,
                                    amount = timeLeft.toHours().toInt()
                                )
                            ) ?: ""
                        }
                    }.split(" ")[1]
                }
                else -> ""
            }

        return PlateText(
            amount.toInt(),
            units
        )
    }

    /**
     * Custom texts from params override the defaults for BeforeStart, BeforeEnd and Ended; Begun
     * always uses its resource string.
     */
    fun getStatusText(status: CounterStatus): CharSequence {
        val ctx = parent.activity
        // BeforeStart and BeforeEnd are matched before Running, so the last branch only catches a
        // plain Running instance and keeps the when exhaustive over the sealed class.
        return when (status) {
            is CounterStatus.BeforeStart ->
                (textBeforeStart ?: ctx.getString(R.string.component_time_counter_before_start))

            is CounterStatus.BeforeEnd ->
                (textAtEvent ?: ctx.getString(R.string.component_time_counter_before_end))

            CounterStatus.Begun ->
                ctx.getString(R.string.component_time_counter_begun)

            CounterStatus.Ended ->
                textAfterEnd ?: ctx.getString(R.string.component_time_counter_ended)

            is CounterStatus.Running -> ""
        }
    }

    fun bindPlate(plate: CardItem, text: PlateText) {
        plate.amountText.setText("${text.amount}")
        plate.unitText.setText(text.text)
    }

    fun isRunning(status: CounterStatus): Boolean {
        return status is CounterStatus.Running
    }

    /**
     * True only while counting down with under 24 hours left, since toWholeDays returns 0 only
     * below 24 hours.
     */
    fun isUnderOneDay(status: CounterStatus): Boolean {
        return status is CounterStatus.Running && toWholeDays(status.timeLeft) == 0L
    }

    companion object {}

    /**
     * These overrides forward all subscription bookkeeping to the parent component.
     */
    override val subscriptions get() = parent.subscriptions

    override fun putSubscription(subscriptionTag: String, disposable: io.reactivex.disposables.Disposable): io.reactivex.disposables.Disposable = parent.putSubscription(subscriptionTag, disposable)

    override fun addToCompositeDisposable(disposable: io.reactivex.disposables.Disposable): io.reactivex.disposables.Disposable = parent.addToCompositeDisposable(disposable)

    override val compositeDisposable get() = parent.compositeDisposable

    override fun io.reactivex.disposables.Disposable.addToComposite(): io.reactivex.disposables.Disposable = with(parent) { this@addToComposite.addToComposite() }

    override fun unsubscribe(subscriptionTag: String) = parent.unsubscribe(subscriptionTag)
}
