/*
 * Builds a themed date picker dialog that opens on a given date and hands the chosen day back as a
 * LocalDate. The start date becomes a calendar at local midnight for the dialog, and the dialog's
 * year, month and day callback is mapped back into a LocalDate.
 */
package datepicker2

import app.colors.ThemeManager
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.TimeZone

object DatePickerHelper {

    fun createDatePicker(initialDate: LocalDate, onDateSelected: (LocalDate) -> Unit): DatePickerDialog {
        val calendar = DateTimeUtils.toGregorianCalendar(ZonedDateTime.of(initialDate, LocalTime.MIDNIGHT, ZoneId.systemDefault()))
        calendar.timeZone = TimeZone.getDefault()

        val datePicker = DatePickerDialog.newInstance(
            { _, year, monthOfYear, dayOfMonth ->
                // The picker reports zero-based months
                onDateSelected(LocalDate.of(year, monthOfYear + 1, dayOfMonth))
            },
            calendar
        )

        datePicker.showYearPickerFirst(true)
        datePicker.setAccentColor(ThemeManager.current().getColor2(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR))
        datePicker.setVersion(DatePickerDialog.Version.VERSION_2)

        return datePicker
    }
}
