/*
 * Builds auth exceptions that pair a localized message with a numeric code. Each factory call
 * reads its message from string resources through screenOrAppContext. fromThrowable turns a caught
 * error into one of these when it can, and returns null otherwise.
 */
package biz.i20.campuzcore.ng.engine.component.auth.registration.exception

import app.paging.screenOrAppContext
import app.res.R
import biz.i20.campuzcore.network.NetworkException

class ApiAuthException(message: String, val code: Int) : RuntimeException(message) {
    companion object {
        /**
         * Only 40021, 40022 and 40023 map to an exception; any other code gives null, so callers
         * must handle the null case.
         */
        fun fromCode(code: Int): ApiAuthException? {
            return when (code) {
                40021 -> apiAuth40021Exception()
                40022 -> apiAuth40022Exception()
                40023 -> apiAuth40023Exception()
                else -> null
            }
        }

        /**
         * Codes 999001 to 999004 are set locally, and fromCode maps none of them.
         */
        fun wrongCodeFormatException() =
            ApiAuthException(screenOrAppContext().getString(R.string.wrong_code_format), 999002)

        fun wrongEmailFormatException() =
            ApiAuthException(screenOrAppContext().getString(R.string.wrong_email_format), 999001)

        fun fromNetworkException(err: NetworkException) = fromThrowable(err)

        /**
         * Returns an existing ApiAuthException unchanged, maps a NetworkException by its status
         * code, and gives null for anything else.
         */
        fun fromThrowable(err: Throwable): ApiAuthException? {
            if (err is ApiAuthException) return err
            if (err is NetworkException) {
                return fromCode(err.statusCode)
            }
            return null
        }

        fun wrongLoginFormatException() =
            ApiAuthException(screenOrAppContext().getString(R.string.wrong_login_format), 999003)

        fun passwordRequired() =
            ApiAuthException(screenOrAppContext().getString(R.string.component_auth_ng_error_you_should_enter_password), 999004)

        fun apiAuth40021Exception() =
            ApiAuthException(screenOrAppContext().getString(R.string.api_auth_exception_40021), 40021)

        fun apiAuth40022Exception() =
            ApiAuthException(screenOrAppContext().getString(R.string.api_auth_exception_40022), 40022)

        fun apiAuth40023Exception() =
            ApiAuthException(screenOrAppContext().getString(R.string.api_auth_exception_40023), 40023)
    }
}
