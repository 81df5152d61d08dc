package app.auth3

import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.databinding.FormInputBinding2
import app.entity5.Screen
import app.paging.addContainer
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.session.UserManager
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.nnf.event.R
import testutil.StubServerRule
import testutil.idleUntil

/** Jobs 18 and 19: the login form of the auth screen (email, or username, plus password). */
@RunWith(RobolectricTestRunner::class)
class AuthEmailLoginTest {
    @get:Rule val server = StubServerRule()

    // the user manager and the screen stack are process-wide: start each test logged out, no screens open
    @org.junit.Before fun loggedOut() {
        UserManager.create().logoutUser()
        navigation.stack.NavigationStack.lines.clear()
    }

    /** Types login and password into the form of the only tab the flag enables and taps login. */
    private fun logInThroughTab(flag: String, login: String, password: String) {
        val screen: Screen = createScreen {
            setTemplateName("content")
            revision = 2087 // the stand-in project's auth screen; not the user id, so no menu chrome
            findOrCreateComponentRegion("content") { addContainer("auth") { setValue(flag, true) } }
        }
        val ctx = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ScreenActivity::class.java, ScreenActivity.createIntent(ctx, screen)).setup().get()
        idleUntil { activity.supportFragmentManager.fragments.any { it is AuthEmailFragment && it.view != null } }
        val view = activity.supportFragmentManager.fragments.first { it is AuthEmailFragment }.requireView()
        val form = DataBindingUtil.getBinding<FormInputBinding2>(view)!!
        // the binding's names: loginBtn = login input, email = password input, password = login button
        assertEquals("Sign in", form.password.text.toString())
        form.loginBtn.setText(login)
        form.email.setText(password)
        view.findViewById<CompoundButton>(R.id.agreement_cb).isChecked = true
        form.password.performClick()
    }

    @Test
    fun emailAndPasswordLogIn() {
        logInThroughTab("emailLogin", "anna@example.org", "secret1")
        val um = UserManager.create()
        idleUntil { um.userId == 1 }
        // the access token of the session the server opened, as the header value to send
        assertTrue(um.accessToken, um.accessToken.startsWith("Bearer at-"))
        assertTrue(um.isAuthorized)
    }

    @Test
    fun usernameAndPasswordLogIn() {
        logInThroughTab("isUsernameLogin", "boris", "secret2")
        val um = UserManager.create()
        // the session's display name stands in username until the login's user/info answer replaces it
        idleUntil { um.userId == 2 && um.userInfo.username == "boris" }
    }

    @Test
    fun wrongPasswordLeavesTheUserLoggedOut() {
        logInThroughTab("emailLogin", "anna@example.org", "wrong")
        Thread.sleep(1500)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(0, UserManager.create().userId)
    }
}
