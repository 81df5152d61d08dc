/*
 * Shows the countdown as a footer row. Each status toggles and fills the days-or-hours and minutes
 * plates, aligns and sets the status text and stretches it across its constraints. onBind colours
 * the text and the root view.
 */
package timecounter

import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import viewmode.TimeCounterComponent
import app.databinding.DualItemBinding
import app.view.setVisible
import app.res.R

class FooterCounter(parent: TimeCounterComponent) : BaseCounter<DualItemBinding>(parent, TimeCounterComponent.ViewMode.FOOTER) {
    private val layoutId = R.layout.component_time_counter_vm_footer

    override fun adjustToStatus(status: CounterStatus) {
        val isRunning = isRunning(status)
        val is1Day = isUnderOneDay(status)

        binding.plate1.root.setVisible(isRunning)
        binding.plate2.root.setVisible(is1Day)

        bindPlate(binding.plate1, daysOrHoursText(status))
        bindPlate(binding.plate2, minutesText(status))

        // isUnderOneDay implies isRunning, so the text is right-aligned whenever plate1 shows and
        // centred otherwise.
        binding.textView.setGravity(
            when (isRunning || is1Day) {
                true -> Gravity.RIGHT
                else -> Gravity.CENTER
            }
        )

        binding.textView.text = getStatusText(status)

        // width 0 lets the text fill the space given by its constraints
        binding.textView.layoutParams =
            (binding.textView.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = 0
            }
    }

    override val viewModeLayout: Int get() = layoutId

    override fun onBind() {
        super.onBind()
        binding.textView.setTextColor(textColor)
        binding.root.setBackgroundColor(backgroundColor)
    }
}
