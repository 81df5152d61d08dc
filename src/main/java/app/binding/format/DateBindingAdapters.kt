package app.binding.format

import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.entity5.Entity
import org.threeten.bp.format.DateTimeFormatter

/**
 * Binding adapter that shows a date field of an entity in a text view.
 */
class DateBindingAdapters {
    companion object {
        /**
         * Shows the entity's [field] date in [format] (day, month, year and time by default); an
         * entity without that field shows an empty text.
         */
        @JvmStatic
        @BindingAdapter(value = ["entity", "dateField", "dateFormat"], requireAll = false)
        fun setDate(view: TextView, entity: Entity?, field: String?, format: String?) {
            val date = if (field == null) null else entity?.getDateTimeOffsetOrNull(field)
            view.text = if (date == null) "" else DateTimeFormatter.ofPattern(format ?: "dd.MM.yyyy HH:mm").format(date)
        }
    }
}
