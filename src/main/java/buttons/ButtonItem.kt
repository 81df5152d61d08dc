/*
 * Wraps a ButtonVm as a list item. Each new holder gets its button themed once, and each bind
 * copies the model text onto that button.
 */
package buttons

import android.view.View
import app.json.ThemeColors
import app.recycler.ModelItem
import app.res.LayoutIds
import app.res.ResourceIds
import com.google.android.material.button.MaterialButton

class ButtonItem(model: ButtonVm) :
    ModelItem<ButtonVm, ButtonViewHolder>(model) {
    override val layoutRes = LayoutIds.item_button
    /**
     * The identifier starts as the hash of the id string, so equal ids give equal identifiers
     * until the setter replaces it.
     */
    private var itemId = model.id.hashCode().toLong()

    override fun getLayoutId(): Int = layoutRes

    override fun getViewHolder(v: View): ButtonViewHolder {
        ThemeColors.applyTheme(v.findViewById(ResourceIds.btn) as MaterialButton)

        return ButtonViewHolder(
            itemView = v,
            btn = v.findViewById(ResourceIds.btn) as MaterialButton
        )
    }

    override fun bindView(holder: ButtonViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        holder.btn.text = model.text
    }

    override var identifier: Long get() = itemId

        set(h) {
        itemId = h
    }

    override fun equals(other: Any?): Boolean {
        val another = other as? ButtonItem

        return another?.model == model
    }
}
