package video.result

import lp.ActExtendedInfo as VideoAction

/**
 * One VideoState case, carrying the VideoAction to be run.
 */
class ActivityState(val activity: VideoAction) : VideoState()
