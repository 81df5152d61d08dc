/*
 * Logs Anna in through AuthManager against the stub server, then calls logout on a user profile
 * component built by ScreenComponentFactory. It checks that the shared UserManager has cleared the
 * user id, the login flag and both tokens, and has emitted exactly one ANONYMOUS status.
 */
package app.component

import app.paging.createContainer
import app.request2.AuthRequest
import app.session.AuthManager
import app.session.UserManager
import app.widget.factory.ScreenComponentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.StubServerRule
import testutil.idleUntil

/** Job 32: logging out from the user profile component ends the local session. */
@RunWith(RobolectricTestRunner::class)
class UserProfileLogoutTest {
    @get:Rule val server = StubServerRule()

    // the user manager and the screen stack are process-wide: start each test logged out, no screens open
    @org.junit.Before fun loggedOut() {
        UserManager.create().logoutUser()
        navigation.stack.NavigationStack.lines.clear()
    }

    @Test
    fun logoutForgetsTheUserAndTheTokens() {
        var loggedIn = false
        // authorize runs asynchronously; the success callback flips the flag, and any error is
        // rethrown so the test fails instead of waiting in idleUntil.
        AuthManager().authorize(AuthRequest.emailCredentials("anna@example.org", "secret1")).subscribe({ loggedIn = true }, { throw it })
        idleUntil { loggedIn }
        val um = UserManager.create()
        assertEquals(1, um.userId)
        val statuses = mutableListOf<UserManager.UserStatus>()
        // The subscription starts after login and before logout; the last assertion expects
        // exactly one entry, so any status other than ANONYMOUS seen here fails it.
        um.getUserStatusStream().subscribe { statuses += it }

        // The empty builder block gives a container carrying only the userProfile type; the cast
        // fails if the factory maps that type to another component.
        val profile = ScreenComponentFactory().create(createContainer("userProfile") {}, null) as UserProfileComponent
        profile.logout()

        assertEquals(0, um.userId)
        assertFalse(um.isLoggedIn())
        assertEquals("", um.accessToken)
        assertEquals("", um.refreshToken)
        assertEquals(listOf(UserManager.UserStatus.ANONYMOUS), statuses)
    }
}
