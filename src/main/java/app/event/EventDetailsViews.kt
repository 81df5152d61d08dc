package app.event

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.textfield.TextItem
import app.textfield.TextViewHolder
import app.ui.list.ItemViewHolder
import ui.dividers.DividedLinearHolder
import ui.text.TextStyle

/** Creates the styled text row and keeps it as the item's holder, so later setText reaches it. */
internal fun TextItem.attachTo(ctx: Context, parent: ViewGroup?, vararg stylers: TextStyle): TextViewHolder =
        setHolder(createWithStylers(ctx, parent, *stylers))

/** The holder's root view, as the event screen adds it to its table. */
internal val ItemViewHolder.layout: View get() = root
internal val ItemViewHolder.content: View get() = root

/** The section's own linear layout, which its child views are inflated into. */
internal val DividedLinearHolder.container: LinearLayout get() = linearLayout
