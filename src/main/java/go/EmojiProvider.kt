/*
 * Supplies emoji lists either from four bundled drawables or, when the screen feature flag is off,
 * from the remote emoji repository. Bundled entries are paged in memory; remote pages are retried
 * after failures, dropped when empty and converted item by item into EmojiData. The companion also
 * maps type strings back to drawable ids and builds EmojiData from a drawable, which needs the
 * application context from AppRoot.
 */
package go

import android.net.Uri
import api.fire.PageResponse
import app.R
import app.core.AppRoot
import app.model3.EmojiItem
import app.util.AppUtils
import emoji.model.EmojiData
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import orientation2.ScreenSettings
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

class EmojiProvider(private val emojiService: EmojiRepository) {

    fun getEmojis(limit: Int, offset: Int): Single<List<EmojiData>> {
        // Bundled emojis are served without a network request
        return if (ScreenSettings.isFeatureEnabled) {
            val datas = LOCAL_EMOJIS.map(::createEmojiDataFrom)
            // Paging happens after mapping all four entries; with offset 1 and limit 2 this yields
            // the discussion and voting emojis, and an offset of 4 or more yields an empty list.
            val datasLimited = datas.drop(offset).take(limit)
            Single.just(datasLimited)
        } else {
            fetchEmojis(limit, offset)
        }
    }

    /**
     * When the page count is 0, filter completes empty, flatMapObservable emits nothing and toList
     * returns an empty list rather than an error.
     */
    private fun fetchEmojis(limit: Int, offset: Int): Single<List<EmojiData>> {
        return emojiService.getEmoji(limit, offset)
            .retryWhen(::retryOnError)
            .filter(::hasEmojis)
            .map(::extractEmojiList)
            .flatMapObservable(::toObservable)
            .map(::toEmojiData)
            .toList()
    }

    companion object {
        val LOCAL_EMOJIS = listOf(
            R.drawable.feeleer_fire_emoji1 to "demo",
            R.drawable.feeleer_fire_emoji2 to "discussion",
            R.drawable.feeleer_fire_emoji4 to "voting",
            R.drawable.feeleer_fire_emoji3 to "idea"
        )

        /**
         * Not part of LOCAL_EMOJIS, so getEmojis never returns it, but findIconByType still
         * resolves the type cut to this drawable.
         */
        val replacerEmoji = R.drawable.feeleer_fire_replacer to "cut"

        // Every failure is retried after a 10 second pause
        private fun retryOnError(errors: Flowable<Throwable>) =
            errors.flatMap { delayRetry(it) }

        /**
         * The retry signal ignores the error itself, and there is no attempt limit, so a failing
         * request is resubscribed as long as errors keep arriving.
         */
        private fun delayRetry(it: Throwable): Publisher<Int> =
            Flowable.just(1).delay(10, TimeUnit.SECONDS)

        private fun hasEmojis(response: PageResponse<EmojiItem>) =
            response.count > 0

        private fun extractEmojiList(response: PageResponse<EmojiItem>) =
            response.data

        private fun toObservable(list: List<EmojiItem>) =
            Observable.fromIterable(list)

        /**
         * Remote emojis get a null type and keep the server weight; an empty image URL becomes
         * Uri.EMPTY instead of being parsed.
         */
        private fun toEmojiData(item: EmojiItem): EmojiData {
            val uri = if (item.imageInfo.url.isEmpty()) Uri.EMPTY else Uri.parse(item.imageInfo.url)
            return EmojiData(item.machineName, null, item.weight, uri)
        }

        /**
         * Bundled emojis take their name from the drawable's resource entry name and always have
         * weight 0.
         */
        fun createEmojiData(icon: Int, type: String): EmojiData {
            val ctx = AppRoot.factory.instance().application
            val name = ctx.resources.getResourceEntryName(icon)
            val uri = AppUtils.getResourceUri(ctx, icon)
            return EmojiData(name, type, 0, uri)
        }

        /**
         * Bundled types are checked before the replacer; a null or unknown type matches neither
         * and returns null.
         */
        fun findIconByType(type: String?): Int? {
            val emoji = LOCAL_EMOJIS.find { type == it.second }

            if (emoji != null) return emoji.first
            return if (replacerEmoji.second == type) replacerEmoji.first else null
        }

        fun createEmojiDataFrom(info: Pair<Int, String>): EmojiData {
            return createEmojiData(info.first, info.second)
        }
    }
}
