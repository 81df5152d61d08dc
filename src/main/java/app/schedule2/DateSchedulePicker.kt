/*
 * Lets the user pick either a "right now" schedule or a specific date and time, and reports every
 * change to onScheduleChanged as a ScheduleOption. createView must run first because it creates
 * the binding that every other method uses. onBindView then fills the texts and visibility from
 * the two state fields and attaches the listeners. Checking the box sets rightNow and hides the
 * date body. Tapping the body opens a date-time picker whose result goes into curDateTime. Neither
 * field clears the other, so unchecking the box brings back the date picked earlier.
 */
package app.schedule2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.component.ViewComponent
import databinding.PartialDateSchedulePickerBinding
import app.disposable.addToWithTag
import app.caldarix.PushFormatter
import org.threeten.bp.LocalDateTime
import app.place.BaseSection
import timber.log.Timber
import app.json.DateTimePicker as TimePickUtils
import app.view.ViewVisibility

class DateSchedulePicker(
        parentComponent: ViewComponent,
        private val title: String,
        private val nowTitle: String,
        private val onScheduleChanged: (ScheduleOption) -> Unit,
        initialRightNow: Boolean,
        initialDateTime: LocalDateTime?
) : BaseSection(parentComponent) {

    lateinit var binding: PartialDateSchedulePickerBinding
    private var rightNow = initialRightNow
    private var curDateTime: LocalDateTime? = initialDateTime

    /**
     * The picker starts from the stored date, or from the current time when none has been picked
     * yet.
     */
    private fun showDatePicker() {
        // When no date has been picked yet, the picker starts from LocalDateTime.now().
        val subscription = TimePickUtils.pickDateTime(parentComponent.getCurrentActivity(), curDateTime
                ?: LocalDateTime.now())
                .subscribe({
                    onDateTimeSet(it)
                }, Timber::e)
        subscription.addToWithTag("datetime", parentComponent)
    }

    private fun updateDateText(dateTime: LocalDateTime?) {
        binding.optionBody.dateText.text = PushFormatter.formatDateTime(dateTime)
        // The date text is enabled only once a date exists, so with a null dateTime it is shown
        // disabled.
        binding.optionBody.dateText.isEnabled = dateTime != null
    }

    /**
     * updateCheckBox is false when the change comes from the checkbox itself, because the box
     * already shows the new state.
     */
    private fun updateOptionVisibility(rightNow: Boolean, updateCheckBox: Boolean) {
        if (updateCheckBox) {
            binding.rightNowCheckBox.isChecked = rightNow
        }
        ViewVisibility.setVisible(binding.optionBody.root, !rightNow)
    }

    private fun notifyScheduleChanged() {
        // rightNow takes priority over a stored date. With rightNow false and curDateTime null,
        // the result is NoSchedule.
        val scheduleOption = if (rightNow) {
            NowSchedule
        } else {
            curDateTime?.let {
                Dated(it)
            } ?: NoSchedule
        }
        onScheduleChanged(scheduleOption)
    }

    private fun onDateTimeSet(dateTime: LocalDateTime) {
        this.curDateTime = dateTime
        notifyScheduleChanged()
        updateDateText(dateTime)
    }

    private fun onRightNowChanged(checked: Boolean) {
        rightNow = checked
        notifyScheduleChanged()
        updateOptionVisibility(checked, false)
    }

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.partial_date_schedule_picker, parent, false)
        setRoot(binding.root)
        return binding.root
    }

    override fun onBindView(v: View) {
        super.onBindView(v)
        binding.optionBody.titleText.text = title
        binding.rightNowCheckBox.text = nowTitle
        updateDateText(curDateTime)
        // This runs before the change listener is attached below, so setting the initial check
        // state does not call onRightNowChanged or send a notification.
        updateOptionVisibility(rightNow, true)
        binding.optionBody.root.setOnClickListener {
            showDatePicker()
        }
        binding.rightNowCheckBox.setOnCheckedChangeListener { _, checked ->
            onRightNowChanged(checked)
        }
    }
}
