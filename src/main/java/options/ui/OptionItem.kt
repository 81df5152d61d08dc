/*
 * Wraps an OptionModel as a recycler item that uses the option layout and binds it through
 * OptionViewHolder. The item identifier comes from the option id, and a change payload carries the
 * new title in a Bundle.
 */
package options.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.OptionItemBinding
import app.recycler.ModelItem
import app.res.LayoutIds

/*
     * Модель и байндинг вьюхолдера для элемента списка настроек
     */
    class OptionItem(model: OptionModel) : ModelItem<OptionModel, OptionViewHolder>(model) {

        override val layoutRes: Int = LayoutIds.option_item

        override var identifier: Long

        init {
            identifier = model.option.id.toLong()
        }

        /**
         * The cast assumes the other item is an OptionItem and throws ClassCastException for any
         * other item type. Only the other item's title is put into the payload.
         */
        override fun getChangePayload(other: ModelItem<*, *>): Bundle? {
            val bundle = Bundle()
            bundle.putString(
                "title", (other as OptionItem).model.option.title
            )
            return bundle
        }

        override fun bind(holder: OptionViewHolder, payloads: List<Any>) {
            super.bind(holder, payloads)
            holder.bind(this, payloads)
        }


        override fun createViewHolder(v: View): OptionViewHolder {
            // The !! throws if the view has no data binding. The cast expects the generated
            // binding of the option item layout.
            val binding = DataBindingUtil.bind<ViewDataBinding>(v)!!
            return OptionViewHolder(binding as OptionItemBinding)
        }

        override fun equals(other: Any?): Boolean {
            return other is OptionItem && other.model == model
        }
    }
