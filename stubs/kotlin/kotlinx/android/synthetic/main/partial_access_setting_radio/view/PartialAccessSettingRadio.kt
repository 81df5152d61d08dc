// Stand-in for the Kotlin Android Extensions synthetic properties of layout partial_access_setting_radio
// (no compiler plugin for Kotlin 2): each looks its view up by id in the given view.
package kotlinx.android.synthetic.main.partial_access_setting_radio.view

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import res.R

val View.button: RadioButton
    get() = findViewById(R.id.button)

val View.description: TextView
    get() = findViewById(R.id.description)
