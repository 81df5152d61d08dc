/*
 * Shows a single divider drawable as one section of a larger view component. The factory loads the
 * dark divider through the parent's current activity. createView inflates an image-only holder and
 * makes its root the section root, and onBindView then puts the drawable into that image. A null
 * drawable makes hasContent report false.
 */
package app.ui.divider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.component.ViewComponent
import app.place.BaseSection
import app.res.AppResources

class DividerController(
    parentComponent: ViewComponent,
    private val divider: Drawable?,
) : BaseSection(parentComponent) {

    companion object {
        /**
         * The shared factory instance, so callers need no constructor arguments beyond the parent
         * component.
         */
        val factory = DividerControllerFactory()
    }

    class DividerControllerFactory  {
        fun create(parentComponent: ViewComponent): DividerController {
            return DividerController(
                parentComponent = parentComponent,
                ContextCompat.getDrawable(
                    parentComponent.currentActivity,
                    AppResources.divider_dark
                )
            )
        }
    }

    /**
     * Assigned only in createView; reading it before that call, for example in onBindView, throws.
     */
    private lateinit var view: DividerViewHolder

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        view = DividerViewHolder.factory.inflate(ctx, parent)
        setRoot(view.requireRootView())
        return root
    }

    override fun hasContent(): Boolean = divider != null

    override fun onBindView(v: View) {
        super.onBindView(v)
        view.imageView.setImageDrawable(divider)
    }
}
