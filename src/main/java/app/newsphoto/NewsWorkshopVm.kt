/*
 * Holds the editable state of one news item in the workshop form. It is built either from a News
 * or as an empty form with id 0 for a new item. The var fields are changed in place by the
 * component's callbacks, and isValid combines content checks with NewsPolicy's default check.
 */
package app.newsphoto

import android.net.Uri
import app.booking.TextFormat
import news.News
import app.policy.NewsPolicy

/**
 * Form state of the NewsWorkshopComponent UI.
 */
data class NewsWorkshopVm(
    val id: Int,
    var status: News.Status,
    var title: String,
    var message: String,
    val format: TextFormat,
    var publishNow: Boolean,
    var publishDateTime: Long?,
    var attachPreview: Uri?,
    var attachPhoto: Uri?
) {

    /**
     * True when status and format are not the policy default for this id, or when a publish choice
     * is set. Because createEmpty sets publishNow to true, an empty form always passes this check.
     */
    private fun hasChanges(): Boolean {
        return !NewsPolicy.isDefaultStatusFormat(status, id) || publishNow || publishDateTime != null
    }

    val isExisting get() = id > 0

    /**
     * Example with maxTitleLength 10: title "Hello" and message "Hi" pass the content checks,
     * while a blank message or an 11-character title fails.
     */
    fun isValid(maxTitleLength: Int): Boolean {
        val validContent = !title.isBlank() && title.length <= maxTitleLength
        val validMessage = !message.isBlank()
        return validContent && validMessage && hasChanges()
    }

    companion object {

        private val DEFAULT_FORMAT = TextFormat.PLAIN_TEXT

        fun createEmpty(status: News.Status): NewsWorkshopVm {
            return NewsWorkshopVm(0, status, "", "", DEFAULT_FORMAT, true, null, null, null)
        }

        fun fromNewsOrEmpty(news: News?): NewsWorkshopVm {
            return news?.let { fromNews(it) } ?: createEmpty(News.Status.UNKNOWN)
        }

        /**
         * publishNow is true when the stored date is null or not positive. For example, a date of
         * 0 gives publishNow true, and publishDateTime keeps the 0.
         */
        private fun fromNews(news: News): NewsWorkshopVm {
            return NewsWorkshopVm(
                id = news.id(),
                status = news.status(),
                title = news.title(),
                message = news.message(),
                format = news.format(),
                publishNow = news.publishDateTimeMillis()?.let { it <= 0 } ?: true,
                publishDateTime = news.publishDateTimeMillis(),
                attachPreview = news.attachPreviewUrl()?.let { Uri.parse(it) },
                attachPhoto = news.attachPhotoUrl()?.let { Uri.parse(it) }
            )
        }
    }
}
