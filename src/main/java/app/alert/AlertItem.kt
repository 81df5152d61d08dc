/*
 * Wraps an Alert as a list row that uses the view_alert layout and an AlertViewHolder built over a
 * BaseCardBinding of the inflated view. Binding runs the base class first and then passes this
 * item and any payloads to the holder. For diffing it reports only the new item's text as the
 * change payload.
 */
package app.alert

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.databinding.BaseCardBinding
import alertmodel.Alert
import app.recycler.BindingModelItem
import app.res.LayoutIds

class AlertItem(model: Alert) : BindingModelItem<Alert, AlertViewHolder>(model) {

    companion object {
        const val PAYLOAD_NAME = "PAYLOAD_NAME"
    }

    /**
     * Starts from the alert's id, and q can replace it later.
     */
    override var identifier: Long = model.id.toLong()

    @LayoutRes
    override fun getLayoutId(): Int {
        return LayoutIds.view_alert
    }

    override fun bindView(holder: AlertViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind(this, payloads)
    }

    override fun getChangePayload(newItem: BindingModelItem<*, *>): Bundle {
        val payload = Bundle()
        // Throws ClassCastException unless newItem is an AlertItem; a null model or text is stored
        // as a null entry.
        var any = newItem as AlertItem
        payload.putCharSequence(PAYLOAD_NAME, any.model?.text)
        return payload
    }

    override fun createViewHolder(v: View): AlertViewHolder {
        return AlertViewHolder(DataBindingUtil.bind<BaseCardBinding>(v)!!)
    }

    fun h(): Long {
        return identifier
    }

    fun q(identifier: Long) {
        this.identifier = identifier
    }
}
