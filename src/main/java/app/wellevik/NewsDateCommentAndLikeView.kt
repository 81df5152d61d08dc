/*
 * Item view for a news date, a comments link and a like checkbox. Clicks go to replaceable
 * listener lambdas, which do nothing by default, and bind applies a NewsDateCommentAndLikeVm to
 * the three views. The companion inflates the layout and finds the children by id.
 */
package app.wellevik

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.R
import app.ui.list.ItemViewHolder
import paging.bindCommentCheckBox
import paging.getCommentsText
import org.threeten.bp.format.DateTimeFormatter
import app.ui.binding.ViewBinder
import app.view.ViewVisibility

class NewsDateCommentAndLikeView(
        root: View,
        private val dateView: TextView,
        private val commentsView: TextView,
        val likesView: CheckBox
) : ItemViewHolder(root) {

    var commentsClickListener: () -> Unit = {}

    var likeListener: (Boolean) -> Unit = {}

    init {
        commentsView.setOnClickListener { commentsClickListener() }
        // isChecked is read after the click has toggled the box, so the listener receives the new
        // state.
        likesView.setOnClickListener { likeListener(likesView.isChecked) }
    }

    fun bind(vm: NewsDateCommentAndLikeVm) {
        val context = context
        // When likes are hidden, the checkbox is also disabled and not clickable, so a hidden box
        // cannot send a like.
        likesView.isClickable = vm.likesAreVisible
        likesView.isEnabled = vm.likesAreVisible
        ViewVisibility.setShown(likesView, vm.likesAreVisible)

        ViewVisibility.setVisible(commentsView, vm.commentsAreVisible)
        commentsView.text = getCommentsText(context, vm.commentsAmount)

        bindCommentCheckBox(likesView, vm.likesAmount, vm.liked)
        dateView.text = vm.date

    }

    companion object : ViewBinder<NewsDateCommentAndLikeView>() {

        /**
         * Day without padding and the full month name, for example "5 March".
         */
        val dateFormat = DateTimeFormatter.ofPattern("d MMMM")

        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(R.layout.partial_news_date_comment_like, parent, false)
        }

        override fun bind(v: View): NewsDateCommentAndLikeView {
            // The layout must contain a date and a comments TextView and a likes CheckBox under
            // these ids.
            return NewsDateCommentAndLikeView(v, v.findViewById(R.id.date), v.findViewById(R.id.comments), v.findViewById(R.id.likes))
        }
    }
}
