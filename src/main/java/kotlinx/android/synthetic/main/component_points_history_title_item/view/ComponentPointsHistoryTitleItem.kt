package kotlinx.android.synthetic.main.component_points_history_title_item.view

import android.view.View
import android.widget.TextView
import app.R

// The views of layout component_points_history_title_item, as synthetic properties of its root view.

val View.title: TextView get() = findViewById(R.id.title)

val View.value: TextView get() = findViewById(R.id.value)
