/*
 * Shows one loyalty code as a list row with an editable field, an error line and a delete/restore
 * icon. getChangePayload compares two items' models and packs only the changed values into a
 * Bundle. bindView then applies just that Bundle, or binds all three values from the model when no
 * Bundle is given.
 */
package we

import android.os.Bundle
import android.view.View
import app.recycler.ModelItem
import app.res.R
import extensions.moveCursorToEnd
import loyalty2.LoyaltyViewModel

class CreateLoyaltyItem(
    model: LoyaltyViewModel
) : ModelItem<LoyaltyViewModel, CreateLoyaltyViewHolder>(model) {
    override val layoutRes: Int
        get() = R.layout.item_vin_shassi_create
    /**
     * Derived from uniqueCode, so a row keeps its identity while its text, delete flag or error
     * changes.
     */
    override var identifier: Long = model.uniqueCode.hashCode().toLong()

    /**
     * A row marked for deletion shows the restore icon and locks its field; unmarking brings back
     * the close icon and re-enables input.
     */
    private fun CreateLoyaltyViewHolder.updateDeleteState(toDelete: Boolean) {
        endIcon.setImageResource(if (toDelete) R.drawable.ic_restore_24dp else R.drawable.ic_close_white_24dp)
        inputLayout.isEnabled = !toDelete
        inputText.isEnabled = !toDelete
    }

    private fun CreateLoyaltyViewHolder.showError(error: String?) {
        inputLayout.error = error
    }

    private fun CreateLoyaltyViewHolder.bindText(text: String?) {
        // Replacing the text resets the cursor, so it is moved to the end afterwards.
        inputText.setText(text)
        inputText.moveCursorToEnd()
    }

    // Only the fields that differ from the current model go into the payload; null when nothing changed.
    override fun getChangePayload(other: ModelItem<*, *>): Bundle? = if (other is CreateLoyaltyItem) {
        val newModel = other.model
        val curModel = model
        Bundle().apply {
            // Example: old value "AB", new value "ABC", with the same flag and error, gives a
            // Bundle holding only PAYLOAD_TEXT.
            newModel.value.takeUnless { it == curModel.value }?.let { putString(PAYLOAD_TEXT, it) }
            newModel.toDelete.takeUnless { it == curModel.toDelete }?.let { putBoolean(PAYLOAD_TO_DELETE, it) }
            newModel.error.takeUnless { it == curModel.error }?.let { putString(PAYLOAD_ERROR, it) }
        }.takeUnless { it.isEmpty() }
    } else {
        null
    }

    override fun bindView(holder: CreateLoyaltyViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        // Only the first payload is read. With no Bundle the whole row is bound from the model;
        // otherwise only the keys present are applied.
        when (val payload = payloads.firstOrNull() as? Bundle) {
            null -> {
                holder.bindText(model.value)
                holder.updateDeleteState(model.toDelete)
                holder.showError(model.error)
            }
            else -> {
                if (payload.containsKey(PAYLOAD_TEXT))
                    holder.bindText(payload.getString(PAYLOAD_TEXT))
                if (payload.containsKey(PAYLOAD_TO_DELETE))
                    holder.updateDeleteState(payload.getBoolean(PAYLOAD_TO_DELETE))
                if (payload.containsKey(PAYLOAD_ERROR))
                    holder.showError(payload.getString(PAYLOAD_ERROR))
            }
        }
    }

    override fun getViewHolder(v: View) = v.run {
        CreateLoyaltyViewHolder(
            itemView = this,
            inputLayout = findViewById(R.id.input_layout),
            inputText = findViewById(R.id.input_text),
            endIcon = findViewById(R.id.end_icon)
        )
    }

    override fun equals(other: Any?): Boolean =
        other is CreateLoyaltyItem && other.model == model

    companion object {
        private const val PAYLOAD_TEXT = "PAYLOAD_TEXT"
        private const val PAYLOAD_TO_DELETE = "PAYLOAD_TO_DELETE"
        private const val PAYLOAD_ERROR = "PAYLOAD_ERROR"
    }
}
