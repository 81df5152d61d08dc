/*
 * Contract for items that create their view once and bind model data into it later.
 */
package app.ui.label

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import form.field.NamedItem

interface ModelView<Model : NamedItem> {
    fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View
    fun bindView(v: View)
}
