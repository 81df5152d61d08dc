/*
 * Groups a container layout, its title label and the view it labels.
 */
package app.ui.label

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class LabeledView<T : View>(
    val table: LinearLayout,
    val label: TextView,
    val viewToLabel: T,
)
