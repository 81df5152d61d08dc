// Stand-in for the Kotlin Android Extensions synthetic property of layout component_points_history_title
// (no compiler plugin for Kotlin 2): looks its view up by id in the given view.
package kotlinx.android.synthetic.main.component_points_history_title.view

import android.view.View
import android.view.ViewGroup
import app.R

val View.root: ViewGroup
    get() = findViewById(R.id.root)
