/*
 * Loads up to 100 emoji from the API, turns an error page into an exception, retries after each
 * failure, sorts by order and shares the result with subscribers.
 */
package emoji2

import api.fire.FireApi
import api.fire.PageResponse
import app.model3.EmojiItem
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class EmojiRepository(fireApi: FireApi) : EmojiSource {
    override fun getEmojiList(): Observable<List<EmojiItem>> {
        return emojiListObservable
    }

    /**
     * Subscribers that overlap share one upstream request, and replay(1) hands a late one the last
     * emitted list.
     */
    private val emojiListObservable: Observable<List<EmojiItem>> by lazy {
        fireApi.getEmojiList(100, 0)
                .map(::unwrapList)
                .retryWhen(::retryOnFailure)
                .map(::sortByOrder)
                .toObservable()
                .replay(1)
                .refCount()
    }

    private fun unwrapList(pageResponse: PageResponse<EmojiItem>): List<EmojiItem> {
        val error = pageResponse.error
        if (error != null) {
            throw RuntimeException(error.htmlMessage.toString())
        }
        return pageResponse.data
    }

    /**
     * Retries without limit: each failure emits a value after 10 seconds, which resubscribes to
     * the request.
     */
    private fun retryOnFailure(flow: Flowable<Throwable>) = flow.flatMap(::retryDelay)

    private fun retryDelay(exception: Throwable) = Flowable.just(1)
            .delay(10, TimeUnit.SECONDS)

    private fun sortByOrder(list: List<EmojiItem>) = list.sortedWith(kotlin.Comparator { a: EmojiItem, b: EmojiItem -> compareValues(a.order, b.order) })

}
