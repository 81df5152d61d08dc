/*
 * A VideoState case that carries an ErrorInfo.
 */
package video.result

import error.ErrorInfo

class ErrorState(val error: ErrorInfo) : VideoState()
