package error

/** The error a video state reports: one of the player's known gaps, each with its message. */
typealias ErrorInfo = player.PlayerGapError
