/*
 * Adapts a slider holder to a list, rendering the images held in an AssetImageStore and launching
 * a photo screen on tap. Images arrive through updateEntity, which replaces the store's list.
 * Every render reads the store, so a render before the holder is bound is skipped, and onViewBound
 * renders again.
 */
package app.imageslider

import android.app.Activity
import app.action2.ActionFactory
import app.norsalix.AssetSlideItem
import app.entity5.Entity
import app.launcher.ActivityLauncher
import app.media4.ImageAttachment
import app.ui.list.BaseItemAdapter

class AssetImagesPresenter(private val activity: Activity, private val interactor: AssetImageStore) : BaseItemAdapter<AssetImagesSliderViewHolder>(AssetImagesSliderViewHolder.Creator) {
    override fun onViewBound(holder: AssetImagesSliderViewHolder) {
        super.onViewBound(holder)
        holder.onImageClick = ::onImageAssetClick
        renderSlider()
    }

    fun updateEntity(item: Entity) {
        interactor.images = extractImages(item)
        renderSlider()
    }

    private fun extractImages(item: Entity?): List<Entity> {
        val images = item?.groupByRelation("assetImage")
                ?.values
                ?.firstOrNull()
        // A null entity or a missing image group yields an empty list, which hides the slider.
        return images ?: ArrayList()
    }

    private fun renderSlider() {
        val images = interactor.images
        val vm = images?.map { ImageAttachment(it) }
                ?.map { AssetSlideItem(it) }
                ?.let {
                    ImagesSliderVm(
                            title = "",
                            items = it
                    )
                }
        holder?.bindContent(vm)
    }

    private fun onImageAssetClick(item: AssetSlideItem) {
        ActivityLauncher.launch(
                ActionFactory.photosAction(
                        item.model.entity,
                        checkNotNull(interactor.images)
                ),
                activity
        )
    }

    companion object Factory {
        fun create(activity: Activity): AssetImagesPresenter {
            return AssetImagesPresenter(
                    activity,
                    AssetImageStore(null))
        }
    }
}
