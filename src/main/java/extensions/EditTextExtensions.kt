package extensions

import android.widget.EditText

/**
 * Puts the cursor after the last character, so typing continues the present text.
 */
fun EditText.moveCursorToEnd() = setSelection(text.length)
