package app.channel3

/** The body of POST channel and PUT channel/{id}. */
typealias ChannelCreateRequest = ChannelRequest
