package app.profile.vin

import android.view.View
import app.view.setVisible
import app.res.LayoutIds
import com.mikepenz.fastadapter.items.ModelAbstractItem

class VinItem(model: LoyaltyVm) : ModelAbstractItem<LoyaltyVm, VinViewHolder>(model) {

    private val layoutRes: Int = LayoutIds.item_vin_shassi
    override fun C(v: View): VinViewHolder = VinViewHolder(v)
    /**
     * Two ids whose hashes collide share this value; q may overwrite it.
     */
    private var identifier: Long = model.id.hashCode().toLong()

    override fun B(): Int = layoutRes
    override fun h(): Long = identifier
    override fun q(value: Long) {
        identifier = value
    }

    override fun u(holder: VinViewHolder, payloads: List<Any>) {
        super.u(holder, payloads)
        holder.valueView.setText(model.value)
        // The cancel icon is shown only for enabled models.
        holder.cancelView.setVisible(model.isEnabled)
    }
    override fun equals(other: Any?): Boolean {
        // Equality follows D() alone, so identifier does not affect it.
        return (other as? VinItem)?.model == model
    }
}
