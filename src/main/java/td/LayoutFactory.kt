/*
 * Subclasses build a new LinearLayout on each call, and those shown ignore the inflater.
 */
package td

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

/**
 * Creates a container layout
 */
abstract class LayoutFactory {
    abstract fun createLayout(ctx: Context, inflater: LayoutInflater): LinearLayout
}
