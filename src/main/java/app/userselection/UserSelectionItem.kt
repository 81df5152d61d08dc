/*
 * Recycler item that wraps a user-selection view model. It names the selectable row layout, builds
 * the view holder over a data-bound view and forwards binding with payloads to it. Its identifier
 * comes from the user id, while equality compares the wrapped model, which as a data class
 * compares user, checked and mutability.
 */
package app.userselection

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.CheckViewBinding
import app.recycler.ModelItem
import app.res.LayoutIds
import selection2.SelectionSearch

internal class UserSelectionItem(
    model: UserSelectionItemVm,
    private val interactor: SelectionSearch
) : ModelItem<UserSelectionItemVm, UserSelectionViewHolder>(model) {
    override val layoutRes: Int
        get() = LayoutIds.view_user_picker_item_selectable

    override var identifier = model.user.id.toLong()
    override fun createViewHolder(view: View): UserSelectionViewHolder {
        // The view must already carry a data binding; a null binding throws here.
        return UserSelectionViewHolder(DataBindingUtil.bind<CheckViewBinding>(view)!!, interactor)
    }

    override fun bindViewHolder(holder: UserSelectionViewHolder, payloads: List<Any>) {
        super.bindViewHolder(holder, payloads)
        holder.bind(this, payloads)
    }

    override fun equals(other: Any?): Boolean {
        return other is UserSelectionItem && other.model == model
    }
}
