/*
 * Wraps a GeneralOptionViewHolder as a bindable item that holds a CharSequence. Row clicks are
 * forwarded to onClickListener, and each bound value is pushed into the holder's value text.
 */
package app.ui.generaloption

import android.content.Context
import android.view.ViewGroup
import app.ui.base.BindableItem

class GeneralOptionItem(val onClickListener: () -> Unit) :
    BindableItem<CharSequence, GeneralOptionViewHolder>() {


    override fun createViewHolder(ctx: Context, parent: ViewGroup?): GeneralOptionViewHolder =
        GeneralOptionViewHolder
            .factory
            .create(ctx, parent)
            .apply { onClick = { onClickListener.invoke() } }

    override fun bindValue(sequence: CharSequence?) {
        super.setData(sequence)
        // This step is skipped while viewHolder is null, but the data stored by setData is still
        // updated.
        viewHolder?.setValue(sequence)

    }

}
