/*
 * Shows a form field as a link-colored label. A tap passes the field's value to
 * ShareHelper.dialPhone with the hosting activity.
 */
package app.ui.items

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import form.field.FormField
import app.json.ShareHelper
import app.res.R

class ActivityLinkItem(val activity: Activity, vm: FormField) :
    TextItem(vm) {

    private val valueText: String
        get() {
            // This is read at tap time, so the current model value is used, and null becomes an
            // empty string.
            return model.value?.toString() ?: ""
        }

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        val createView = super.createView(ctx, inflater, parent)
        // vh is assigned in TextItem.createView, so it can only be restyled after the super call.
        vh.viewToLabel.setTextColor(ContextCompat.getColorStateList(activity, R.color.zalvero_text_color_link_selector))
        return createView
    }

    override fun bindView(v: View) {
        super.bindView(v)
        // The listener is set again on each bind and replaces the previous one.
        vh.viewToLabel.setOnClickListener {
            ShareHelper.dialPhone(activity, valueText)
        }
    }
}
