/*
 * Holds the views of one addressee row: an add button, a cancel image and a wrapper that receives
 * the chosen addressee's view. The companion inflates the row layout without attaching it to the
 * parent, then finds the three views by id to build the holder. Clicks go to the onAddClick and
 * onCancelClick lambdas, which do nothing until an owner sets them.
 */
package app.addressee

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.R
import app.ui.binding.ViewBinder
import com.google.android.material.button.MaterialButton
import app.ui.list.ItemViewHolder
import app.json.ThemeColors

class AddresseeHolder(root: View, val addBtn: MaterialButton, val cancelBtn: ImageView, val addresseeWrapper: ViewGroup) :
    ItemViewHolder(root) {
    var onAddClick = fun () {}
    var onCancelClick = fun () {}

    init {
        // The handlers read the lambda fields on each click, so a later reassignment of onAddClick
        // or onCancelClick takes effect.
        addBtn.setOnClickListener(::handleAddClick)
        cancelBtn.setOnClickListener(::handleCancelClick)
        ThemeColors.applyTheme(addBtn)
    }

    companion object HolderFactory : ViewBinder<AddresseeHolder>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(R.layout.component_ask_question_addressee, parent, false)
        }

        override fun bind(v: View): AddresseeHolder {
            return AddresseeHolder(
                v,
                addBtn = v.findViewById(R.id.add_addressee_btn),
                cancelBtn = v.findViewById(R.id.cancel),
                addresseeWrapper = v.findViewById<FrameLayout>(R.id.addressee_wrapper)
            )
        }
    }

    private fun handleAddClick(view: View) {
        onAddClick.invoke()
    }

    private fun handleCancelClick(view: View) {
        onCancelClick.invoke()
    }
}
