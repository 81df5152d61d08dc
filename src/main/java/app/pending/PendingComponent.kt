package app.pending

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.EntryObject

/**
 * A component whose kind the server has not settled yet: it says that the section is in
 * development.
 */
class PendingComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {

    override fun createView(ctx: Context, parent: ViewGroup?): View = TextView(ctx).apply {
        gravity = Gravity.CENTER
        setText(R.string.section_in_development)
    }
}
