/*
 * Groups view helpers used across screens. It builds profile badge drawables and shows them as
 * fixed-size image views. It adds or toggles a tagged progress overlay inside a container, and
 * formats prices with space grouping and a comma decimal separator. It picks the supported rating
 * step nearest the configured one, and colours or makes clickable the hashtags, links and phone
 * numbers in a TextView. Show and hide calls for the overlay are posted to the container's queue
 * and both find it by tag among direct children, so an overlay is added once and afterwards only
 * switched between visible and gone.
 */
package app.json

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsSeekBar
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.booking.Offer
import app.booking.Purchase
import font.TypefaceLoader
import app.info.AppInfoSource
import app.paging.getAppContext
import app.profile3.Profile
import app.res.R
import app.session.ActivityNavigator
import app.ui.extensions.ColorClickableSpan
import app.ui.extensions.RatingConfig
import app.ui.extensions.addViews
import com.amulyakhare.textdrawable.TextDrawable
import java.lang.reflect.Field
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object BadgeUtils {

    fun showBadges(badgeContainer: ViewGroup, user: Profile, badgeSize: Int) {
        val ctx = badgeContainer.context
        // Clearing first makes repeated calls replace the earlier badges instead of stacking them.
        badgeContainer.removeAllViews()
        // Badges keep the order buildBadges returns: the authorized badge first, then the verified
        // one, each wrapped in a size by size ImageView.
        val iterable = BadgeUtils.buildBadges(ctx, user, badgeSize)
        val imageViews = iterable.map {
            createBadgeImageView(ctx, it, badgeSize)
        }
        badgeContainer.addViews(imageViews)
    }

    fun showProgressBar(view: View?) {
        // Views that are not ViewGroups, null included, are ignored because the overlay has to be
        // added as a child; colour 0 means the inflated layout keeps its own background.
        if (view is ViewGroup) {
            showProgressBarDeferred(view as ViewGroup, 0)
        }
    }

    fun showProgressBarWithColor(view: View, color: Int) {
        if (view is ViewGroup) {
            showProgressBarDeferred(view as ViewGroup, color)
        }
    }

    fun showContentProgress() {
        showContentProgressWithColor(0)
    }

    fun showContentProgressWithColor(color: Int) {
        // The target is the current screen activity's android.R.id.content; when there is no
        // screen or activity nothing is shown.
        val view = getContentView()
        if (view != null) {
            BadgeUtils.showProgressBarWithColor(view, color)
        }
    }

    fun fixRatingBarOffset(bar: RatingBar) {
        // Runs only on exactly API 24; on every other version the bar is left as it is, and a
        // failed lookup or write is printed and leaves the offset unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            try {
                val field =
                    AbsSeekBar::class.java.getDeclaredField("mTouchProgressOffset")
                field.isAccessible = true
                val value = 0.6f
                field.set(bar, value)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The flags default to the AvatarImages checks for this user but can be forced by the caller;
     * with both false the result is an empty list.
     */
    fun buildBadges(
        ctx: Context,
        user: Profile,
        badgeSize: Int,
        showVerified: Boolean = AvatarImages.canShowVerifiedLabel(user),
        showAuthorized: Boolean = AvatarImages.canShowAuthLabel(user)
    ): List<Drawable> {
        val features = ArrayList<Drawable>()
        if (showAuthorized) {
            // Integer division gives two thirds of the badge, rounded down: a badgeSize of 48
            // gives 32, and 10 gives 6.
            val textSize = badgeSize * 2 / 3
            val textColor = -1
            val symbol = "A"
            val authorizedBadge =
                TextDrawable.builder().beginConfig().fontSize(textSize).textColor(textColor).height(badgeSize).width(badgeSize)
                    .useFont(TypefaceLoader.loadTypeface(ctx, AppInfoSource.current.getFontName(ctx))).bold()
                    .endConfig()
                    .buildRound(symbol, ContextCompat.getColor(ctx, R.color.saas_blue))
            features.add(authorizedBadge)
        }
        if (showVerified) {
            // The !! makes a missing drawable fail here with an exception rather than add a null
            // badge.
            val verifiedBadge =
                ContextCompat.getDrawable(ctx, R.drawable.my_proifle_user_confirmed_indicator)!!
            features.add(verifiedBadge)
        }
        return features
    }

    private fun showProgressBarDeferred(group: ViewGroup, i: Int) {
        // Posting defers the work until the view's message queue runs it, so it happens after the
        // caller returns, and show and hide calls posted to the same view run in the order they
        // were posted.
        group.post { showProgressBarInContainer(group, i) }
    }

    private fun hideProgressBarView(view: View) {
        // The cast holds because the only caller, hideProgressBarDeferred, posts this only for
        // ViewGroups; with no tagged child nothing changes.
        val progressBar = findProgressBar(view as ViewGroup)
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE)
        }
    }


    /**
     * Inflated without a parent, so its layout params are set here: inside a ConstraintLayout it
     * is 0 by 0 with all four edges tied to the parent, which fills it, otherwise MATCH_PARENT
     * both ways. The container only decides the params type and is not attached here; the tag is
     * the key findProgressBar looks for.
     */
    fun createProgressBar(ctx: Context, container: ViewGroup?): View {
        return (LayoutInflater.from(ctx).inflate(R.layout.circular_pg, null, false) as ConstraintLayout)
            .apply {
                if (container is ConstraintLayout) {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    )
                        .apply {
                            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        }
                } else {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                tag = "progress_bar_tag"
            }
    }


    private fun showProgressBarInContainer(container: ViewGroup, i: Int) {
        val progressBar = findProgressBar(container)
        // A new overlay is appended after the existing children; an existing one is only made
        // visible again and keeps the colour it was created with.
        if (progressBar == null) {
            createProgressBar(container.context, container).apply {
                if (i != 0) {
                    setBackgroundColor(i);
                }
            }.let { container.addView(it) }
        } else {
            progressBar.setVisibility(View.VISIBLE)
        }
    }

    private fun findProgressBar(container: ViewGroup): View? {
        // Only direct children are searched and the first tagged one wins, so an overlay nested
        // deeper is never found.
        repeat(container.childCount) {
            val child = container.getChildAt(it)
            if (child.tag?.toString() == "progress_bar_tag") {
                return child
            }
        }
        return null
    }

    private fun getContentView(): View? {
        return ActivityNavigator.getCurrentScreenComponent()?.activity?.findViewById(android.R.id.content)
    }

    // Before API 23 the wrapped drawable is only reachable through the private clip state.
    @JvmStatic
    @SuppressLint("NewApi")
    fun getClipInnerDrawable(clipDrawable: ClipDrawable): Drawable? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return clipDrawable.drawable
        } else {
            // API 22 uses mState and versions below it use mClipState; any of the three caught
            // exceptions is printed and the method falls through to null.
            var fieldName = ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                fieldName = "mState"
            } else {
                fieldName = "mClipState"
            }
            try {
                val ClipStateField: Field = ClipDrawable::class.java.getDeclaredField(fieldName)
                ClipStateField.isAccessible = true
                val ClipState = ClipStateField.get(clipDrawable)
                val mDrawableField: Field = ClipState.javaClass.getDeclaredField("mDrawable")
                mDrawableField.isAccessible = true
                return mDrawableField.get(ClipState) as Drawable
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun createTypefaceTextView(ctx: Context): TextView {
        return TextView(ctx).apply {
            typeface =
                TypefaceLoader.loadTypeface(ctx, AppInfoSource.current.getFontName(ctx))
        }
    }

    fun createBadgeImageView(ctx: Context, drawable: Drawable, size: Int): ImageView {
        return ImageView(ctx).also {
            it.setLayoutParams(ViewGroup.LayoutParams(size, size))
            it.setImageDrawable(drawable)
        }
    }

    /**
     * Read from RatingConfig with the application context on every access, not cached.
     */
    val ratingStep: Float
        get() = RatingConfig.getRatingStep(getAppContext())

    /**
     * An exact match is returned as is; otherwise the list is scanned for the smallest absolute
     * difference, and because the test is strict a tie goes to the earlier step. For example, 1.2
     * gives 1f (0.2 against 0.3), and 2.5 gives 2f because 3f's equal difference of 0.5 is not
     * smaller.
     */
    fun nearestRatingStep(): Float {
        val steps = listOf<Float>(1f, 1.5f, 2f, 3f, 4f)
        val realStep = ratingStep
        if (steps.contains(realStep)) {
            return realStep
        } else {
            var index = 0
            var minDiff = Integer.MAX_VALUE.toFloat()
            steps.forEachIndexed { i, v ->
                val diff = Math.abs(realStep - v)
                if (diff < minDiff) {
                    index = i
                    minDiff = diff
                }
            }
            return steps.get(index)
        }
    }

    fun formatPrice(price: Double, currency: String): String {
        val pattern: String?
        if (Math.rint(price) == price) {
            pattern = "######,####";
        } else {
            pattern = "######,####.00";
        }
        val formatSymbols = DecimalFormatSymbols(Locale.getDefault())
        // The separators are fixed whatever the device locale; only the other symbols, such as
        // digits and the minus sign, come from the default locale.
        formatSymbols.decimalSeparator = ','
        formatSymbols.groupingSeparator = ' '
        val decimalFormat = DecimalFormat(pattern, formatSymbols)
        // Replaces the grouping of four implied by the pattern's last comma with groups of three.
        decimalFormat.groupingSize = 3
        return "${decimalFormat.format(price)} $currency"
    }

    fun formatPriceModel(ctx: Context, price: Offer): String {
        // A blank currency falls back to the default_currency string, and a price that does not
        // parse gives an empty string.
        return formatPriceString(price.price, price.currency.takeIf { it.isNotBlank() }
            ?: ctx.getString(R.string.default_currency))
    }

    fun formatTicketPrice(ctx: Context, ticket: Purchase): String {
        return formatPrice(ticket.price, ticket.currency.takeIf { it.isNotBlank() }
            ?: ctx.getString(R.string.default_currency))
    }

    fun formatPriceString(price: String, currency: String): String {
        val priceDouble = try {
            // Any parse failure becomes null and then an empty string; a dot is needed as the
            // separator, so "12.5" parses while "12,5" gives "".
            price.toDouble()
        } catch (e: Exception) {
            null
        }
        return if (priceDouble == null) {
            ""
        } else {
            formatPrice(priceDouble, currency)
        }
    }

    fun hideProgressBarDeferred(view: View?) {
        if (view is ViewGroup) {
            // Posted like the show path so it runs after a show posted earlier to the same view;
            // when no overlay exists the call does nothing.
            view.post { hideProgressBarView(view) }
        }
    }

    fun hideContentProgress() {
        hideProgressBarDeferred(getContentView())
    }

    fun hideProgressBar(view: View?) {
        hideProgressBarDeferred(view)
    }

    /**
     * The bar covers the current screen's content view, the same one showContentProgress uses.
     */
    fun showProgressBarAboveWholeScreen() {
        showContentProgress()
    }

    fun hideProgressBarAboveWholeScreen() {
        hideContentProgress()
    }

    /**
     * Returns the object itself.
     */
    val instance: BadgeUtils
        get() = this

    fun showLoader(color: Int) {
        showContentProgressWithColor(color)
    }

    fun hideLoader() {
        hideContentProgress()
    }

    fun formatCost(ctx: Context, ticket: Purchase): String = formatTicketPrice(ctx, ticket)

    fun linkifyHashTags(
        tv: TextView,
        listener: View.OnClickListener? = null,
        linkColor: Int = R.color.hash_tag_selector
    ) {
        val text = tv.text.toString()
        // Splits on single spaces and appends every word back followed by one space. Runs of
        // spaces survive as empty words, only trailing empty words are dropped, and the rebuilt
        // text always ends in a space: "hi #tag" becomes "hi " + styled "#tag" + " ".
        val wordsWithEmpty = text.split(" ".toRegex())
        val words = wordsWithEmpty.dropLastWhile { it.isEmpty() }
        tv.text = ""
        words.forEach { word ->
            var clipWord: CharSequence = word
            // The whole word is styled, trailing punctuation included. Without a listener it only
            // takes the colour list's default colour; with one every hashtag gets the same
            // listener, and the movement method is set so taps reach the span.
            if (word.startsWith("#")) {
                val spannable = SpannableString(clipWord)

                val colorState = ContextCompat.getColorStateList(tv.context, linkColor)!!
                spannable.setSpan(
                    if (listener == null) {
                        ForegroundColorSpan(colorState.defaultColor)
                    } else {
                        tv.movementMethod = LinkMovementMethod.getInstance()
                        ColorClickableSpan(colorState, listener)
                    },
                    0,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                clipWord = spannable
            }

            tv.append(clipWord)
            tv.append(" ")
        }
    }

    fun TextView.linkifyUrlsAndPhones(
        onUrlClick: ((url: String) -> Unit),
        onPhoneClick: ((phone: String) -> Unit),
        linkColor: Int = R.color.hash_tag_selector
    ) {
        val text = this.text.toString()

        // Splits on any single whitespace character and tests each whole word. The URL pattern is
        // checked first, so a word matching both patterns becomes a link; a phone also needs more
        // than 9 characters.
        val wordsWithEmpty = text.split("""\s""".toRegex())
        val words = wordsWithEmpty.dropLastWhile { it.isEmpty() }

        words.forEach { word ->
            if (Patterns.WEB_URL.matcher(word).matches()) {
                val colorStateList = ContextCompat.getColorStateList(this.context, linkColor)!!
                val clicker = ColorClickableSpan(colorStateList) { onUrlClick.invoke(word) }
                this.movementMethod = LinkMovementMethod.getInstance()

                // Each match rebuilds a SpannableString from the current text, which keeps the
                // spans added for earlier words, and marks the first place the word occurs.
                val spannable = SpannableString(this.text)
                val start: Int = spannable.indexOf(word)
                spannable.setSpan(clicker, start, start + word.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                this.text = spannable
            } else if (Patterns.PHONE.matcher(word)
                    .matches() && word.length > 9
            ) {
                val colorStateList = ContextCompat.getColorStateList(this.context, linkColor)!!
                val clicker = ColorClickableSpan(colorStateList) { onPhoneClick.invoke(word) }
                this.movementMethod = LinkMovementMethod.getInstance()

                val spannable = SpannableString(this.text)
                val start: Int = spannable.indexOf(word)
                spannable.setSpan(clicker, start, start + word.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                this.text = spannable
            }
        }
    }

}
