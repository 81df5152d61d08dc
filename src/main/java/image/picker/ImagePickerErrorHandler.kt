/*
 * Logs every picker error, then tells the user about it according to its type.
 */
package image.picker

import app.json.ErrorMessages
import app.res.R
import app.ui.list.EventLogger
import app.ui.list.EventLogging
import alert.AlertManager
import com.miguelbcr.ui.rx_paparazzo2.entities.PermissionDeniedException
import com.miguelbcr.ui.rx_paparazzo2.entities.UserCanceledException
import logging.Logger

object ImagePickerErrorHandler : EventLogging by EventLogger()
{
    /**
     * Each call creates a fresh EventLogger rather than using the delegated one.
     */
    private fun logInt(messageRes: Int) = EventLogger().logInt(messageRes)

    fun handle(err: Throwable)
    {
        Logger.logError(err)

        // User cancellation shows nothing; denied and never-ask permissions log different
        // permission messages; any other error becomes a warning with a user-facing message from
        // ErrorMessages.
        when (err)
        {
            is UserCanceledException -> Unit
            is PermissionDeniedException ->
            {
                logInt(R.string.component_my_profile_error_need_permissions_to_get_photo)
            }
            is PickerResults.NeverAskException ->
            {
                logInt(R.string.component_my_profile_error_need_permissions_to_get_photo_click_settings)
            }
            else -> AlertManager.instance.logWarning(ErrorMessages.instance.userMessage(err))
        }
    }
}
