/*
 * Supplies the emoji list as an observable stream for callers to subscribe to.
 */
package emoji2

import app.model3.EmojiItem
import io.reactivex.Observable

interface EmojiSource {
    fun getEmojiList(): Observable<List<EmojiItem>>
}
