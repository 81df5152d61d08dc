/*
 * Attaches a click hook to the only-mine checkbox in the comments count header and reports the
 * checkbox's state after each click.
 */
package ui.items

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentsHeaderBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import comments.CommentsCountHeaderAdapter
import comments.CommentsCountHeaderViewHolder

/**
 * Click hook for the My Comments checkbox of the comments header.
 */
class MyCommentsCheckItem(
  private val onMyCommentsChanged: (Boolean) -> Unit
) : ClickEventHook<CommentsCountHeaderAdapter>() {
  override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
    // Other view holders yield null, so the hook attaches to no view there.
    return ((viewHolder as? CommentsCountHeaderViewHolder)?.binding as CommentsHeaderBinding?)
      ?.onlyMyCheckBox
  }

  override fun onClick(
    v: View,
    position: Int,
    fastAdapter: FastAdapter<CommentsCountHeaderAdapter>,
    item: CommentsCountHeaderAdapter
  ) {
    // A CheckBox toggles before its click listener runs, so this is the new state. A view that is
    // not a CheckBox reports false.
    onMyCommentsChanged((v as? CheckBox)?.isChecked ?: false)
  }
}
