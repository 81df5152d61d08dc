package kotlinx.android.synthetic.main.component_points_history_title.view

import android.view.View
import android.widget.LinearLayout
import app.R

// The views of layout component_points_history_title, as synthetic properties of its root view.

val View.root: LinearLayout get() = findViewById(R.id.root)
