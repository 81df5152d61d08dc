package app.login

import androidx.databinding.DataBindingUtil
import app.databinding.LoginFormBinding
import app.entity5.Screen
import app.paging.addContainer
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.session.UserManager
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.StubServerRule
import testutil.idleUntil

/** Job 24: the login-and-password tab ("spbilf") logs in. */
@RunWith(RobolectricTestRunner::class)
class SpbilfLoginTest {
    @get:Rule val server = StubServerRule()

    // the user manager and the screen stack are process-wide: start each test logged out, no screens open
    @org.junit.Before fun loggedOut() {
        UserManager.create().logoutUser()
        navigation.stack.NavigationStack.lines.clear()
    }

    @Test
    fun loginAndPasswordLogIn() {
        val screen: Screen = createScreen {
            setTemplateName("content")
            revision = 2087 // the stand-in project's auth screen; not the user id, so no menu chrome
            findOrCreateComponentRegion("content") { addContainer("auth") { setValue("spbilfLogin", true) } }
        }
        val ctx = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ScreenActivity::class.java, ScreenActivity.createIntent(ctx, screen)).setup().get()
        idleUntil { activity.supportFragmentManager.fragments.any { it is LoginFragment && it.view != null } }
        val form = DataBindingUtil.getBinding<LoginFormBinding>(
            activity.supportFragmentManager.fragments.first { it is LoginFragment }.requireView())!!
        form.emailInput.setText(" vera ")
        form.passwordInput.setText("secret3")
        form.loginBtn.performClick()
        idleUntil { UserManager.create().userId == 3 }
    }
}
