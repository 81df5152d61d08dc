package video.result

import action.VideoAction

/**
 * One VideoState case, carrying the VideoAction to be run.
 */
class ActivityState(val act: VideoAction) : VideoState()
