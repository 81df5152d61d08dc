/*
 * Declares one paged emoji query returning a page response.
 */
package go

import api.fire.PageResponse
import app.model3.EmojiItem
import io.reactivex.Single

interface EmojiRepository {

    fun getEmoji(limit: Int, offset: Int): Single<PageResponse<EmojiItem>>

}
