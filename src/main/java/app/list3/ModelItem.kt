/*
 * Adds a read-only model that subclasses can override to ViewHolderItem.
 */
package app.list3

import androidx.recyclerview.widget.RecyclerView

abstract class ModelItem<Model, VH : RecyclerView.ViewHolder>(
    open val model: Model
) : ViewHolderItem<VH>()
