/*
 * Header data for GroupHeaderViewHolder.bind; the logo is a Glide request built later from a
 * Context, or null.
 */
package group.header

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

data class GroupHeaderVm(
	val logoLoader: (Context) -> RequestBuilder<Drawable>?,
	val title: CharSequence?,
	val comment: CharSequence?,
	val link: CharSequence?,
)
