/*
 * Drives a switch row that chooses between sending a push now and sending it at a picked date and
 * time. bind must run first, because it sets the lateinit binding that bindPush and lockViews use.
 * The first bindPush loads the push's fixed date into local state, and later calls only redraw the
 * row from that state. Switch taps and picker results update checked, selectedDateTime and
 * savedDateTime and then report through onOptionSave. saveChanges writes the chosen state back to
 * the push.
 */
package ralnelia

import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.SwitchRowBinding
import app.disposable.addToWithTag
import app.json.DateTimePicker as TimePickUtils
import app.paging.getAppContext
import app.caldarix.PushFormatter
import app.caldarix.PushWorkshopComponent
import app.res.AppResources
import app.res.ColorIds
import app.res.StringResources
import app.view.ViewVisibility
import options.OptionsItem
import push3.PushDetailed
import org.threeten.bp.LocalDateTime
import timber.log.Timber

class DatePushOption(parent: PushWorkshopComponent, onOptionSave: (OptionsItem) -> Unit) : OptionsItem(parent, onOptionSave) {
    lateinit var binding: SwitchRowBinding
    private var selectedDateTime: LocalDateTime? = null
    private var savedDateTime:LocalDateTime? = null

    val titleRes: Int = StringResources.date_and_time_of_send

    val iconRes: Int = AppResources.ic_push_workshop_option_date

    /**
     * True means send now: the date body is hidden, and saveChanges stores the current time.
     */
    private var checked = true

    private var firstBind = true // inicializar hodnotu pri prvnim bindu

    fun bind(binding: SwitchRowBinding) {
        this.binding = binding
        binding.viewModel = this
        binding.optionBody.viewModel = this
        binding.optionBody.titleText.setText(titleRes)
        binding.optionBody.iconImageView.setImageResource(iconRes)
        binding.optionBody.root.setOnClickListener {
            pickDateTime()
        }
        binding.includedSwitch.setOnClickListener {
            setDateTimeEnabled(binding.includedSwitch.isChecked)
        }
    }

    override fun bindPush(push: PushDetailed) {
        if (firstBind) {
            // In mode 1, a fixed date of now is stored on the push before it is read just below.
            if (parent.mode == 1) {
                push.setFixedDate(LocalDateTime.now())
            }

            firstBind = false
            selectedDateTime = push.fixedDateTime
            // A push with no fixed date starts with the switch on.
            checked = selectedDateTime == null
            savedDateTime = selectedDateTime
            lockViews()
        }

        binding.includedSwitch.isChecked = checked
        binding.optionBody.textText.text = PushFormatter.dateLabel(push)
        ViewVisibility.setVisible(binding.optionBody.root, !checked)

        // The text is grey secondary while no date is selected and uses the blue selector once one
        // is.
        val colorId = if (selectedDateTime == null) ColorIds.text_dark_secondary else ColorIds.saas_blue_selector
        val color = ContextCompat.getColorStateList(getAppContext(), colorId)
        binding.optionBody.textText.setTextColor(color)
    }

    override fun saveChanges(push: PushDetailed) {
        // When the switch is off, the stored date is selectedDateTime, which can still be null.
        push.setFixedDate(if (checked) LocalDateTime.now() else selectedDateTime)
        push.setPushNow(checked)
    }

    private fun lockViews() {
        //Lock buttons during readOnlyMode
        if (parent.isReadOnly()) {
            binding.includedSwitch.isClickable = false
            binding.includedSwitch.isEnabled = false
            binding.optionBody.root.isEnabled = false
            binding.optionBody.root.isClickable = false
        }
    }

    private fun pickDateTime() {
        val activity = parent.getCurrentActivity()
        // Pokud ještě není vybrán žádný datum, použít aktuální. 
        val defaultValue = selectedDateTime ?: LocalDateTime.now()
        TimePickUtils.pickDateTime(activity, defaultValue)
                .subscribe(::onDateTimeSet, Timber::e)
                .addToWithTag("datetime", parent)
    }

    private fun onDateTimeSet(dateTime: LocalDateTime) {
        selectedDateTime = dateTime
        savedDateTime = selectedDateTime // zálohování vybraného data
        onOptionSave(this)
    }

    private fun setDateTimeEnabled(isEnabled: Boolean) {
        checked = isEnabled
        // Switching off brings back savedDateTime, the last picked or initially loaded date, which
        // can be null.
        selectedDateTime = if (isEnabled) LocalDateTime.now() else savedDateTime
        onOptionSave(this)
    }
}
