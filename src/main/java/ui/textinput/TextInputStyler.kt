/*
 * Hook for styling a text input layout and its edit text together.
 */
package ui.textinput

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

interface TextInputStyler {

    fun applyStyle(
        inputLayout: TextInputLayout,
        inputEditText: TextInputEditText
    )
}
