/*
 * A single list row that shows available video dossiers as a nested horizontal list. A VideoPager
 * loads the dossiers, and the row subscribes to its stream when it is built. Each emission is
 * mapped to VideoSetItem values, wrapped in item adapters and put into one shared ItemAdapter.
 * Each view holder this model binds gets that adapter attached. It then shows the current items
 * and forwards clicks.
 */
package ui.video

import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import api.model.ServerDossier
import api.response.ListResponse
import app.component.BaseComponent
import app.databinding.ViewVideoSetListBinding
import app.recycler.Model
import app.res.LayoutIds
import videoset.VideoSetItemAdapter
import video.set.VideoSetListVm as VideoSetItem

class VideoListAdapter(private val component: BaseComponent) : Model<Unit, VideoViewHolder>(Unit) {

    /**
     * One inner adapter per model, wrapped in its FastAdapter, shared by every view holder this
     * model binds.
     */
    private val itemAdapter = com.mikepenz.fastadapter.adapters.ItemAdapter<Model<*, *>>()
        .also { com.mikepenz.fastadapter.FastAdapter.with(it) }
    /**
     * The pager starts producing data for the init block below, which subscribes in the
     * constructor.
     */
    private val pager = VideoPager(component)

    init {
        // Each loaded page of dossiers is turned into video set items for the inner list
        pager.getDataStream()
            .map { it.data as ListResponse<ServerDossier> }
            .map { it.data }
            .map { list ->
                list.map { VideoSetItem(it.id, Uri.parse(it.data.imageUrl), it.title) }
            }
            .subscribe({ showItems(it) }, timber.log.Timber::e)
    }

    override val layoutRes = LayoutIds.view_video_set_list

    private fun showItems(list: List<VideoSetItem>) {
        // set replaces the whole inner list with this emission instead of appending to it.
        itemAdapter.set(list.map { VideoSetItemAdapter(it) })
    }

    override fun getLayoutId(): Int {
        return layoutRes
    }

    override fun createViewHolder(v: View): VideoViewHolder {
        // The view must have been inflated from the binding layout, or the !! throws.
        val binding: ViewVideoSetListBinding = DataBindingUtil.bind(v)!!
        return VideoViewHolder(component, binding)
    }

    override fun bindViewHolder(holder: VideoViewHolder, payloads: List<Any>) {
        super.bindViewHolder(holder, payloads)
        // Each bind attaches the shared adapter again, so a newly bound holder shows the items
        // that are already loaded.
        holder.attachAdapter(itemAdapter)
    }

    override fun equals(other: Any?): Boolean {
        // Any two VideoListAdapter instances compare equal, so list diffing treats them as the
        // same row.
        return this === other || other is VideoListAdapter
    }
}
