/*
 * Mutable login and password; the presenter stores null for empty or blank input.
 */
package app.auth3

data class AuthLoginPasswordVm(var login: String?, var password: String?) {

    companion object {

        fun createEmpty(): AuthLoginPasswordVm {
            return AuthLoginPasswordVm(null, null)
        }
    }
}
