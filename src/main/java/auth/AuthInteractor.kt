/*
 * Builds a new AuthManager on each call and returns its agreement acceptance as a Completable.
 */
package auth

import io.reactivex.Completable
import app.session.AuthManager

class AuthInteractor {

    fun authenticate(): Completable = AuthManager().acceptUserAgreement()
}
