/*
 * A gallery list component laid out as a two-column staggered grid. Its list view is a
 * GroupedListAdapter that calls this component's grouping, mapping and decoration methods by
 * reference. An asset uploader created for the gallery serves as its data loader.
 */
package app.ui.pager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.agenda.ListComponent
import app.component.BaseComponent
import app.component.factory.SimpleComponentFactory
import app.entity5.Query
import app.gallery.GalleryItem
import app.list.component.ListViewComponent
import asset.upload.AssetUploader
import asset.upload.DataLoaderHolder

class GroupedListComponent(obj: Query, parent: BaseComponent?):
    ListComponent(obj, parent), DataLoaderHolder {

    private val galleryData = GalleryItem(obj.entity)
    /**
     * Created once per component, so getDataLoader always returns this same uploader.
     */
    private val dataLoader = AssetUploader.create(galleryData)



    override fun createHowToListView(): ListViewComponent = GroupedListAdapter(this, ::groupDataEntity, ::mapEntitiesToComponents, ::computeItemDecorations)
    override fun getDataLoader(): AssetUploader = dataLoader

    override fun createComponent(itemObj: Query) = SimpleComponentFactory().createComponent(itemObj, this)
    override fun createLayoutManager(ctx: Context): RecyclerView.LayoutManager {
        return StaggeredGridLayoutManager(2, layoutOrientation)
    }


    companion object
}
