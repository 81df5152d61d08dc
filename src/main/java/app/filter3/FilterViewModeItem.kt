/*
 * Renders one filter option as a row with an icon, a text and a button tinted by whether the
 * option is checked. The identifier comes from the option label's hash and equals compares models,
 * which lets the diff match rows by label and detect content changes. getChangePayload packs only
 * the changed fields into a Bundle, and bindViewHolder then updates just those parts. Without a
 * payload, bindViewHolder binds everything.
 */
package app.filter3

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import accessfilter.EntityStore
import app.R
import app.filter2.FilterOptionSelection
import app.json.VisibilityImageTarget
import app.json.loadDrawableEntity
import app.recycler.ModelItem
import app.view.ViewUtils
import app.view.setTextOrHide

class FilterViewModeItem(
        model: FilterOptionSelection<FilterItem>) : ModelItem<FilterOptionSelection<FilterItem>, FilterViewHolder>(
        model) {

    override val layoutRes = R.layout.item_filter_viewmode_block_content


    init {
        // The same label always gives the same identifier, so a refreshed copy of an option is
        // matched to its existing row.
        identifier = model.option.label.hashCode().toLong()
    }

    override fun createViewHolder(v: View): FilterViewHolder {
        return FilterViewHolder(
                itemView = v,
                text = v.findViewById(R.id.text),
                icon = v.findViewById(R.id.icon),
                btn = v.findViewById<MaterialButton>(R.id.btn)
        )
    }

    override fun equals(other: Any?): Boolean = (other as? FilterViewModeItem)?.model == model

    /**
     * Here this is the old item and other is the new one. A key is added only when its new value
     * differs from the old. Returns null for a non-FilterViewModeItem or when nothing changed,
     * which leads to a full bind. Example: an option that becomes checked with unchanged text,
     * logo and image yields a Bundle holding only PAYLOAD_IS_CHECKED = true.
     */
    override fun getChangePayload(other: ModelItem<*, *>): Bundle? {
        var result: Bundle? = null

        if (other is FilterViewModeItem) {
            val newItem: FilterItem = other.model.option
            val oldItem: FilterItem = model.option
            val bundle = Bundle()

            newItem.text?.let { newText ->
                if (newText != oldItem.text) {
                    bundle.putString(PAYLOAD_TEXT, newText)
                }
            }

            other.model.isChecked?.let { isChecked ->
                if (isChecked != model.isChecked) {
                    bundle.putBoolean(PAYLOAD_IS_CHECKED, isChecked)
                }
            }

            newItem.logoUrl?.let {
                if (it != oldItem.logoUrl) {
                    bundle.putString(PAYLOAD_LOGO_URL, it)
                }
            }

            newItem.imageId?.let {
                if (it != oldItem.imageId) {
                    bundle.putInt(PAYLOAD_IMAGE_ID, it)
                }
            }

            if (!bundle.isEmpty) {
                result = bundle
            }
        }

        return result
    }

    override fun bindViewHolder(holder: FilterViewHolder, payloads: List<Any>) {
        super.bindViewHolder(holder, payloads)
        val item = model.option
        // Only the first payload is read. A first payload that is not a Bundle is treated like no
        // payload, so everything is bound.
        val payload: Bundle? = payloads.firstOrNull() as? Bundle

        if (payload == null) {
            bindImage(holder, item.logoUrl, item.imageId)
            bindText(holder, item.text)
            applySelectedColor(holder, model.isChecked)
        } else {
            payload.getString(PAYLOAD_TEXT)?.let { text ->
                bindText(holder, text)
            }

            // getBoolean returns false for a missing key, so presence is checked first; otherwise
            // a text-only change would untick the row.
            payload.takeIf { it.containsKey(PAYLOAD_IS_CHECKED) }?.let { bundle ->
                applySelectedColor(holder, bundle.getBoolean(PAYLOAD_IS_CHECKED))
            }

            val logoUrl: String? = payload.takeIf {
                it.containsKey(PAYLOAD_LOGO_URL)
            }?.getString(PAYLOAD_LOGO_URL)

            // getInt returns 0 for a missing key, so the key's presence is checked before reading
            // it.
            val imageId: Int? = payload.takeIf {
                it.containsKey(PAYLOAD_IMAGE_ID)
            }?.getInt(PAYLOAD_IMAGE_ID)

            // If either the logo or the image id changed, the image is reloaded, with the
            // unchanged one taken from the current model.
            if (logoUrl != null || imageId != null) {
                bindImage(holder, logoUrl ?: model.option.logoUrl, imageId ?: model.option.imageId)
            }
        }
    }

    /**
     * Loads logoUrl into the icon through VisibilityImageTarget. The drawable found for imageId
     * loads as a Glide thumbnail, shown until the main image is ready.
     */
    private fun bindImage(holder: FilterViewHolder, logoUrl: String, imageId: Int?) = holder.run {
        itemView.context.run {
            Glide.with(this).load(logoUrl)
                    .thumbnail(Glide.with(this).loadDrawableEntity(EntityStore.findImageEntity(imageId)))
                    .into(VisibilityImageTarget(icon))
        }
    }

    private fun bindText(holder: FilterViewHolder, text: String) = holder.run {
        setTextOrHide(this.text, text)
    }

    private fun applySelectedColor(holder: FilterViewHolder, isSelected: Boolean) {
        holder.itemView.context.run {
            ViewUtils.setBackgroundTint(
                    holder.btn,
                    if (isSelected) {
                        ContextCompat.getColorStateList(this, R.color.saas_red)
                    } else {
                        ContextCompat.getColorStateList(this, R.color.saas_grey)
                    }
            )
        }
    }

    /**
     * Bundle keys written by getChangePayload and read by bindViewHolder; both must use the same
     * names.
     */
    companion object {
        private const val PAYLOAD_TEXT = "PAYLOAD_TEXT"
        private const val PAYLOAD_IS_CHECKED = "PAYLOAD_IS_CHECKED"
        private const val PAYLOAD_LOGO_URL = "PAYLOAD_LOGO_URL"
        private const val PAYLOAD_IMAGE_ID = "PAYLOAD_IMAGE_ID"
    }
}
