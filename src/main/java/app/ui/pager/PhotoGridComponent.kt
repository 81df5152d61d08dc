/*
 * Shows a gallery's media in a four-column staggered grid split into date sections, and lets the
 * user add images. Items come from GalleryGenerator and are sorted newest first only for date
 * galleries. Tapping an item posts a photos action. Adding a photo follows this path: the add
 * button calls onAddPhotoClick, the picker result reaches onImagePickSuccess, uploader callbacks
 * are registered, and then the files are added. Each finished upload appends its entity and
 * refreshes the list. After the last one, the progress indicator is hidden, the title is set and
 * the loader is cleared.
 */
package app.ui.pager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.action2.ActionFactory
import app.agenda.ListComponent
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.component.factory.FullComponentFactory
import app.component.factory.SimpleComponentFactory
import app.entity5.Entity
import app.entity5.Query
import app.errorlog.ErrorLog
import app.event.list.BaseListItem
import app.gallery.GalleryItem
import app.json.BadgeUtils
import logging.Logger
import app.options.menu.OptionItem
import app.permissions.PermissionChecker
import app.request.AssetCreateRequest
import app.res.AppResources
import app.res.StringResources
import app.schedule.sections.EntityGroup
import asset.upload.AssetLoadProcessVm2
import asset.upload.AssetUploader
import asset.upload.DataLoaderHolder
import image.picker.ImageFilesResult
import image.picker.ImagePickerI
import io.reactivex.android.schedulers.AndroidSchedulers
import sort.SortFactory

class PhotoGridComponent(obj: Query, parent: BaseComponent?): ListComponent(obj, parent), DataLoaderHolder {

    private val galleryData = GalleryItem(obj.entity)
    private val assetLoaderState = AssetUploader.HELPER.create(galleryData)
    /**
     * The same object as assetLoaderState, typed as AssetUploader. Both getDataLoader and the
     * completion callback use it.
     */
    private val loader: AssetUploader = assetLoaderState

    override fun getDataLoader() = loader

    override fun isItemSelectable(listItem: BaseListItem): Boolean {
        // The tapped entity and all current items are passed along, and true is always returned.
        postAction(ActionFactory.instance.photosAction(listItem.getEntity(), getEventHub().getItems()))
        return true
    }

    override fun createComponent(itemObj: Query): BaseListItem {
        // The four media types use the simple factory. Every other type uses the full factory.
        return when(itemObj.getType()) {
            "image",
            "video",

            "assetImage",
            "assetVideo" -> SimpleComponentFactory().createComponent(itemObj, this)

            else -> FullComponentFactory().createComponent(itemObj, this)
        }
    }

    override fun createLayoutManager(ctx: Context): RecyclerView.LayoutManager {
        return StaggeredGridLayoutManager(4, layoutOrientation)
    }

    override fun groupDataEntity(data: List<Entity>): List<EntityGroup> {
        // The current activity is the context used for the header strings.
        return DateSectionGrouper(getCurrentActivity2()).group(data)
    }

    override fun createModelFlow(): CollectionSource {
        return GeneratedCollection.create(this, generator = GalleryGenerator(this))
            .apply {
                // Galleries that are not DATE type keep the generator's order.
                if(galleryData.galleryType == GalleryItem.GalleryType.DATE) {
                    setSorter(SortFactory.byDateDescending())
                }
            }
    }

    override fun createFilterButtons(): List<OptionItem> {
        // listOfNotNull drops the null entry, so the plus button is added only when adding is
        // allowed.
        return super.createFilterButtons() + listOfNotNull(
            if(canAddImages())OptionItem.create(AppResources.ic_plus, ::onAddPhotoClick) else null
        )
    }

    // An explicit override parameter wins over the gallery permission
    private fun canAddImages(): Boolean {
        // A true or false override decides directly. Only a null override falls through to the
        // permission check.
        return viewObj.getBooleanOrNull("PARAM_OVERRIDE_SHOW_ADD_BUTTON")
            ?: PermissionChecker.instance.allowsEntityFunction(galleryData.getEntity(), "canAddImageToGallery")
    }

    private fun onAddPhotoClick() {
        val activity = getCurrentActivity2()
        val disposable = ImagePickerI.pickGeneral(activity)
            .observeOn(AndroidSchedulers.mainThread())
            .map { it as ImageFilesResult }
            .subscribe(::onImagePickSuccess, ::onImagePickError)
        // Registers the subscription with the component's composite.
        addToComposite(disposable)
    }

    private fun onUploadsComplete() {
        setTitleResId(StringResources.all_images_are_uploaded)
    }

    private fun onPickErrorHandler(error: Throwable) {
        Logger.report(this, error)
    }


    companion object {
        /**
         * Builds the grid's query from the gallery entity and its children's entities. The
         * override flag is stored as given, including null.
         */
        fun createListEntity(gallery: GalleryItem, overrideShowAddBtn: Boolean?): Query {
            return Query().apply {
                setType("GALLERY_PHOTO_LIST_COMPONENT")
                setEntity(gallery.getEntity())
                val ents = getEntitiesRaw()
                ents.addAll(gallery.getChildren2().map { it.getEntity() })
                putValue("PARAM_OVERRIDE_SHOW_ADD_BUTTON", overrideShowAddBtn)
            }
        }
    }

    private fun onImageLoaded(process: AssetLoadProcessVm2) {
        // Throws if the finished process has no entity wrapper.
        val ent = process.getEntityWrapper()!!.getEntity()
        // The uploaded entity is appended to the raw entities before the refresh, so it shows up
        // in the grid.
        viewObj.getEntitiesRaw().add(ent)
        refreshModel()
    }
    private fun onImagePickSuccess(result: ImageFilesResult) {
        BadgeUtils.instance.showContentProgress()
        // All callbacks are registered before addFiles, so they are in place once processing
        // starts.
        getDataLoader().setOnProcessUpdated(::onImageLoaded)
        getDataLoader().setOnProcessError { process, throwable ->
            onPickErrorHandler(throwable)
        }
        getDataLoader().setOnAllAssetsLoaded {
            BadgeUtils.instance.hideContentProgress()
            onUploadsComplete()
            // Runs after the progress indicator is hidden and the title is set.
            loader.clear()
        }
        // Picked files with a null uri are skipped.
        val list = result.files.mapNotNull{ it.uri }
        getDataLoader().addFiles(list, AssetCreateRequest.AssetType.IMAGE)
    }


    private fun onImagePickError(e: Throwable) {
        ErrorLog.error(e)
        Logger.report(this, e)
    }
}
