package video.result

import lp.ActExtendedInfo

/**
 * One VideoState case, carrying the ActExtendedInfo of the act to open.
 */
class ActivityState(val activity: ActExtendedInfo) : VideoState()
