/*
 * Resolves a color int for each comment from its score. A comment whose score differs from the
 * current user id gets a background color resource that is drawn from a CyclingIterator over ten
 * entries and cached per score, so repeated scores reuse one color. A comment whose score equals
 * the user id gets white. ColorIteratorSupplier hands the CyclingIterator an iterator over that
 * list.
 */
package taltetro

import android.content.Context
import androidx.core.content.ContextCompat
import app.R
import emoji.model.UserLabelInfo as UserComment
import session.SharedPrefsUserSession
import session.UserSession
import app.util3.CyclingIterator

/**
 * Provide colors for comments.
 */
class CommentColorMapper constructor(private val context: Context) {
    private val colorIterator: CyclingIterator<Int> = CyclingIterator(ColorIteratorSupplier)
    /**
     * Maps a comment score to the color resource id first drawn for it; entries stay for the
     * mapper's lifetime.
     */
    private val colorCache = HashMap<Int, Int>()
    private val userManager: UserSession = SharedPrefsUserSession()

    fun colorFor(c: UserComment): Int {
        var color: Int = android.R.color.white

        // Do not set background for current user
        if (c.score != userManager.getUserId()) {
            // getOrPut draws from the iterator only for an unseen score; if the iterator yields
            // null, white is stored for that score.
            color = colorCache.getOrPut(c.score) { colorIterator.next() ?: android.R.color.white }
        }

        // color holds a resource id up to here, and is resolved to an actual color value through
        // the context.
        return ContextCompat.getColor(context, color)
    }

    private object ColorIteratorSupplier : Function0<Iterator<Int>> {
        override fun invoke(): Iterator<Int> {
            return COMMENT_BACKGROUNDS.iterator()
        }
    }

    companion object {
        private val COMMENT_BACKGROUNDS = listOf(
            R.color.comment_back_1,
            R.color.comment_back_2,
            R.color.comment_back_3,
            R.color.comment_back_4,
            R.color.comment_back_5,
            R.color.comment_back_6,
            R.color.comment_back_7,
            R.color.comment_back_8,
            R.color.comment_back_9,
            R.color.comment_back_10
        )
    }
}
