/*
 * A recycler list row for an entity. It picks the row layout, derives a stable item id from the
 * entity and hands binding to EntityViewHolder.
 */
package app.list4

import android.view.View
import androidx.databinding.DataBindingUtil
import app.entity5.Entity
import app.recycler.ModelItem
import app.res.LayoutIds

class EntityListItem(entity: Entity) : ModelItem<Entity, EntityViewHolder>(entity) {

    override val layoutRes: Int = LayoutIds.view_access_list_item

    // positive numeric id if present, otherwise the generated one
    override fun getItemId(): Long = (model.numericId?.takeIf { it > 0 } ?: model.generatedId).toLong()

    override fun bindViewHolder(holder: EntityViewHolder, payloads: List<Any>) {
        super.bindViewHolder(holder, payloads)
        holder.onBind(model)
    }

    /**
     * The !! throws if the inflated view carries no data binding.
     */
    override fun createViewHolder(v: View): EntityViewHolder = EntityViewHolder(DataBindingUtil.bind(v)!!)

    /**
     * Two items are equal when their models are equal.
     */
    override fun equals(other: Any?): Boolean = other is EntityListItem && other.model == model
}
