package app.channel.post

/** The post selected in a channel (one at most). */
typealias PostSelector = postactions.PostSelector
