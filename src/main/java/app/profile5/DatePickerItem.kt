/*
 * Shows a date in a profile list row and lets the user pick a new one in a dialog. The chosen date
 * is kept in selectedDate and also shown as formatted text in textInput, which the layout reads
 * through this item as its view model. Each pick is then passed to onDateChanged. The row is valid
 * once any date is set, and it counts as changed when that date differs from the starting one.
 */
package app.profile5

import androidx.appcompat.app.AppCompatActivity
import app.data.FireDataModel
import app.databinding.CaptionBinding
import app.paging.appContext
import datepicker2.DatePickerHelper
import app.res.LayoutIds
import app.res.StringResources
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class DatePickerItem(
    val title: String,
    private val initialDate: LocalDate?,
    private val onDateChanged: (LocalDate?) -> Unit,
    private val currentActivity: AppCompatActivity
) : SimpleItemAdapter<CaptionBinding>(),
    Validatable, EducationStateListener {
    override val layoutRes = LayoutIds.item_my_profile_date
    private var pendingFlag = false
    val wrongBacking = BooleanObservable(false)
    override var wrong: Boolean by wrongBacking
    private val editableBacking = BooleanObservable(false)
    override var editable: Boolean by editableBacking

    private var selectedDate = initialDate
    /**
     * This is the date the picker opens on when no date is chosen: today minus 18 years. It is
     * computed once, when the item is created.
     */
    private val birthDateLimit = LocalDate.now().minusYears(18)

    val textInput = FireDataModel()
    /**
     * Sets both the stored date and the shown text. A null date clears the text to "".
     */
    val dateChangeCallback: (LocalDate?) -> Unit = { date ->
        selectedDate = date
        textInput.set(
            date?.let { formatter.format(it) } ?: ""
        )
    }

    init {
        // With no starting date, the text keeps the FireDataModel default.
        if (initialDate != null)
            dateChangeCallback(initialDate)
    }

    override fun bindItem(binding: CaptionBinding, list: List<Any>) {
        super.bindItem(binding, list)
        binding.setViewModel(this)
        binding.root.setOnClickListener { showDatePicker() }
    }

    fun showDatePicker() {
        val date = selectedDate ?: birthDateLimit
        DatePickerHelper.createDatePicker(
            date
        ) { d ->
            onDatePicked(d)
        }.show(currentActivity.supportFragmentManager, null)
    }

    /**
     * The shown text is updated before the new date is reported to the owner.
     */
    private fun onDatePicked(date: LocalDate) {
        selectedDate = date
        dateChangeCallback(date)
        onDateChanged(date)
    }

    override var isEnabled: Boolean
        get() = pendingFlag
        set(enabled) {
            pendingFlag = enabled
        }

    override fun isChanged(): Boolean = selectedDate != initialDate

    /**
     * Any date counts as valid, including one later than birthDateLimit.
     */
    override fun allItemsValid(): Boolean = selectedDate != null

    companion object {
        /**
         * The pattern is read once from a string resource through the app context and shared by
         * all items.
         */
        private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
            appContext().getString(StringResources.component_my_profile_date_format)
        )
        fun getFormatter(): DateTimeFormatter = formatter
    }
}
