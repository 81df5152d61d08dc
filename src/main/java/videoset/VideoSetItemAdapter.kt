/*
 * List item that wraps one video set model, names its layout, and creates and binds its view
 * holder. Each created row is sized against the screen width.
 */
package videoset

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.databinding.DetailBinding
import app.recycler.ModelItem
import app.res.LayoutIds
import video.set.VideoSetListVm as VideoSetItem

class VideoSetItemAdapter(val videoSet: VideoSetItem) : ModelItem<VideoSetItem, VideoSetViewHolder>(videoSet) {
    private val layoutId = LayoutIds.view_video_set_item

    override fun getLayoutId() = this.layoutId

    override fun bind(holder: VideoSetViewHolder, payloads: List<Any>) {
        super.bind(holder, payloads)
        holder.bind(this, payloads)
    }

    override fun createViewHolder(v: View): VideoSetViewHolder {
        // Throws if the view carries no data binding for this layout.
        val binding = DataBindingUtil.bind<DetailBinding>(v)!!
        val layoutParams = binding.root.layoutParams
        val display = (v.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        // Width is the screen width divided by 2.2, so a 1080 pixel screen gives 490 and a bit
        // over two items fit across.
        layoutParams.width = (size.x / 2.2F).toInt()
        return VideoSetViewHolder(binding)
    }

    // Any two items are treated as equal
    override fun equals(other: Any?): Boolean {
        return true
    }
}
