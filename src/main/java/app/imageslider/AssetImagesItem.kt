/*
 * Builds a section that shows the current entity's asset images as slides under a title and opens
 * a photo screen when one is tapped. The constructor reads the title and images once from
 * currentEntity. createView inflates the holder and wires its own FastAdapter, and onBindView then
 * fills that adapter and sets the title and visibility. createView must run before onBindView,
 * because the lateinit view is only assigned there.
 */
package app.imageslider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action2.ActionFactory
import app.norsalix.AssetSlideItem
import app.component.ViewComponent
import app.entity5.Entity
import app.launcher.ActivityLauncher
import app.media4.ImageAttachment
import app.place.BaseSection
import app.res.StringResources
import app.view.ViewVisibility
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

class AssetImagesItem : BaseSection {
    private lateinit var view: AssetImagesSliderViewHolder

    private val title: String?
    private val images: List<Entity>

    constructor(parentComponent: ViewComponent) : super(parentComponent) {
        val assetImages = currentEntity.groupByRelation("assetImage")
        // the relation's own key means no custom title was given
        title = assetImages.keys.firstOrNull()
                ?.takeUnless { it == "assetImage" }
        // With no group, this falls back to an empty list, so hasContent reports false.
        images = assetImages.values.firstOrNull() ?: ArrayList()
    }

    private val images_: ItemAdapter<AssetSlideItem> = ItemAdapter<AssetSlideItem>()

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        view = AssetImagesSliderViewHolder.Creator.inflate3(ctx, parent)
        val fastAdapter = FastAdapter.with(images_)
        fastAdapter.onClickListener = { _, _, item, _ ->
            showImageDetail(item.model)
            false
        }
        // This replaces the adapter the holder set in its init block, so this section does not use
        // the holder's own click hook or onImageClick.
        view.list.adapter = fastAdapter
        setRoot(view.requireRootView())
        return root
    }

    override fun hasContent(): Boolean {
        return !images.isEmpty()
    }

    override fun onBindView(v: View) {
        super.onBindView(v)
        val activity = parentComponent.context
        val vms = images
                .map { ImageAttachment(it) }
                .map { AssetSlideItem(it) }
        images_.set(vms)
        // A null title falls back to the attractions string.
        view.titleView.text = title ?: activity.getString(StringResources.attractions)
        ViewVisibility.setVisible(view.requireRootView(), vms.isNotEmpty())
    }

    private fun showImageDetail(viewModel: ImageAttachment) {
        ActivityLauncher.launchFrom(ActionFactory.photosAction(viewModel.entity, images), parentComponent)
    }
}
