/*
 * Shows a title part above another section in a vertical layout, with a divider drawn at the start
 * and between the two; a null divider resource leaves no drawable.
 */
package app.place

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.component.ViewComponent
import app.res.AppResources
import richtext.TextPart

open class DividedSectionComponent(
    parentComponent: ViewComponent,
    private val titlePart: TextPart,
    private val otherPart: BaseSection,
    private val divider: Int? = AppResources.divider_8dp,

    ) : BaseSection(
    parentComponent
) {
    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {

        val b2 = LinearLayout(ctx)

        b2.orientation = LinearLayout.VERTICAL
        b2.dividerDrawable = divider?.let { ContextCompat.getDrawable(ctx, it) }

        b2.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_BEGINNING
        this.root = b2

        titlePart.attachTo(b2)
        otherPart.attachTo(b2)

        return root
    }

    /**
     * Only the section under the title decides this, so a title on its own never counts as
     * content.
     */
    override fun hasContent(): Boolean = otherPart.hasContent()

}
