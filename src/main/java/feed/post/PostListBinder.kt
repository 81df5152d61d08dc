package feed.post

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Settings for a channel's post list.
 */
object PostListBinder {

    /** Updated posts are redrawn in place, without the change cross-fade. */
    fun bind(list: RecyclerView) {
        (list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }
}
