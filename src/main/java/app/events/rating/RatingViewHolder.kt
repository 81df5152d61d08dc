/*
 * Displays a rating row: a read-only star bar, the average as text, a count of rates, and a rate
 * button whose click is forwarded to an onRateClick callback set by the owner.
 */
package app.events.rating

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.RatingStats
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import app.ui.base.BaseViewHolder
import app.view.setVisible
import me.zhanghai.android.materialratingbar.MaterialRatingBar

class RatingViewHolder(
    root: View,
    private val rateBtn: TextView,
    private val stars: MaterialRatingBar,
    private val ratingView: TextView,
    private val ratesAmount: TextView
) : BaseViewHolder(root) {

    /**
     * A no-op until it is replaced, so clicks before wiring do nothing.
     */
    var onRateClick: () -> Unit = {}

    init {
        rateBtn.setOnClickListener(::handleRateClick)

        // Disabled so that the bar only displays the value and does not take touch input.
        stars.isEnabled = false
    }

    private fun handleRateClick(view: View) {
        onRateClick()
    }

    fun setRateButtonVisible(isVisible: Boolean) {
        // Inverted: passing true, which means already rated, hides the button.
        rateBtn.setVisible(!isVisible)
    }

    fun setRating(rating: RatingStats) {
        // One decimal place in the default locale; for example, 3.96 becomes "4.0", and some
        // locales use a comma separator.
        ratingView.text = "%.1f".format(rating.rating)
        stars.rating = rating.rating
        ratesAmount.text = getString(StringResources.rates_amount, rating.count)
    }

    fun setRatingVisible(isVisible: Boolean) {
        // Hides or shows the whole row, not just the stars.
        view.setVisible(isVisible)
    }

    companion object Factory {
        fun create(
            ctx: Context,
            parent: ViewGroup
        ): RatingViewHolder {
            val root = LayoutInflater
                .from(ctx)
                .inflate(LayoutIds.view_rate, parent, false)

            val rateBtn = root
                .findViewById<TextView>(ResourceIds.rate_btn)

            val stars = root
                .findViewById<MaterialRatingBar>(ResourceIds.stars)

            val ratingView = root
                .findViewById<TextView>(ResourceIds.rating)

            val ratesAmount = root
                .findViewById<TextView>(ResourceIds.rates_amount)

            return RatingViewHolder(
                root,
                rateBtn,
                stars,
                ratingView,
                ratesAmount
            )
        }
    }
}
