package app.http

import app.network2.ApiManager
import app.network2.PersistentCookieStore
import app.request2.AuthRequest
import app.session.AuthManager
import app.session.UserManager
import okhttp3.Cookie
import okhttp3.HttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    /** The session's cookie jar sends a Secure cookie over https only, and drops a cookie that a Max-Age=0 one replaces. */
    @Test
    fun cookieJarKeepsSecureCookiesOffHttpAndDropsDeletedOnes() {
        val jar = PersistentCookieStore(RuntimeEnvironment.getApplication())
        val https = HttpUrl.get("https://api.example.org/")
        val http = HttpUrl.get("http://api.example.org/")
        jar.saveFromResponse(https, listOf(Cookie.parse(https, "sid=s1; Secure")!!))
        assertEquals(listOf("sid"), jar.loadForRequest(https).map { it.name() })
        assertEquals(emptyList<Cookie>(), jar.loadForRequest(http))

        jar.saveFromResponse(http, listOf(Cookie.parse(http, "lang=en")!!))
        assertEquals(listOf("en"), jar.loadForRequest(http).map { it.value() })
        jar.saveFromResponse(http, listOf(Cookie.parse(http, "lang=; Max-Age=0")!!))
        assertEquals(emptyList<Cookie>(), jar.loadForRequest(http))
    }
}
