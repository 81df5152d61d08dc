package app.profile.social

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.json.ShareHelper

class SocialLinkItem(model: EditProfileSocialLinkVm) :
    r1.a_2<EditProfileSocialLinkVm, SocialLinkViewHolder>(model) {
    private val layoutRes = o1.k_2.item_edit_profile_social_link
    /**
     * Derived from the link type alone, so two links of the same type share an identifier.
     */
    private var identifier: Long = model.type.hashCode().toLong()

    private fun showError(holder: SocialLinkViewHolder, invalid: Boolean) {
        holder.inputLayout.error = when {
            invalid -> holder.itemView.context.getString(o1.o_2.input_data)
            else -> null
        }
    }

    override fun B() = layoutRes
    override fun h() = identifier
    override fun q(identifier: Long) {
        this.identifier = identifier
    }

    override fun C(v: View) = SocialLinkViewHolder(v)
    override fun E(other: r1.a_2<*, *>): Bundle? {
        return when (other) {
            is SocialLinkItem -> Bundle().apply {
                // When `invalid` is unchanged, the bundle stays empty rather than null. `u` then
                // finds no key and redraws nothing.
                putBoolean(PAYLOAD_INVALID, other.D().invalid.takeIf { it != D().invalid } ?: return@apply)
            }
            else -> null
        }
    }

    override fun u(holder: SocialLinkViewHolder, payloads: List<Any>) {
        // Without a bundle, every field is rebound. A missing icon or title clears the old one.
        super.u(holder, payloads)
        val bundle = payloads.firstOrNull() as? Bundle
        if (bundle == null) {
            val context = holder.itemView.context
            holder.iconView.setImageDrawable(
                ShareHelper.getSocialIconRes(D().type)?.let {
                    ContextCompat.getDrawable(context, it)
                }?.let { l1.a_2.j(it, l1.a_2.c(24)) }
            )
            holder.inputText.setText(D().value)
            holder.inputLayout.hint = ShareHelper.getSocialTitleRes(D().type)?.let {
                context.getString(it)
            }
            showError(holder, D().invalid)
        } else {
            if (bundle.containsKey(PAYLOAD_INVALID)) {
                showError(holder, bundle.getBoolean(PAYLOAD_INVALID))
            }
        }
    }

    companion object {
        private const val PAYLOAD_INVALID = "PAYLOAD_INVALID"
    }
}
