/*
 * Binds a LoyaltyVm to a row by putting its value into the text view and passing isEnabled to the
 * cancel view's setVisible. Two items are equal when their whole models are equal.
 */
package app.profile.vin

import android.view.View
import app.view.setVisible
import app.res.LayoutIds
import com.mikepenz.fastadapter.items.ModelAbstractItem

class VinItem(model: LoyaltyVm) : ModelAbstractItem<LoyaltyVm, VinViewHolder>(model) {

    override val layoutRes: Int = LayoutIds.item_vin_shassi
    override fun getViewHolder(v: View): VinViewHolder = VinViewHolder(v)
    /**
     * Derived from the hash of the id, so items rebuilt from a model with the same id keep the
     * same identifier.
     */
    override var identifier: Long = model.id.hashCode().toLong()
    override val type: Int get() = layoutRes

    override fun bindView(holder: VinViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.valueView.setText(model.value)
        holder.cancelView.setVisible(model.isEnabled)
    }
    override fun equals(other: Any?): Boolean {
        return (other as? VinItem)?.model == model
    }
}
