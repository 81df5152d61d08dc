/*
 * Shows a connection-error placeholder whose retry button runs the listener given to the item. The
 * holder wires the button click once, in init, and sends it to whatever retry action it holds;
 * bindView then replaces that action with this item's listener, so a reused holder runs the
 * callback of the item it last showed. Equality checks only the type, so any two instances count
 * as the same item.
 */
package app.listitems

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.NoConnectBindingBase
import app.recycler.BindingHolder
import app.recycler.ModelItem
import app.res.LayoutIds

class ErrorConnectionEmptyItem(
    private val refreshClickListener : () -> Unit

) : ModelItem<Unit, ErrorConnectionEmptyItem.ErrorConnectionEmptyHolder>(Unit) {

    override val layoutRes: Int = LayoutIds.item_error_connection_empty

    override fun bindView(holder: ErrorConnectionEmptyHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.setRetryAction(refreshClickListener)
    }

    override fun createViewHolder(
        itemView: View

    ): ErrorConnectionEmptyHolder =
        ErrorConnectionEmptyHolder(DataBindingUtil.bind<NoConnectBindingBase>(itemView)!!)

    override fun equals(other: Any?) = other is ErrorConnectionEmptyItem

    class ErrorConnectionEmptyHolder(
        binding: NoConnectBindingBase
    ) : BindingHolder<Unit, NoConnectBindingBase>(binding) {

        /**
         * No-op default, so a click that arrives before the first bindView does nothing.
         */
        private var retryAction: () -> Unit = ConnectionRetryAction

        init {
            // Exposes the holder to the layout's binding expressions.
            binding.holder = this
            binding.retryButton.setOnClickListener { onRetryClicked(this, it) }
        }

        private fun onRetryClicked(holder: ErrorConnectionEmptyHolder, view: View) {
            holder.performRetry()

        }

        fun performRetry() {
            retryAction.invoke()
        }

        fun setRetryAction(action: () -> Unit) {
            retryAction = action
        }

        private object ConnectionRetryAction : () -> Unit {
            override fun invoke() = doNothing()
            private fun doNothing() = Unit
        }
    }

}
