/*
 * Keeps its own copy of the photo list and pushes it to the bound PhotoFlowView in two cases: when
 * a view is bound, and when setPhotos replaces the list. A list set before binding is therefore
 * shown once a view arrives.
 */
package photogrid

import app.ui.list.BaseItemAdapter
import java.io.File

class PhotoGridPresenter: BaseItemAdapter<PhotoFlowView>(PhotoFlowView.Factory) {

    private val photos = mutableListOf<File>()

    override fun onViewBound(v: PhotoFlowView) {
        super.onViewBound(v)
        pushPhotosToView()
    }

    fun setPhotos(photos: List<File>) {
        this.photos.clear()
        this.photos.addAll(photos)

        pushPhotosToView()
    }

    private fun pushPhotosToView() {
        // When no view is bound this does nothing. The list stays stored for onViewBound to push
        // later.
        viewHolder()?.bindPhotos(photos)
    }

}
