/*
 * Shows the countdown full screen: each status resizes and fills the plates, toggles their
 * visibility and sets the title text, while onBind colours the title and root view from the
 * params.
 */
package timecounter

import viewmode.TimeCounterComponent
import app.databinding.DualItemBinding2
import app.view.setVisible
import app.res.R

class FullScreenCounter(parent: TimeCounterComponent) : BaseCounter<DualItemBinding2>(parent, TimeCounterComponent.ViewMode.FULLSCREEN) {
    private val layoutId = R.layout.component_time_counter_vm_full_screen

    override fun adjustToStatus(status: CounterStatus) {
        val resources = parent.activity.resources

        val isRunning = isRunning(status)
        val is1Day = isUnderOneDay(status)

        // is1Day is tested first because it implies isRunning: under a day both plates take the
        // couple width, otherwise a running counter gives plate1 alone the single width, and for
        // Begun or Ended the widths stay unchanged.
        when {
            is1Day -> {
                val newWidth = resources.getDimensionPixelSize(R.dimen.component_timer_counter_vm_full_screen_plate_couple_width)
                binding.plate1.root.layoutParams.width = newWidth
                binding.plate2.root.layoutParams.width = newWidth
            }
            isRunning -> {
                val newWidth = resources.getDimensionPixelSize(R.dimen.component_timer_counter_vm_full_screen_plate_single_width)
                binding.plate1.root.layoutParams.width = newWidth
            }
        }

        bindPlate(binding.plate1, daysOrHoursText(status))
        bindPlate(binding.plate2, minutesText(status))


        binding.plate1.root.setVisible(isRunning)
        binding.plate2.root.setVisible(is1Day)

        binding.mTitleView.text = getStatusText(status)
    }

    override val viewModeLayout: Int get() = layoutId
    override fun onBind() {
        super.onBind()
        binding.mTitleView.setTextColor(textColor)
        binding.root.setBackgroundColor(backgroundColor)
    }
}
