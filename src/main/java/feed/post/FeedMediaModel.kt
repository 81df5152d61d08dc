package feed.post

import app.media4.Attachment

/**
 * One page of a post's media pager: an image or a video attachment.
 */
data class FeedMediaModel(val attachment: Attachment<*>)
