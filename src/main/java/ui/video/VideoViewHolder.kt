/*
 * Holds the video set row: it binds itself into the layout, and the row is never recycled.
 * attachAdapter routes clicks on video set items to a dossier action and shows the adapter in the
 * row's RecyclerView.
 */
package ui.video

import app.action.ActionHandler
import app.action2.ActionFactory
import app.component.BaseComponent
import app.databinding.ViewVideoSetListBinding
import app.recycler.BindingHolder
import app.recycler.Model
import videoset.VideoSetItemAdapter

class VideoViewHolder(
    private val component: BaseComponent,
    binding: ViewVideoSetListBinding,
) : BindingHolder<Unit, ViewVideoSetListBinding>(binding) {

    init {
        binding.setHolder(this)
        // The holder is kept out of the RecyclerView recycle pool.
        setIsRecyclable(false)
    }

    fun attachAdapter(videoAdapter: com.mikepenz.fastadapter.adapters.ItemAdapter<Model<*, *>>) {
        // The adapter is shared, so each attach replaces the listener with one tied to this
        // holder's component. If fastAdapter is null, no listener is set.
        videoAdapter.fastAdapter?.onClickListener = { v, adapter, item, position ->
            if (item is VideoSetItemAdapter) {
                onVideoClicked(item)
            } else {
                // Returning false leaves clicks on other item types unhandled.
                false
            }
        }
        binding.recyclerView.setAdapter(videoAdapter.fastAdapter)
    }

    private fun onVideoClicked(item: VideoSetItemAdapter): Boolean {
        // The dossier action is built from the clicked set's title and id and run against the
        // current activity.
        ActionHandler.handleAction(
            component.getCurrentActivity2(),
            ActionFactory.instance.dossierAction(item.videoSet.title, item.videoSet.id)
        )
        return true
    }
}
