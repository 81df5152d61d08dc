/*
 * Holds the SingleTextBinding for the empty-data row and adds nothing to BindingHolder.
 */
package emptystate

import app.databinding.SingleTextBinding
import app.recycler.BindingHolder

class EmptyDataViewHolder(binding: SingleTextBinding) :
    BindingHolder<Unit, SingleTextBinding>(binding) {

}
