/*
 * Holds the title and list views of the image slider and binds an ImagesSliderVm into its own
 * FastAdapter. The init block attaches the adapter and a click hook on each slide's card view,
 * which passes the tapped item to the replaceable onImageClick callback. bindContent then swaps in
 * the items, sets the title and shows the root only when there are items.
 */
package app.imageslider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.norsalix.AssetSlideItem
import app.norsalix.AssetSlideViewHolder
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import app.view.ViewVisibility
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class AssetImagesSliderViewHolder(root: View,
                                  val titleView: TextView,
                                  list: RecyclerView
) : ItemViewHolder(root) {
    val list: RecyclerView = list

    private val adapter = ItemAdapter<AssetSlideItem>()

    init {
        val fastAdapter = FastAdapter.with(adapter)
        fastAdapter.addEventHook(object : ClickEventHook<AssetSlideItem>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                // Only AssetSlideViewHolder rows expose a card view, so other holders return null
                // and get no click listener.
                val binding = if (viewHolder is AssetSlideViewHolder) {
                    viewHolder
                } else null
                return binding?.binding?.cardView
            }

            override fun onClick(
                    v: View,
                    position: Int,
                    fastAdapter: FastAdapter<AssetSlideItem>,
                    item: AssetSlideItem) {
                onImageClick(item)
            }
        })

        list.adapter = fastAdapter
    }

    /**
     * The callback is read at click time, so assigning it after construction takes effect. The
     * default ignores clicks.
     */
    var onImageClick: (AssetSlideItem) -> Unit = { }

    fun bindContent(vm: ImagesSliderVm?) {
        val items = vm?.items ?: emptyList()
        adapter.set(vm?.items ?: emptyList())
        // A null model or a null title uses the attractions string, while an empty title is kept
        // as it is.
        ViewVisibility.setText(titleView, vm?.title ?: getString(StringResources.attractions))
        requireRootView().isVisible = (!items.isEmpty())
    }

    companion object Creator : ViewBinder<AssetImagesSliderViewHolder>() {
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            // Because attachToRoot is false, the inflated view itself is returned rather than the
            // parent.
            return LayoutInflater.from(ctx).inflate(LayoutIds.asset_images_slider, parent, false)
        }

        override fun bind(v: View): AssetImagesSliderViewHolder {
            return AssetImagesSliderViewHolder(
                    v,
                    v.findViewById(ResourceIds.title),
                    v.findViewById(ResourceIds.list)
            )
        }
    }
}
