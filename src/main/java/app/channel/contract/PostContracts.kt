package app.channel.contract

/** The post selected in a channel (one at most). */
typealias PostSelectable = postactions.PostSelector

/** Sends a new post to a channel. */
typealias PostCreator = postactions.PostSender
