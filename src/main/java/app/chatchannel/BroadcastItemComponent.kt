package app.chatchannel

/** The broadcast item page ("broadcast_item"): the player with its chat, fire and program tabs. */
typealias BroadcastItemComponent = TranslationFragment
