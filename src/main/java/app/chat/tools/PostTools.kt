package app.chat.tools

/** Everything a channel chat does with its posts. */
typealias PostTools = app.channel.post.ChannelPostActions

/** The post selected in a channel chat (one at most). */
typealias PostSelector = postactions.PostSelector
