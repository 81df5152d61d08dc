/*
 * Fills a BaseCardBinding from an Alert: its icon, its title capped at 255 characters, and an
 * arrow shown only when the alert has an action.
 */
package app.alert

import android.view.View
import alert.AlertManager
import app.databinding.BaseCardBinding
import app.view.ViewVisibility
import alertmodel.Alert
import app.recycler.BindingHolder

class AlertViewHolder(binding: BaseCardBinding) : BindingHolder<Alert, BaseCardBinding>(binding) {

    override fun onBind(model: Alert) {
        super.onBind(model)
        binding.icon.setImageResource(model.iconRes)
        // The card is clickable only when an action exists, and long clicks are always off.
        val clickable = model.action != null
        binding.root.isClickable = clickable
        binding.root.isLongClickable = false
        ViewVisibility.setVisible(binding.actionArrow, clickable)
        binding.actionButton.setOnClickListener { onActionClick(model, it) }
        binding.title.text = model.text?.take(255)
    }

    /**
     * Whatever the action is, a tap only tells the shared AlertManager that this alert was closed.
     */
    private fun onActionClick(model: Alert, view: View) {
        AlertManager.instance.notifyAlertClosed(model)
    }

}
