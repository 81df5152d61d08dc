/*
 * Turns any Throwable into a single user-facing string. userMessage first tries resolveMessage on
 * the error itself, then recurses into its cause chain, and only when both give nothing falls back
 * to the exception class names. resolveMessage uses localized strings for offline and
 * poster-workshop errors and asks the auth, meeting and synopsis mappers about network errors.
 * Anything else falls back to the exception's own message.
 */
package app.json

import app.component.SynopsisErrorMessages
import app.paging.getScreenOrAppContext
import app.res.StringResources
import biz.i20.campuzcore.network.NetworkException
import biz.i20.campuzcore.ng.engine.component.auth.registration.exception.ApiAuthException
import biz.i20.campuzcore.ng.engine.component.meeting.MeetingCreateException
import biz.i20.campuzcore.ng.engine.component.poster.workshop.PosterWorkshopException
import java.net.UnknownHostException

object ErrorMessages {
    val instance get() = this

    fun userMessage(err: Throwable?): String {
        // A null error gets the generic unknown-error string instead of a class-name dump.
        if (err == null) {
            return getScreenOrAppContext().getString(StringResources.unknown_error)
        }
        return resolveMessage(err)
                ?: causeMessage(err)
                ?: describeTypes(err)
    }

    /**
     * Each typed branch yields null when it has no answer, and the elvis chain then falls through.
     * For example, a PosterWorkshopException with code 3 still reaches its localizedMessage.
     */
    private fun resolveMessage(err: Throwable): String? {
        return (err as? UnknownHostException)?.let {
            getScreenOrAppContext().getString(StringResources.error_offline)
        } ?: (err as? NetworkException)?.let {
            messageFromNetworkException(it)
        } ?: (err as? PosterWorkshopException)?.let {
            posterWorkshopMessage(it)
        } ?: err.localizedMessage?.takeUnless {
            it.isBlank()
        } ?: err.message
    }

    /**
     * The auth and meeting mappers are tried before the status-code lookup, so a response either
     * of them recognises wins over the generic text for that status.
     */
    private fun messageFromNetworkException(err: NetworkException): String? {
        return ApiAuthException.fromNetworkException(err)?.message
                ?: MeetingCreateException.fromNetworkException(err)?.message
                ?: SynopsisErrorMessages.getErrorMessage(err.statusCode)
                ?: err.message
    }

    private fun posterWorkshopMessage(err: PosterWorkshopException): String? {
        val ctx = getScreenOrAppContext()
        return when (err.code) {
            1 -> ctx.getString(StringResources.poster_workshop_error_title_is_required)
            2 -> ctx.getString(StringResources.poster_workshop_error_poster_is_required)
            else -> null
        }
    }

    private fun causeMessage(err: Throwable): String? {
        return err.cause?.let { userMessage(it) }
    }

    /**
     * Reached only when err has no cause, because causeMessage otherwise always returns
     * userMessage's non-null result.
     */
    private fun describeTypes(err: Throwable): String {
        return listOf(
                err.javaClass.simpleName,
                err.cause?.javaClass?.simpleName
        ).joinToString("\n")
    }

}
