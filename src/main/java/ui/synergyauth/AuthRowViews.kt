package ui.synergyauth

import android.widget.EditText
import app.databinding.EditTextBinding

// Each row of the form is an included EditTextBinding; the presenter reads its field as input.
val EditTextBinding.input: EditText get() = editText
