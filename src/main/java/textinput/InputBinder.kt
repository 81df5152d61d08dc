/*
 * Contract for attaching behavior to a text input field and its enclosing layout.
 */
package textinput

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

abstract class InputBinder {
  abstract fun bindInput(layout: TextInputLayout, input: TextInputEditText)
}
