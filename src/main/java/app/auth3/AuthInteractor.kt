/*
 * Turns a login pair into an AuthFlow request through the LoginStrategy.
 */
package app.auth3

import app.session.AuthFlow
import auth.login.LoginStrategy
import io.reactivex.Completable
import io.reactivex.Single

class AuthInteractor(val strategy: LoginStrategy) {

    fun auth(email: String?, password: String?): Completable {
        // Validation runs inside map, so it happens on subscribe, and a thrown exception arrives
        // as onError instead of escaping auth().
        val authorizeAction = Single.just(1)
            .map { strategy.validate(email, password) }
            .map { strategy.toCredentials(it) }
        return authorizeAction.flatMapCompletable(AuthFlow()::auth)
    }
}
