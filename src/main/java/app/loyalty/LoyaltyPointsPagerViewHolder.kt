/*
 * Hosts the loyalty points pager: a RecyclerView that snaps one page at a time, with left and
 * right arrow views that dim at either end. The init block puts a FastAdapter over itemAdapter and
 * adds a click hook that forwards to onPageSelected. It also adds a scroll listener that calls
 * updateArrows with the snapped index once scrolling goes idle. bindPoints replaces the items and
 * shows the arrows only when there is more than one page.
 */
package app.loyalty

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.pager.IndexListener
import app.pager.ScrollListener
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.base.BaseViewHolder
import app.view.setVisible
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil

class LoyaltyPointsPagerViewHolder(
    root: View,
    private val pager: RecyclerView,
    private val arrowLeft: View,
    private val arrowRight: View
) : BaseViewHolder(root) {

    /**
     * Defaults to a no-op so that clicks before a callback is assigned do nothing. The click hook
     * reads this field at click time, so assigning it after construction still takes effect.
     */
    var onPageSelected: (LoyaltyPointsItem) -> Unit = NoOpPageListener
    private val itemAdapter = ItemAdapter<LoyaltyPointsItem>()

    init {

        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(pager)
        val fastAdapter: FastAdapter<LoyaltyPointsItem> = FastAdapter.with(itemAdapter)
        fastAdapter.addEventHook(
            LoyaltyPointsClickHandler
            { onPageSelected.invoke(it) }
        )
        pager.setAdapter(fastAdapter)
        pager.addOnScrollListener(
            ScrollListener(
                snapHelper,
                ScrollListener.Mode.NOTIFY_ON_SCROLL_STATE_IDLE,
                IndexListener { i -> updateArrows(i) }
            )
        )
        // The pager starts on the first page, so the left arrow starts dimmed.
        arrowLeft.setAlpha(0.3f)
    }

    /**
     * Dims an arrow to 0.3 alpha at its end of the list. With 3 items, index 0 dims the left
     * arrow, index 2 dims the right one, and index 1 leaves both at full alpha.
     */
    private fun updateArrows(i: Int) {
        arrowLeft.setAlpha(if (i == 0) 0.3f else 1f)
        arrowRight.setAlpha(if (i == (itemAdapter.adapterItems.size - 1)) 0.3f else 1f)
    }

    fun bindPoints(vms: List<LoyaltyPointsVm>) {
        // FastAdapterDiffUtil.set compares the new items with the current ones and applies only
        // the differences to itemAdapter.
        FastAdapterDiffUtil
            .set(
                itemAdapter,
                vms.map(::LoyaltyPointsItem)
            )
        arrowLeft.setVisible(vms.size > 1)
        arrowRight.setVisible(vms.size > 1)
    }

    companion object LoyaltyPointsPagerFactory {

        /**
         * Inflates the pager layout without attaching it to parent, then looks up the pager and
         * both arrows by id.
         */
        fun create(ctx: Context, parent: ViewGroup?) =
            LayoutInflater.from(ctx)
                .inflate(LayoutIds.view_loyalty_points, parent, false)
                .run {
                    LoyaltyPointsPagerViewHolder(
                        this,
                        findViewById<RecyclerView>(ResourceIds.pager),
                        findViewById<ImageView>(ResourceIds.arrow_left),
                        findViewById<ImageView>(ResourceIds.arrow_right)
                    )
                }
    }

    private object NoOpPageListener: (LoyaltyPointsItem) -> Unit {
        override fun invoke(p1: LoyaltyPointsItem) {
        }
    }
}
