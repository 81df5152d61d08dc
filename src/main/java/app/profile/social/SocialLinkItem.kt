/*
 * Shows one social link as a row with an icon, a hinted text field and an error line. When the
 * list updates, getChangePayload compares against the newer item and only sends a change in the
 * invalid flag. bindView does a full bind when no Bundle payload arrives, and otherwise updates
 * only the error.
 */
package app.profile.social

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.json.ShareHelper
import app.recycler.ModelItem
import app.R
import app.res.StringResources
import app.view.dpToPx
import app.view.wrapDrawable

class SocialLinkItem(model: EditProfileSocialLinkVm) :
    ModelItem<EditProfileSocialLinkVm, SocialLinkViewHolder>(model) {
    override val layoutRes = R.layout.item_edit_profile_social_link
    /**
     * The identifier comes only from the link type, so an item for the same type keeps its row
     * across updates.
     */
    override var identifier: Long = model.type.hashCode().toLong()

    private fun showError(holder: SocialLinkViewHolder, invalid: Boolean) {
        holder.inputLayout.error = when {
            invalid -> holder.itemView.context.getString(StringResources.input_data)
            else -> null
        }
    }

    override fun createViewHolder(v: View) = SocialLinkViewHolder(v)
    override fun getChangePayload(other: ModelItem<*, *>): Bundle? {
        return when (other) {
            is SocialLinkItem -> Bundle().apply {
                // When the invalid flag is unchanged, return@apply leaves the Bundle empty rather
                // than null. For example, a change from false to true stores true under
                // PAYLOAD_INVALID.
                putBoolean(PAYLOAD_INVALID, other.model.invalid.takeIf { it != model.invalid } ?: return@apply)
            }
            else -> null
        }
    }

    override fun bindView(holder: SocialLinkViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // A partial bind never calls setText, so text the user is typing stays as it is.
        val bundle = payloads.firstOrNull() as? Bundle
        if (bundle == null) {
            val context = holder.itemView.context
            holder.iconView.setImageDrawable(
                ShareHelper.getSocialIconRes(model.type)?.let {
                    ContextCompat.getDrawable(context, it)
                }?.let { wrapDrawable(it, dpToPx(24)) }
            )
            holder.inputText.setText(model.value)
            holder.inputLayout.hint = ShareHelper.getSocialTitleRes(model.type)?.let {
                context.getString(it)
            }
            showError(holder, model.invalid)
        } else {
            // An empty payload Bundle, sent when the flag did not change, lands here and changes
            // nothing.
            if (bundle.containsKey(PAYLOAD_INVALID)) {
                showError(holder, bundle.getBoolean(PAYLOAD_INVALID))
            }
        }
    }

    companion object {
        private const val PAYLOAD_INVALID = "PAYLOAD_INVALID"
    }
}
