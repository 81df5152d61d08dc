/*
 * Holds a phone number for a profile row whose view pairs a country code picker with a text field.
 * The picker's validity callback stores the validity in valid. When the number is valid and
 * differs from oPhone, the callback stores it with a leading "+" and reports it through
 * onTextChangedThis. allItemsValid follows the picker's last validity, and isChanged compares the
 * current number with the starting one.
 */
package app.profile5

import android.view.View
import app.databinding.PhoneInputBinding2
import app.res.LayoutIds
import com.hbb20.CountryCodePicker

class PhoneNumberItem(
    val title: String,
    private val phone: String,
    val onTextChangedThis: (String) -> Unit
) : SimpleItemAdapter<PhoneInputBinding2>(),
    Validatable, EducationStateListener {

    override val layoutRes = LayoutIds.item_my_profile_phone
    val wrongBacking = BooleanObservable(false)
    override var wrong: Boolean by wrongBacking
    val errorState = BooleanObservable(false)

    val errorVisible = BooleanObservable(false)
    val valid = BooleanObservable(false)
    val oPhone = StringObservable()
    private var editableFlag = false

    init {
        updatePhone(phone)
    }

    override fun bindView(holder: SimpleItemViewHolder<PhoneInputBinding2>, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val ccp = holder.binding.ccp
        // This is set on each bind, so the callback updates the item now bound to this holder.
        ccp.setPhoneNumberValidityChangeListener { valid ->
            onPhoneValidityChanged(
                this,
                ccp,
                valid
            )
        }
    }

    override fun getViewHolder(v: View): SimpleItemViewHolder<PhoneInputBinding2> {
        val vh = super.getViewHolder(v)
        // This is done once, when the holder is made, so the picker reads the number typed into
        // phoneInput.
        vh.binding.ccp.registerCarrierNumberEditText(vh.binding.phoneInput)
        return vh
    }

    // The phone is always stored with a leading "+"
    fun updatePhone(phone: String) {
        oPhone.value = if (!phone.startsWith("+")) "+$phone" else phone
    }

    /**
     * Setting editable only reaches errorState while the starting phone is blank. With a starting
     * number, errorState is forced to false and errorVisible to true, whatever value is set.
     */
    override var editable: Boolean
        get() = errorState.value
        set(value) {
            if (phone.isBlank()) errorState.value = value
            else {
                errorState.value = false
                errorVisible.value = true
            }
        }

    override var isEnabled: Boolean
        get() = editableFlag
        set(enabled) {
            editableFlag = enabled
        }

    override fun allItemsValid(): Boolean = valid.value

    override fun isChanged(): Boolean {
        val phoneNumber = oPhone.get()
        // The starting phone gets the same "+" rule as updatePhone, so a start of "123" and a
        // current "+123" count as unchanged.
        val phoneCompare = if (phone.startsWith("+")) phone else "+$phone"
        return phoneNumber != phoneCompare
    }

    private fun onPhoneValidityChanged(item: PhoneNumberItem, ccp: CountryCodePicker, valid: Boolean) {
        item.valid.set(valid)
        val number = ccp.getFullNumber()
        // Repeated callbacks that carry the stored number store and report nothing.
        if (valid && item.oPhone.value != number) {
            item.updatePhone(number)
            item.onTextChangedThis(number)
        }
    }

}
