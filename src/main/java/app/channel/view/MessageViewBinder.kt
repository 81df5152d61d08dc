package app.channel.view

/** Binds the parts of a channel message (text, reply, forward, images, styling). */
typealias MessageViewBinder = PostMessageHolders.PostBinder
