/*
 * Attaches a click hook to the question view in the comments count header and calls the callback
 * on each click, ignoring position and item.
 */
package ui.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentsHeaderBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import comments.CommentsCountHeaderAdapter
import comments.CommentsCountHeaderViewHolder

/**
 * Click hook for the question icon of the comments header.
 */
class QuestionItem(
  private val onQuestionClick: () -> Unit
) : ClickEventHook<CommentsCountHeaderAdapter>() {
  override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
    // Other view holders yield null, so the hook attaches to no view there.
    return ((viewHolder as? CommentsCountHeaderViewHolder)?.binding as CommentsHeaderBinding?)
      ?.question
  }

  override fun onClick(
    v: View,
    position: Int,
    fastAdapter: FastAdapter<CommentsCountHeaderAdapter>,
    item: CommentsCountHeaderAdapter
  ) {
    onQuestionClick()
  }
}
