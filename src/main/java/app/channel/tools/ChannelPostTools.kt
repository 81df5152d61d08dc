package app.channel.tools

/** Everything a channel screen does with its posts. */
typealias ChannelPostTools = app.channel.post.ChannelPostActions
