/*
 * Input binder that does nothing by default and is open so subclasses can bind specific fields.
 */
package textinput

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

open class DefaultInputHandler : InputBinder() {

  override fun bindInput(layout: TextInputLayout, input: TextInputEditText) {
    // Binds nothing by default.
  }
}
