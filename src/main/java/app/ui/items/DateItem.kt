/*
 * Shows a form field's title and its value reformatted as a date. createView builds the labeled
 * view and keeps it in vh, and render then fills in both texts.
 */
package app.ui.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import form.field.FormField
import app.paging.appContext
import app.res.R
import app.ui.label.LabelFactory
import app.ui.label.LabeledView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

open class DateItem(vm: FormField) : BaseItem(vm) {
    protected lateinit var vh: LabeledView<TextView>

    /**
     * Parses with the input format string resource and prints with the output one, both in the
     * default locale. Unparsable text gives an empty label instead of an exception.
     */
    private fun toDate(date: String): String {
        val inputFormatter =
            SimpleDateFormat(appContext().getString(R.string.component_my_profile_date_format_input), Locale.getDefault())
        val parsed = try { inputFormatter.parse(date) } catch (e: ParseException) { null }
        return parsed?.run {
            val outputFormatter =
                SimpleDateFormat(appContext().getString(R.string.component_my_profile_date_format), Locale.getDefault())
            outputFormatter.format(this)
        } ?: ""
    }

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        // vh is lateinit, so render only works after this has run.
        vh = LabelFactory.createLabel(ctx)
        return vh.table
    }

    override fun render(model: FormField) {
        vh.label.text = model.title
        // Unlike TextItem, the value is always turned into a string, so a null value reaches the
        // parser as "null".
        vh.viewToLabel.text = toDate(model.value.toString())
    }
}
