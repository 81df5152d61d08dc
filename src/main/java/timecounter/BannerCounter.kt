/*
 * Shows the countdown as a card: on each status from the base timer it toggles and fills a
 * days-or-hours plate and a minutes plate and sets the status text, while onBind colours the text
 * and card from the params.
 */
package timecounter

import android.view.Gravity
import viewmode.TimeCounterComponent
import app.databinding.CardBinding3
import app.view.setVisible
import app.res.R

class BannerCounter(parent: TimeCounterComponent) : BaseCounter<CardBinding3>(parent, TimeCounterComponent.ViewMode.BANNER) {
    private val layoutId = R.layout.component_time_counter_vm_carousel

    override fun adjustToStatus(status: CounterStatus) {
        val isRunning = isRunning(status)
        val is1Day = isUnderOneDay(status)

        binding.plate1.root.setVisible(isRunning)
        binding.plate2.root.setVisible(is1Day)

        bindPlate(binding.plate1, daysOrHoursText(status))
        bindPlate(binding.plate2, minutesText(status))

        // Since isUnderOneDay implies isRunning, the text is right-aligned whenever plate1 shows
        // and centred for Begun or Ended.
        binding.textView.setGravity(
            when (isRunning || is1Day) {
                true -> Gravity.RIGHT
                else -> Gravity.CENTER
            }
        )

        binding.textView.text = getStatusText(status)
    }

    override val viewModeLayout: Int get() = layoutId
    override fun onBind() {
        super.onBind()
        binding.textView.setTextColor(textColor)
        binding.cardView.setCardBackgroundColor(backgroundColor)
    }

}
