/*
 * Binds one StreamItem to a row. It sets the selection and place-name state objects that the
 * layout reads through presenter, and puts a done icon in the title view's bottom drawable slot
 * for the selected row, or a different drawable for the others.
 */
package app.rentabex

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewStreamListItemBinding
import app.paging.getRootContext
import app.res.AppResources
import app.state.ComposeState
import app.state.ItemModel

class StreamViewHolder(private val binding: ViewStreamListItemBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {
    private val selectedState = ComposeState()
    val placeNameState = ItemModel<String>()

    init {
        // Set once here, so every later bind only needs to update the state objects.
        binding.presenter = this
    }

    fun bind(item: StreamItem) {
        selectedState.value = item.selected
        placeNameState.value = item.placeName
        val drawable = if (item.selected) {
            ContextCompat.getDrawable(
                binding.getRootContext(),
                AppResources.ic_done
            )
        } else {
            ContextCompat.getDrawable(
                binding.getRootContext(),
                AppResources.square_space_24dp
            )
        }
        // Both branches set the drawable, so a recycled row never keeps the icon from the row it
        // showed before.
        binding.mTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
    }
}
