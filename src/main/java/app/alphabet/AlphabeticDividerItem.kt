/*
 * A list row that shows a letter heading. Its string model is shown by a holder built over the
 * view's LabelBinding, and both its identifier and its equality come from that string.
 */
package app.alphabet

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.LabelBinding
import app.recycler.ModelItem
import app.res.LayoutIds

class AlphabeticDividerItem( model: String ): ModelItem<String, AlphabeticDividerViewHolder>( model ) {

    /**
     * Equal strings give the same id; for example, "A" hashes to 65.
     */
    override var identifier: Long = model.hashCode().toLong()

    override fun bind( holder: AlphabeticDividerViewHolder, payloads: List<Any> ) {

        super.bind( holder, payloads )
        holder.bind( this, payloads )
    }

    override fun createViewHolder( v: View ): AlphabeticDividerViewHolder {

        // Throws if the view has no data binding, or if its binding is not a LabelBinding.
        val binding = DataBindingUtil.bind<ViewDataBinding>( v )!!
        return AlphabeticDividerViewHolder( binding as LabelBinding )
    }


    override fun getLayoutId() = LayoutIds.item_alphabetic_divider

    override fun equals( other: Any? ): Boolean {
        return other is AlphabeticDividerItem && other.model == model
    }
}
