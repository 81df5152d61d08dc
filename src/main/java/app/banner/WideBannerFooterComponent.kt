/*
 * Shows footer banners as a horizontally snapping list, one WideBannerItem per entity.
 * proceedDataFlowChain fills the shared adapter on the main thread, and createView binds that
 * adapter to the list. Data that arrives before the view exists is still kept in the adapter.
 * createView sizes the list from "height" or "ratio" and falls back to a 6.84 ratio. A tap
 * dispatches the banner entity's action.
 */
package app.banner

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.PagerSnapHelper
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.component.ScreenComponent
import app.databinding.ListContainerBinding
import app.entity5.Entity
import app.entity5.EntryObject
import app.paging.inflater
import app.res.LayoutIds
import app.view.toPx
import entitylist.EntityListComponent

class WideBannerFooterComponent(obj: EntryObject<*, *>, parent: BaseComponent?) :
    EntityListComponent(obj, parent) {

    /**
     * Assigned only in createView, so reading it before the view is created throws.
     */
    private lateinit var binding: ListContainerBinding
    /**
     * Created along with the component and outlives any single view, so the list it holds is
     * reused if the view is created again.
     */
    private val adapter = com.mikepenz.fastadapter.adapters.ItemAdapter<WideBannerItem>()

    companion object {}

    override fun createModelFlow(): CollectionSource {
        return GeneratedCollection.create(this, maybeFiltersFlow = null)
    }

    override fun proceedDataFlowChain(entities: List<Entity>): io.reactivex.Completable {
        // Items are swapped on the main thread because the adapter feeds a RecyclerView. The whole
        // list is replaced each time, not merged.
        return io.reactivex.Single.just(entities)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { adapter.setNewList(entities.map { WideBannerItem(it) }) }
            .ignoreElement()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val layoutres: Int = LayoutIds.component_footer_wide_banner
        val footerBinding = DataBindingUtil.inflate<ListContainerBinding>(
            ctx.inflater,
            layoutres,
            parent,
            false
        )

        binding = footerBinding
        footerBinding.viewModel = this

        var height: Float? = componentObject.getFloatOrNull("height")
        var ratio: Float? = componentObject.getFloatOrNull("ratio")

        timber.log.Timber.d("FooterComponent height=$height and ratio=$ratio")

        // Provide default ratio if both parameters are empty
        if ((height == null || height == 0.0F) && (ratio == null || ratio == 0.0F)) {
            timber.log.Timber.e("FooterComponent has no dimensions. Ratio set to default=6.84")
            ratio = 6.8400000f
        }
        (footerBinding.list.layoutParams as ConstraintLayout.LayoutParams).apply {
            // a non-zero height takes priority over ratio, and dimensionRatio is cleared so it cannot resize
            // a fixed height. With ratio 6.84, a 684px-wide list becomes 100px tall.
            when {
                height != null && height != 0.0F -> {
                    this.height = height!!.toInt().toPx()
                    dimensionRatio = null
                }
                ratio != null -> {
                    this.height = 0
                    dimensionRatio = "$ratio"
                }
            }
        }

        // Each fling settles on a single banner instead of stopping between items.
        PagerSnapHelper().attachToRecyclerView(footerBinding.list)

        footerBinding.list.adapter = com.mikepenz.fastadapter.FastAdapter.with(adapter).apply {
            onClickListener = { _, _, item, _ ->
                // Click action
                item.entity.action?.let {
                    if (parentComponent is ScreenComponent) {
                        // This key differs from the "from_menu" key used by ListFooterComponent.
                        it.setValue("IS_FROM_MENU", true)
                    }
                    dispatchAction(it)
                }
                true
            }
        }

        // Only footers nested below another component get a white background. Under a screen, the
        // layout's own background stays.
        if (parentComponent !is ScreenComponent) {
            footerBinding.root.setBackgroundColor(Color.WHITE)
        }
        return footerBinding.root
    }
}
