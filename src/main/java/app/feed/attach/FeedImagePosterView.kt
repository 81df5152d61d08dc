package app.feed.attach

/** The view of the feed post dialog: text, attachments and send button. */
typealias FeedImagePosterView = AttachmentsHolder
