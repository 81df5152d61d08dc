/*
 * Holds the views of a ticket's document-details screen and builds its styled outer container. The
 * constructor takes the root divided row plus its section and labeled sub-holders, hands the root
 * row's view to ItemViewHolder, and re-exposes each sub-holder as a public property, the four info
 * rows under new names. The companion object builds that outer row with dp(16) padding and a 24dp
 * divider, and loads icons at size dp(35) tinted with the dark primary text color.
 */
package app.ticket

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.res.AppResources
import app.res.ColorIds
import app.ui.holder2.BaseViewHolder
import app.ui.labels.AltLabeledHolder
import app.ui.labels.LabeledHolder
import app.ui.list.ItemViewHolder
import app.view.dp
import app.view.wrapDrawable
import redirect.RedirectCardView
import ui.dividers.DividedLinearHolder

/**
 * Only table is kept privately; its rootView becomes this holder's item view.
 */
class DocumentDetailsHolder(
        private val table: DividedLinearHolder,
        infoLinear0: DividedLinearHolder, personalLayout: DividedLinearHolder, infoLinear1: DividedLinearHolder,
        commentLayout: LabeledHolder, descriptionLayout: LabeledHolder,
        infoLinear2: DividedLinearHolder, costLayout: AltLabeledHolder, dateLayout: AltLabeledHolder,
        infoLinear3: DividedLinearHolder, systemLayout: AltLabeledHolder,
        numberLayout: AltLabeledHolder, accessesLayout: AltLabeledHolder, documentViewHolder: BaseViewHolder,
        redirectToDocsView: RedirectCardView
        ) : ItemViewHolder(table.rootView) {

    val accessesLayout: AltLabeledHolder = accessesLayout
    val commentLayout: LabeledHolder = commentLayout
        val costLayout: AltLabeledHolder = costLayout
        val dateLayout: AltLabeledHolder = dateLayout
        val descriptionLayout: LabeledHolder = descriptionLayout
    val documentViewHolder: BaseViewHolder = documentViewHolder
    /**
     * The info rows are renamed here: infoLinear0, 1 and 2 become infoPrimary, infoTertiary and
     * infoQuaternary, and infoLinear3 becomes serviceInfo.
     */
    val infoPrimary: DividedLinearHolder = infoLinear0
    val infoTertiary: DividedLinearHolder = infoLinear1
    val infoQuaternary: DividedLinearHolder = infoLinear2
    val serviceInfo: DividedLinearHolder = infoLinear3
    val numberLayout: AltLabeledHolder = numberLayout
    val personalInfo: DividedLinearHolder = personalLayout
    val redirectToDocsView: RedirectCardView = redirectToDocsView
    val systemLayout: AltLabeledHolder = systemLayout

    companion object {
        /**
         * Returns null if the drawable cannot be loaded or if wrapDrawable returns null, because
         * both steps are chained with safe calls.
         */
        fun loadTintedIcon(ctx: Context, drawable: Int): Drawable? {
            return ContextCompat.getDrawable(ctx, drawable)?.let {
                wrapDrawable(it, dp(35))?.apply {
                        setTint(ContextCompat.getColor(ctx, ColorIds.text_dark_primary))
                    }
            }
        }

        /** The ticket details' outer container: a divided row with the standard padding. */
        fun create(ctx: Context) = createDividerRow(ctx)

        /**
         * The parent is optional; create passes none.
         */
        fun createDividerRow(ctx: Context, parent: ViewGroup? = null) = DividedLinearHolder.dividedLinearHolder(ctx, parent).apply {
            // The same dp(16) value is used for all four padding sides.
            val density = dp(16)
            divider(AppResources.divider_24dp)
            setPadding(density, density, density, density)
        }
    }
}
