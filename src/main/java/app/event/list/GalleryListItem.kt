/*
 * Gallery card row that shows a GalleryItem's title and loads its preview image with Glide, with a
 * spinner as placeholder. Unlike the base row it takes a single column in a staggered grid, so
 * cards can sit side by side. A click opens the gallery content along with its title.
 */
package app.event.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.action2.ActionFactory
import app.component.BaseComponent
import app.databinding.CardItemBinding
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.gallery.GalleryItem
import app.json.StandardImage
import app.json.loadStandardImage
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import app.ui.widget.RefreshSpinner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GalleryListItem(
  obj: EntryObject<*, *>,
  parent: BaseComponent?
) : BaseListItem(obj, parent) {
  /**
   * Created once per row, when the row is constructed.
   */
  private val gallery = GalleryItem(entity)
  override fun bindData(
    ctx: Context,
    parentHolder: BaseViewHolder,
    bundle: Bundle?,
    highlight: Boolean
  ) {
    super.bindData(ctx, parentHolder, bundle, highlight)
    val binding = parentHolder.typedBinding as CardItemBinding
    // Hands this row to the layout's data-binding variable.
    binding.item = this
    binding.title.text = gallery.title
    Glide.with(ctx)
      .load(gallery.previewUrl2)
      .apply(RequestOptions().placeholder(RefreshSpinner(ctx)))
      .loadStandardImage(ctx, StandardImage.COMPANY_LOGO)
      .into(binding.time)
  }

  override fun createAction(): ActionObject? {
    return ActionFactory.contentAction(gallery.entity, gallery.title, "content")
  }

  override fun createItemView(context: Context, parent: ViewGroup?): View {
    return LayoutInflater.from(context).inflate(LayoutIds.component_gallery_list_item, parent, false)
  }

  override fun applyLayoutParams(
    root: View,
    slp: StaggeredGridLayoutManager.LayoutParams
  ) {
    // Leaves full span off so the card fills one column instead of the whole row.
    slp.isFullSpan = false
    root.layoutParams = slp
  }
}
