/*
 * Holds what a group row shows (name, comment and a Glide logo request) and writes them into a
 * TitleImageBinding. The companion builds the logo request. Glide loads the group's logo URL with
 * a circle crop. A letter drawable, colored from the group id, is shown while loading and when
 * loading fails.
 */
package app.groups

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.booking.OrganizationInfo
import app.databinding.TitleImageBinding
import app.drawable.LetterDrawable
import app.info.AppInfoSource
import app.json.ShareHelper
import app.view.ViewVisibility
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

data class ListGroupVm(
    val name: String,
    val comment: String,
    val requestBuilder: RequestBuilder<Drawable>?) {

    fun bind(binding: TitleImageBinding) {
        with(binding) {
            // buildIcon returns null only for a null group, so rows made by fromGroup always show
            // the image view.
            imageView.visibility = if (requestBuilder != null) View.VISIBLE else View.GONE
            requestBuilder?.into(imageView)

            ViewVisibility.bindText(firstText, this@ListGroupVm.name)
            ViewVisibility.bindText(secondText, this@ListGroupVm.comment)
        }
    }

    companion object {

        fun createLogo(ctx: Context, group: OrganizationInfo?): RequestBuilder<Drawable>? = buildIcon(ctx, group)

        fun fromGroup(ctx: Context, group: OrganizationInfo): ListGroupVm {
            return ListGroupVm(group.name, group.comment, ListGroupVm.buildIcon(ctx, group))
        }

        fun buildIcon(ctx: Context, group: OrganizationInfo? = null): RequestBuilder<Drawable>? = group?.let {
            // First character of the name in upper case, for example "orchid" gives "O". An empty
            // name gives null.
            val firstLetter = group.name.firstOrNull()?.toString()?.uppercase()
            val placeholderColor = ShareHelper.getInstanceBubbleColor(group.id)
            val placeholderDrawable = LetterDrawable.builder()
                    .apply {
                        startConfig().apply {
                            setTextColor(Color.WHITE)
                            beginStyle()
                            setTypeface(ResourcesCompat.getFont(ctx, AppInfoSource.DEFAULT.appInfo.getFontName(ctx)))
                            endConfig()
                        }
                    }
                    .build(firstLetter, placeholderColor)

            // The same letter drawable is used as both placeholder and error image, so a missing
            // or broken logo URL still shows the letter bubble.
            Glide.with(ctx).load(group.logoImageUrl).apply(RequestOptions.circleCropTransform().placeholder(placeholderDrawable).error(placeholderDrawable))
        }
    }

}
