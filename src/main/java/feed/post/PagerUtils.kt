package feed.post

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Settings for the list inside a media pager.
 */
object PagerUtils {

    /** The RecyclerView a ViewPager2 keeps its pages in. */
    fun recyclerOf(pager: ViewPager2): RecyclerView = pager.getChildAt(0) as RecyclerView

    /** Paging past the first or last picture shows no overscroll glow. */
    fun configure(recycler: RecyclerView) {
        recycler.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
