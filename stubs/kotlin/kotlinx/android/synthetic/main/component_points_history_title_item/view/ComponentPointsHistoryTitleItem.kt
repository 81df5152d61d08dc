// Stand-in for the Kotlin Android Extensions synthetic properties of layout
// component_points_history_title_item (no compiler plugin for Kotlin 2): each looks its view up by id
// in the given view.
package kotlinx.android.synthetic.main.component_points_history_title_item.view

import android.view.View
import android.widget.TextView
import app.R

val View.title: TextView
    get() = findViewById(R.id.title)

val View.value: TextView
    get() = findViewById(R.id.value)
