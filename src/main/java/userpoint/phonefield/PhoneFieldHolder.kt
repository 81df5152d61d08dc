/*
 * Shows a phone form field as a labeled row. createView inflates the phone layout and links its
 * country code picker to the number input, and render writes the label and the model value into
 * the picker.
 */
package userpoint.phonefield

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.label.LabelFactory
import app.ui.label.LabeledView
import com.hbb20.CountryCodePicker
import form.field.MutableFormField

class PhoneFieldHolder(model: MutableFormField) : BaseFieldHolder(model) {

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        vh = LabelFactory.createLabeledView(ctx) {
            inflater.inflate(LayoutIds.editable_field_phone, parent, false)
        }
        vh.viewToLabel.findViewById<CountryCodePicker>(ResourceIds.ccp)
            .registerCarrierNumberEditText(vh.viewToLabel.findViewById(ResourceIds.phone))
        return vh.table
    }

    override fun render(model: MutableFormField) {
        vh.label.text = LabelFactory.buildTitleWithMarker(model)
        // A null or non-string value is shown as an empty number.
        val text = model.value as? String ?: ""
        vh.viewToLabel
            .findViewById<CountryCodePicker>(ResourceIds.ccp)
            .fullNumber = text
    }

    /**
     * Assigned in createView, so render must not run before it.
     */
    protected lateinit var vh: LabeledView<View>
}
