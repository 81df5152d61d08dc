/*
 * A text part that shows its title next to an icon loaded from a drawable resource id. The icon is
 * tinted with the secondary dark text color.
 */
package richtext

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.component.ViewComponent
import app.res.ColorIds
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import ui.transform.TintTransform

class IconTextPart(
    parentComponent: ViewComponent,
    private val drawable: Int,
    private val title: String
) : TextPart(parentComponent) {

    override fun getText(): String? {
        return title
    }

    override fun loadDrawable(ctx: Context): RequestBuilder<Drawable> {
        val d1 = ContextCompat.getColor(ctx, ColorIds.text_dark_secondary)
        // TextPart.render loads this request into the text view's start compound drawable.
        return Glide.with(ctx).load(drawable)
            .apply(RequestOptions().transform(TintTransform(d1)))
    }

}
