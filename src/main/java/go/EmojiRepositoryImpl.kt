/*
 * Fetches an emoji page by forwarding limit and offset to the API through runWithFireApi.
 */
package go

import api.fire.PageResponse
import app.model3.EmojiItem
import app.network.NetworkRunner
import io.reactivex.Single

class EmojiRepositoryImpl : NetworkRunner(), EmojiRepository {

    override fun getEmoji(limit: Int, offset: Int): Single<PageResponse<EmojiItem>> {
        return runWithFireApi { it.getEmojiList(limit, offset) }
    }

}
