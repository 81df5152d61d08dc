package app.http

import app.network2.ApiManager
import app.request2.AuthRequest
import app.session.AuthManager
import app.session.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import testutil.StubServerRule
import testutil.idleUntil

/** Job 31: when the access token is rejected and the refresh token has expired too, the call fails and the user is logged out. */
@RunWith(RobolectricTestRunner::class)
class AccessTokenRefreshTest {
    @get:Rule val server = StubServerRule()

    // the user manager and the screen stack are process-wide: start each test logged out, no screens open
    @org.junit.Before fun loggedOut() {
        UserManager.create().logoutUser()
        navigation.stack.NavigationStack.lines.clear()
    }

    private fun logInAnna(): UserManager {
        var done = false
        AuthManager().authorize(AuthRequest.emailCredentials("anna@example.org", "secret1")).subscribe({ done = true }, { throw it })
        idleUntil { done }
        return UserManager.create()
    }

    @Test
    fun expiredRefreshTokenFailsTheCallAndLogsOut() {
        StubServer.setTokenLifetimes(1, 1)
        val um = logInAnna()
        assertEquals(1, um.userId)
        Thread.sleep(2100) // both tokens are now expired

        val failed = runCatching { ApiManager.instance.getUserInfo().blockingGet() }
        assertTrue(failed.isFailure)
        idleUntil { !um.isLoggedIn() && um.accessToken.isBlank() }
    }
}
