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
     * The id is kept here and h/q are overridden, so equals and hashCode use the model id.
     */
    private var identifier: Long = model.id.toLong()

    @LayoutRes
    override fun getLayoutRes(): Int {
        return LayoutIds.view_alert
    }

    override fun u(holder: AlertViewHolder, payloads: List<Any>) {
        // super sets the view's selected state before bind2 runs.
        super.u(holder, payloads)
        holder.bind2(this, payloads)
    }

    override fun getChangePayload(newItem: BindingModelItem<*, *>): Bundle {
        val payload = Bundle()
        // Throws ClassCastException unless newItem is an AlertItem. The payload holds only the new
        // text, which may be null.
        var any = newItem as AlertItem
        payload.putCharSequence(PAYLOAD_NAME, any.model?.text)
        return payload
    }

    override fun createViewHolder(v: View): AlertViewHolder {
        return AlertViewHolder(DataBindingUtil.bind<BaseCardBinding>(v)!!)
    }

    override fun h(): Long {
        return identifier
    }

    override fun q(identifier: Long) {
        this.identifier = identifier
    }
}
