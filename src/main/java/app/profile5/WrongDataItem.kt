/*
 * A list row with no input. Its wrong flag can be observed through wrongState, isEnabled is a
 * plain stored flag, and allItemsValid always returns true, so this row never blocks validation.
 */
package app.profile5

import app.databinding.CheckYourDataBinding
import app.res.LayoutIds

class WrongDataItem: SimpleItemAdapter<CheckYourDataBinding>(),
EducationStateListener {
    override val layoutRes = LayoutIds.item_my_profile_check_your_data
    private var wrongFlag = false
    val wrongState = BooleanObservable(false)
    override var wrong: Boolean by wrongState

    override var isEnabled: Boolean
        get() = wrongFlag
        set(enabled) {
            wrongFlag = enabled
        }

    override fun allItemsValid(): Boolean = true
}
