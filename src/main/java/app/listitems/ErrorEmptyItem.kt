/*
 * Shows an error placeholder whose retry button runs the listener given to the item. The click
 * listener is set once, when the holder is created, and calls the holder's current retry action.
 * bindView replaces that action with this item's listener, so a reused holder follows the item it
 * last showed.
 */
package app.listitems

import android.view.View
import androidx.databinding.DataBindingUtil
import databinding.ErrorEmptyBinding
import app.recycler.BindingHolder
import app.recycler.ModelItem
import app.res.LayoutIds

class ErrorEmptyItem(
    private val refreshClickListener : () -> Unit

) : ModelItem<Unit, ErrorEmptyItem.ErrorEmptyHolder>(Unit) {

    override val layoutRes: Int = LayoutIds.item_error_empty

    override fun bindView(holder: ErrorEmptyHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.setRetryAction(refreshClickListener)
    }

    override fun createViewHolder(
        itemView: View

    ): ErrorEmptyHolder =
        ErrorEmptyHolder(DataBindingUtil.bind<ErrorEmptyBinding>(itemView)!!)

    /**
     * Any two ErrorEmptyItem instances are equal whatever listener they hold, so swapping one for
     * another is not seen as a content change.
     */
    override fun equals(other: Any?) = other is ErrorEmptyItem

    class ErrorEmptyHolder(
        binding: ErrorEmptyBinding
    ) : BindingHolder<Unit, ErrorEmptyBinding>(binding) {

        /**
         * Stays a no-op until bindView supplies the item's listener.
         */
        private var retryAction: () -> Unit = EmptyRetryAction

        init {
            binding.retryButton.setOnClickListener { onRetryClicked(this, it) }
        }

        private fun onRetryClicked(holder: ErrorEmptyHolder, view: View) {
            holder.performRetry()

        }

        fun performRetry() {
            retryAction.invoke()
        }

        fun setRetryAction(action: () -> Unit) {
            retryAction = action
        }

        private object EmptyRetryAction : () -> Unit {
            override fun invoke() = doNothing()
            private fun doNothing() = Unit
        }
    }

}
