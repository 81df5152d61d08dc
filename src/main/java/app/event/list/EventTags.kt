/*
 * Builds the tag strip of an event row from its related tracks and terms. buildTags does the data
 * part: it resolves the terms' image ids against the entity store in one batch and sorts terms by
 * whether an image was found. bindTags then turns a TagGroups into image and text views inside a
 * FlexboxLayout. Text tags get a background from the entity's hex color and a text color chosen by
 * that color's brightness.
 */
package app.event.list

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import accessfilter.EntityStore
import app.entity5.Entity
import app.json.BadgeUtils
import app.json.ThemeColors
import app.json.loadDrawableEntity
import app.res.ColorIds
import app.res.DimenRes
import app.res.StyleIds
import app.view.dp
import app.view.dpPx
import app.view.setTextOrGone
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout

object EventTags {
  /**
   * Keeps the RGB channels and sets alpha to 130 of 255, about half opacity.
   */
  private fun translucent(colorInt: Int): Int = Color.argb(130, Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt))

  private fun createTagImage(ctx: Context): ImageView {
    // The image is square, with both sides taken from the same dimension, and is tinted with the
    // event header tag color list.
    val tagImageSize = ctx.resources.getDimensionPixelSize(DimenRes.component_list_event_tag_image_size)
    val imageLayoutParams = ViewGroup.MarginLayoutParams(tagImageSize, tagImageSize)
    val tagImageColor = ContextCompat.getColorStateList(ctx, ColorIds.event_header_img_tag_color)
    val image = AppCompatImageView(ctx)
    image.layoutParams = imageLayoutParams
    ImageViewCompat.setImageTintList(image, tagImageColor)
    return image
  }

  private fun createImageTag(ctx: Context, image: Entity): ImageView {
    val image2 = createTagImage(ctx)
    val request = Glide.with(ctx)
    request.loadDrawableEntity(image)
      .into(image2)
    return image2
  }

  private fun textAndColor(entity: Entity): Pair<CharSequence, Int> {
    val name = entity.getString("name")
    val colorHex = entity.getString("colorHEX")
    // A blank colorHEX gives the plain name with white, which createTagView treats as a light
    // background and so picks dark text. Color.parseColor throws IllegalArgumentException for a
    // value it cannot parse.
    return if (colorHex.isBlank()) {
      name to Color.WHITE
    }
    else {
      // The spaces around the name widen the highlighted span beyond the letters.
      val textAndColor = highlightedText(" ${name} ", Color.parseColor(colorHex))
      textAndColor
    }
  }

  private fun createTextTag(ctx: Context, entity: Entity): TextView {
    val pair = textAndColor(entity)
    return createTagView(ctx, pair)
  }

  class TagGroups(
    val tracks: List<Entity>,
    val terms: List<Entity>,
    val termsWithoutImages: List<Entity>,
    val termsWithImages: List<Pair<Entity, Entity>>,
  )

  fun buildTags(entity: Entity): TagGroups {
    val tracks = entity.getRelatedByType("track")
    val terms = entity.getRelatedByType("term")

    val termsHasImages = terms.map { Pair(it, it.getInt("image")) }
    /**
     * Ids of 0 or below mean no image and are left out of the lookup.
     */
    val imageIds = termsHasImages.map { it.second }.filter { it > 0 }
    val images = EntityStore.createWrapper()
      .findEntitiesByIds("image", imageIds)
    val withNoImages = termsHasImages.map { pair ->
      val term = pair.first
      val imageId = pair.second
      val image = images.find { it.id == imageId }
      Pair(term, image)
    }.groupBy { it.second != null }
    val termImages = withNoImages[true]?.map { Pair(it.first, it.second!!) } ?: emptyList()
    val termNoImages = withNoImages[false]?.map { it.first } ?: emptyList()
    return TagGroups(tracks, terms, termNoImages, termImages)
  }

  fun createTagView(ctx: Context, tagTextAndBgColor: Pair<CharSequence, Int>): TextView {
    val (text, bgColor) = tagTextAndBgColor
    val layoutParams = ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    val textColor = bgColor
    val tag = BadgeUtils.createTypefaceTextView(ctx)
    tag.setTextOrGone(text)
    TextViewCompat.setTextAppearance(tag, StyleIds.EventHeaderTextTag)
    tag.layoutParams = layoutParams
    tag.setPadding(2.dp(), 0, 0, 2.dp())
    // Weighted brightness of the background color. Pure red gives 0.299 × 255 ≈ 76, below 186, so
    // the text is white; white gives 255, so the text is dark.
    val grayscale = 0.299 * Color.red(textColor) + 0.587 * Color.green(textColor) + 0.114 * Color.blue(textColor)
    val textDarkColor = if (grayscale > 186.0) ColorIds.text_dark_primary else android.R.color.white
    tag.setTextColor(ContextCompat.getColor(ctx, textDarkColor))
    return tag
  }

  fun createColoredTag(ctx: Context, text: String, colorInt: Int): TextView {
    val layoutParams = ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    val tag = BadgeUtils.createTypefaceTextView(ctx)
    tag.setTextOrGone(text)
    tag.setBackgroundColor(translucent(colorInt))
    TextViewCompat.setTextAppearance(tag, StyleIds.EventHeaderTextTag)
    tag.layoutParams = layoutParams
    tag.setPadding(4.dpPx(), 2.dpPx(), 4.dpPx(), 2.dpPx())
    tag.setTextColor(ContextCompat.getColor(ctx, ColorIds.text_dark_primary))
    return tag
  }

  fun highlightedText(text: String, colorInt: Int): Pair<CharSequence, Int> {
    val bgColor2 = ThemeColors.withAlpha(colorInt, 0.7f)
    val bgSpan2 = BackgroundColorSpan(bgColor2)
    val text2 = SpannableString(text)
    text2.setSpan(bgSpan2, 0, text.length, 0)
    return Pair(text2, bgColor2)
  }

  fun bindTags(tags: TagGroups, termsAndTracks: FlexboxLayout) {
    // Cleared first so that rebinding a reused layout does not keep earlier tags.
    termsAndTracks.removeAllViews()
    val ctx = termsAndTracks.context
    val tracks = tags.tracks
    val terms = tags.terms
    val termImages = tags.termsWithImages
    val termNoImages = tags.termsWithoutImages
    val tagViews = mutableListOf<View>()
    // True when there is exactly one tag in total and that tag is a term with an image; only then
    // are both its image and its name shown.
    val hasBadges = tracks.size + terms.size == 1 && termImages.isNotEmpty()
    if (hasBadges) {
      val (term, image) = termImages[0]
      tagViews += createImageTag(ctx, image)
      tagViews += createTextTag(ctx, term)
    }
    else {
      // Otherwise terms with images show only the image, followed by text tags for terms without
      // images and then for tracks.
      val tagImages = termImages.map { (_, image) -> createImageTag(ctx, image) }
      val tagTexts = (termNoImages + tracks).map { term -> createTextTag(ctx, term) }
      val tagsAndImages = tagImages + tagTexts
      tagViews += tagsAndImages
    }
    // The parent must give this layout MarginLayoutParams, or the cast throws.
    val lp = termsAndTracks.layoutParams as ViewGroup.MarginLayoutParams
    lp.bottomMargin = if (tagViews.isNotEmpty()) 8.dpPx() else 0
    for (tagView in tagViews) termsAndTracks.addView(tagView)
    termsAndTracks.visibility = if (tagViews.isEmpty()) View.GONE else View.VISIBLE
  }
}
