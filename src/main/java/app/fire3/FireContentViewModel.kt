/*
 * Binds one ActData to a FireContentBinding. The title, date, icon, count and comment go into
 * observable fields that the getters expose to the layout. View and like counts are written
 * straight into the binding, and the preview image goes through ActPreviewLoader.
 */
package app.fire3

import androidx.databinding.ObservableInt
import adapter.BindingViewModel
import app.act.ActData
import app.data.CommentData
import app.data.FireDataModel
import app.databinding.FireContentBinding
import app.model3.Act
import app.res.DrawableRes
import error.mapping.DateFormats
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class FireContentViewModel(
  binding: FireContentBinding
) : BindingViewModel<ActData, FireContentBinding>(binding) {

  private val titleText = FireDataModel()
  private val dateText = FireDataModel()
  private val iconRes = ObservableInt()
  private val countText = FireDataModel()
  private val descriptionText = CommentData()

  override fun bindData(data: ActData) {
    super.bindData(data)
    with(titleText) { set(data.getTitle()) }
    with(dateText) { set(formatDate(data)) }
    with(binding) {
      viewCount.setText(data.getViewCount().toString())
      likeCount.setText(data.getLikeCount().toString())
    }
    with(iconRes) { set(resolveIcon(data)) }
    with(countText) { set(formatCount(data)) }
    with(descriptionText) { set(data.getComment()) }
    with(binding) {
      // A new loader is made on every bind, and its load clears the preview's earlier Glide
      // request.
      ActPreviewLoader(root.context)
        .withActData(data)
        .load(binding.preview)
    }
  }

  private fun formatDate(data: ActData): String? {
    return data.getDuration()?.let { duration ->
      val d = (duration.getSeconds() * 1000).toLong()
      val dateFormat = DateFormats.patternFor(d)
      SimpleDateFormat(dateFormat, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
      }.format(d)
    }
  }

  /**
   * The playlist icon shows only for an Act with a non-empty table of contents. Any other data
   * gets the play icon.
   */
  private fun resolveIcon(data: ActData): Int {
    return ((data as? Act)
      ?.getMeta()
      ?.getTableOfContents()
      ?.takeIf { it.size > 0 }
      ?.let { DrawableRes.ic_playlist }
      ?: DrawableRes.ic_act_list_item_play)
  }

  /**
   * Three table entries give "3", and anything else gives null.
   */
  private fun formatCount(data: ActData): String? {
    return ((data as? Act)
      ?.getMeta()
      ?.getTableOfContents()
      ?.takeIf { it.size > 0 }
      ?.let { "${it.size}" })
  }

  fun getDateText() = dateText
  fun getIconRes() = iconRes
  fun getCountText() = countText
  fun getTitleText() = titleText
  fun getDescriptionText() = descriptionText
}
