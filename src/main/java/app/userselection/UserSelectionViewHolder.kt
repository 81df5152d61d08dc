/*
 * Binds one selectable user row: avatar, name, an optional profession line and a checkbox. All
 * changes go through the checkbox. A tap on the row is forwarded to it, and its listener writes
 * the new state into the model and reports it to the SelectionSearch interactor by user id. Rows
 * whose model is not mutable become unclickable and have their checkbox hidden.
 */
package app.userselection

import android.annotation.SuppressLint
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.databinding.CheckViewBinding
import app.json.AvatarImages
import app.recycler.BindingHolder
import app.res.ResourceIds
import selection2.SelectionSearch
import app.view.ViewVisibility

internal class UserSelectionViewHolder(
    binding: CheckViewBinding,
    val interactor: SelectionSearch
) : BindingHolder<UserSelectionItemVm, CheckViewBinding>(binding) {
    @SuppressLint("SetTextI18n")
    override fun onBind(model: UserSelectionItemVm) {
        super.onBind(model)
        binding.root.setOnClickListener { v: View -> onRootClick(this, v) }
        val profile = model.user
        AvatarImages.loadImageUrl(context, profile.imageUrl)
            .into(binding.content.findViewById<ImageView>(ResourceIds.avatar))
        (binding.content.findViewById<View>(ResourceIds.name) as TextView).text = profile.displayName
        val professionTv = binding.content.findViewById<TextView>(ResourceIds.profession)
        ViewVisibility.setTextOrHide(professionTv, profile.profession)

        // The listener is removed before isChecked is set; otherwise restoring a recycled row's
        // state would fire the old listener and report a change the user never made.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = model.checked
        binding.checkbox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            onCheckedChanged(
                model,
                this,
                buttonView,
                isChecked
            )
        }
        // This must come after setOnClickListener, because that call makes the view clickable
        // again.
        binding.root.isClickable = model.isMutable
        ViewVisibility.setVisibleOrGone(binding.checkbox, model.isMutable)
    }

    private fun onRootClick(setTvHolder: UserSelectionViewHolder, v: View?) {
        // performClick toggles the checkbox and fires its change listener, so row taps and
        // checkbox taps share one path.
        binding.checkbox.performClick()
    }

    private fun onCheckedChanged(
        model: UserSelectionItemVm,
        holder: UserSelectionViewHolder,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // The model is updated in place so that a rebind of this row shows the current state.
        model.checked = isChecked
        holder.interactor.setSelected(model.user.id, isChecked)
    }
}
