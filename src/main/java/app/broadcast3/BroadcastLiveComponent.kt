package app.broadcast3

/**
 * The live broadcast of a poll's channel ("broadcastLive"): the synopsis panel with the fire
 * (like) button, recording and countdown.
 */
typealias BroadcastLiveComponent = app.synopsis2.SynopsisCreateFragment
