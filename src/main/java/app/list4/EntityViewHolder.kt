/*
 * Writes the entity's "name" string into the text view after the base holder's own binding runs.
 */
package app.list4

import app.databinding.BaseBinding
import app.entity5.Entity
import app.recycler.BindingHolder

class EntityViewHolder(binding: BaseBinding) : BindingHolder<Entity, BaseBinding>(binding) {

    override fun onBind(model: Entity) {
        super.onBind(model)
        with(binding) {
            textView.text = model.getString("name")
        }
    }
}
