/*
 * Renders one access transaction as a list row. It shows a title, the access item name with a
 * place or event icon, a formatted date, and a status icon beside the title. The title comes from
 * a lookup chain over the transaction's contentId.
 */
package app.access

import accessfilter.EntityStore
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.R
import app.databinding.FlowTextBinding
import app.paging.getAppContext
import app.paging.getRootContext
import app.profile3.Profile
import app.profile5.SimpleItemAdapter
import app.util2.toZonedDateTime
import app.view.setTextOrGone
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import org.threeten.bp.format.DateTimeFormatter

class AccessTransactionItem(
    val transaction: AccessTransaction,
) : SimpleItemAdapter<FlowTextBinding>() {
    companion object {
        /**
         * The pattern comes from a string resource and is built once for all rows, using the
         * application context rather than a view's.
         */
        val dateFormat: DateTimeFormatter =
            DateTimeFormatter.ofPattern(getAppContext().getString(R.string.item_access_transaction_date_format))
    }

    override val layoutId: Int = R.layout.item_access_transaction

    /**
     * Formatted on first use and cached, so rebinding the same item does not reformat the
     * timestamp.
     */
    val date: String by lazy {
        dateFormat.format(transaction.timestamp.toZonedDateTime())
    }

    override fun bindItem(binding: FlowTextBinding, payloads: List<Any>) {
        super.bindItem(binding, payloads)

        binding.textThree.text = resolveTitle()

        val accessItem = transaction.item
        val itemName = accessItem?.name
        // Icon depends on whether the access item is a place or an event
        val itemTypeIcon = when (accessItem?.type) {
            "event" -> R.drawable.ic_access_time
            "place" -> R.drawable.ic_access_place
            else -> null
        }
        // Stays null for unknown or missing types, so the call below clears any left drawable left
        // over from a previously bound row.
        val itemTypeDrawable: Drawable? = itemTypeIcon?.let {
            ContextCompat.getDrawable(getRootContext(binding), it)
        }

        binding.item.setTextOrGone(itemName)

        binding.item.setCompoundDrawablesWithIntrinsicBounds(itemTypeDrawable, null, null, null)

        binding.datetime.setTextOrGone(date)

        // Only SENT gets the sent icon; NOT_SENT and PENDING both show the not-sent icon.
        val statusIcon = when (transaction.status) {
            TransactionStatus.SENT -> ContextCompat.getDrawable(getRootContext(binding), R.drawable.ic_transaction_sent)
            else -> ContextCompat.getDrawable(getRootContext(binding), R.drawable.ic_transaction_not_sent)
        }

        binding.textThree.setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null)
    }

    /**
     * Tries the access user's full name, then the contact's display name, then the raw url; the
     * result can still be null if all three are missing.
     */
    private fun resolveTitle(): String? = lookupAccessUserName()
        ?: lookupContactName()
        ?: transaction.url

    private fun lookupAccessUserName(): String? {
        val user = AccessInteractor.getInstance().findUser(transaction.contentId)

        // A blank full name counts as missing, so the chain falls through to the contact lookup.
        return user?.fullName?.takeIf { it.isNotBlank() }
    }

    private fun lookupContactName(): String? {
        // Looks up a "user" entity by the same contentId and wraps it as a Profile only when
        // found.
        val contactProfile = EntityStore.getInstance().findEntity("user", transaction.contentId)?.let { Profile(it) }

        val displayName = contactProfile?.displayName

        return if (displayName != null && !displayName.isBlank()) displayName else null
    }
}
