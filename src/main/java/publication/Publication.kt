package publication

import news.News

/** A publication (news) as the server stores it. */
object Publication {

    /** The publication statuses of the news workflow. */
    object PublicationStatus {
        val REJECTED = News.Status.REJECTED
        val IDLE_FOR_REVIEW = News.Status.IDLE_FOR_REVIEW
        val IDLE_FOR_PUBLISH = News.Status.IDLE_FOR_PUBLISH
        val PUBLISHED = News.Status.PUBLISHED
        val UNKNOWN = News.Status.UNKNOWN
    }
}
