package emoji2

import app.model3.EmojiItem
import b40.r_2

/**
 * Supplies the emoji list; callers do not see how it is fetched.
 */
interface EmojiSource {
    fun getEmojiList(): r_2<List<EmojiItem>>
}
