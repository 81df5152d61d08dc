/*
 * Turns a list of Loyalty entries plus an optional validation result into rows of itemAdapter,
 * with a single add-link item in footerAdapter. The hooks from createItems route row clicks, text
 * edits and the add click to the public callbacks. Those callbacks do nothing until assigned, and
 * the row callbacks receive the row's uniqueCode.
 */
package we

import android.content.Context
import te.AddSocialLinkItem
import te.AddSocialLinkItemAdapter
import app.filter.nestedoptions.NestedOptionDiffCallback
import app.paging.getAppContext
import app.res.R
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.listeners.EventHook
import loyalty2.Loyalty
import loyalty2.LoyaltyValidateResult
import loyalty2.LoyaltyValidator
import loyalty2.LoyaltyViewModel

class CreateLoyaltyPresenter {

    /**
     * Last non-null validation result; updateItems reuses it when called with null.
     */
    private var validation: LoyaltyValidateResult? = null

    val itemAdapter = ItemAdapter<CreateLoyaltyItem>()

    val footerAdapter = ItemAdapter<AddSocialLinkItem>().apply {
        FastAdapterDiffUtil.set(this, listOf(AddSocialLinkItem()))
    }

    // Joins all lengths but the last with ", " and puts the localized "or" before the last one.
    private fun formatLengths(ctx: Context, lengths: List<Int>): String = listOfNotNull(
        lengths.dropLast(1).takeIf(List<Int>::isNotEmpty)?.joinToString(", "),
        lengths.drop(1).lastOrNull()?.toString()
    ).joinToString(" ${ctx.getString(R.string.or_string_lowercase)} ")

    /**
     * Maps a validation error code to a localized message; codes other than 1, 2 and 3 give null.
     */
    private fun errorMessage(errorCode: Int): String? = getAppContext().let { ctx ->
        when (errorCode) {
            1 -> ctx.getString(R.string.fill_field)
            2 -> ctx.getString(R.string.doubling_names)
            // The allowed lengths are listed through formatLengths, for example [8, 10, 12]
            // becomes "8, 10 or 12" with the localized "or".
            3 -> ctx.getString(
                R.string.vin_must_be_defined_symbols,
                formatLengths(ctx, LoyaltyValidator.allowedLengths)
            )
            else -> null
        }
    }

    var onAddCallback: () -> Unit = {}

    private fun onAdd() {
        onAddCallback()
    }

    var onDelete: (String) -> Unit = {}

    private fun onDeleteOrRestore(item: CreateLoyaltyItem) = onDelete(item.model.uniqueCode)

    var onEditCallback: (String, String) -> Unit = { _, _ -> }

    private fun onEdit(item: CreateLoyaltyItem, text: String) {
        onEditCallback(item.model.uniqueCode, text)
    }

    /**
     * Binds each row's delete icon and text field, plus the footer's add action, to the handlers
     * above.
     */
    fun createItems(): List<EventHook<*>> = listOf(
        DeleteClickAdapter(::onDeleteOrRestore),
        EditTextAdapter(::onEdit),
        AddSocialLinkItemAdapter(::onAdd)
    )

    fun updateItems(data: List<Loyalty>, result: LoyaltyValidateResult?) {
        // A null result keeps the previous validation, so errors persist across updates that don't
        // revalidate.
        validation = result ?: validation
        // Errors are looked up by uniqueCode. An entry with no error, or with an unknown code,
        // gets an empty string rather than null.
        data.map { loyalty ->
            LoyaltyViewModel(
                loyalty.uniqueCode,
                loyalty.currentValue,
                loyalty.toDelete,
                error = validation?.uniqueCodeToError?.get(loyalty.uniqueCode)?.let(::errorMessage).orEmpty()
            )
        }.map(::CreateLoyaltyItem).let { FastAdapterDiffUtil.set(itemAdapter, it, NestedOptionDiffCallback()) }
    }

}
