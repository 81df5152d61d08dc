/*
 * Wraps one SynopsisFragment as a recycler row and hands binding to VideoSetViewHolder. The holder
 * reads this item's component, model, expanded flag and onExpand stream to draw the row and
 * animate it.
 */
package video.setlist

import android.view.View
import io.reactivex.Observable
import app.state.MutableListState
import app.component.BaseComponent
import app.res.LayoutIds
import app.recycler.ModelItem
import app.synopsis.SynopsisFragment

class VideoSetListItem(private val component: BaseComponent, model: SynopsisFragment) : ModelItem<SynopsisFragment, VideoSetViewHolder>(model) {

    override val layoutRes: Int = LayoutIds.view_video_set_list_item

    var isExpanded = false
        private set

    private val expandSubject = MutableListState.create<Boolean>()
    val onExpand: Observable<Boolean>
        get() = expandSubject.hide()

    override fun bind(holder: VideoSetViewHolder, payloads: List<Any>) {
        super.bind(holder, payloads)
        // Runs after the base bind so the holder sets itself up from this item.
        holder.onBind(this)
    }

    override fun createViewHolder(v: View): VideoSetViewHolder {
        return VideoSetViewHolder.Formatter.format(v)
    }

    /**
     * Equality is by identity, so two items over equal models still count as different rows.
     */
    override fun equals(other: Any?): Boolean = this === other

    fun getComponent(): BaseComponent {
        return component
    }
}
