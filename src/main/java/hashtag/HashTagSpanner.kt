/*
 * Turns a synopsis description into text whose hashtags open a search when pressed. linkHashTags
 * splits the description before each non-alphanumeric character and wraps every piece in a
 * SpannableString. It puts a HashTagSpan on each piece that isHashTag accepts, then joins the
 * pieces back with TextUtils.concat. A description without any '#' is returned unchanged.
 */
package hashtag

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.action2.ActionFactory
import app.res.ColorIds
import app.synopsis.SynopsisFragment
import app.launcher.ActivityLauncher
import ui.transform.PressableSpan

object HashTagSpanner {
    /**
     * Makes the hashtags in the synopsis description clickable.
     *
     * @return the linked description, or null when the description is missing or blank
     */
    fun linkHashTags(activity: Activity, synopsis: SynopsisFragment): CharSequence? {
        // A null or blank description stops here with null, before any colors are read.
        val description: CharSequence = synopsis.description?.takeIf { it.isNotBlank() } ?: return null
        val stringLinked: CharSequence = if (description.contains("#")) {
            val colorNormal = ContextCompat.getColor(activity, ColorIds.hash_tag)
            val colorPressed = ContextCompat.getColor(activity, ColorIds.hash_tag_pressed)
            // The whole description is split into words at once.
            val splits: MutableList<CharSequence> = splitWords(description)
            val linkedSplits: MutableList<Spannable> = splits.map { split: CharSequence ->
                if (isHashTag(split)) {
                    val linked = SpannableString(split)
                    linked.setSpan(
                        HashTagSpan(split, activity, colorNormal, colorPressed, 0),
                        0,
                        linked.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    return@map linked
                } else {
                    val linked = SpannableString(split)
                    return@map linked
                }
            }.toMutableList()
            val spans = linkedSplits.map {
                it.subSequence(0, it.length)
            }
            // Example: "Hi #cats!" splits into "Hi", " ", "#cats", "!", and only "#cats" gets a
            // span. splitWords always returns at least one piece, so reduce has an element to
            // start from, and concat keeps each piece's spans.
            spans.reduce { acc: CharSequence?, charSequence: CharSequence? ->
                TextUtils.concat(acc, charSequence)
            } ?: SpannableString(description)
        } else {
            description
        }

        return stringLinked
    }

    private fun isHashTag(input: CharSequence): Boolean {
        // A hashtag is '#' followed by at least one character, not all of them digits: "#cats" and
        // "#a1" qualify, but "#" and "#42" do not.
        return when {
            input.length > 1 && input[0] == '#' ->
                !TextUtils.isDigitsOnly(
                    input.subSequence(
                        1,
                        input.length
                    )
                )

            else -> false
        }
    }

    // Splits before every non-alphanumeric character, which starts the next piece
    private fun splitWords(input: CharSequence): MutableList<CharSequence> {
        val splits: MutableList<CharSequence> = ArrayList()
        // If the input starts with a non-alphanumeric character, the first piece is empty. The add
        // after the loop keeps the tail from the last delimiter to the end.
        var start = 0
        for (i in input.indices) {
            if (!Character.isLetterOrDigit(input[i])) {
                splits.add(input.subSequence(start, i))
                start = i
            }
        }
        splits.add(input.subSequence(start, input.length))
        return splits
    }

    /**
     * Pressable span drawn in the normal and pressed colors; linkHashTags always passes 0 as
     * flags.
     */
    private class HashTagSpan(
        val text: CharSequence,
        val activity: Activity,
        @ColorInt val colorNormal: Int,
        @ColorInt val colorPressed: Int,
        flags: Int
    ) : PressableSpan(colorNormal, colorPressed, flags) {

        /**
         * The search term is the whole piece, including its leading '#'.
         */
        override fun onClick(widget: View) {
            val searchAction = ActionFactory.searchAction(text.toString())
            ActivityLauncher.launch(searchAction, activity)
        }
    }
}
