package app.registration

import androidx.databinding.DataBindingUtil
import app.auth3.AuthEmailFragment
import app.databinding.ComponentZalveroAuthRegistrationDialogBinding
import app.databinding.FormInputBinding2
import app.entity5.Screen
import app.paging.addContainer
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.session.UserManager
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import ru.nnf.event.R
import testutil.StubServerRule
import testutil.idleUntil

/** Job 20: the registration dialog of the email tab creates the account and logs in with it. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    @get:Rule val server = StubServerRule()

    // the user manager and the screen stack are process-wide: start each test logged out, no screens open
    @org.junit.Before fun loggedOut() {
        UserManager.create().logoutUser()
        navigation.stack.NavigationStack.lines.clear()
    }

    @Test
    fun registeringByEmailCreatesTheAccountAndLogsIn() {
        val screen: Screen = createScreen {
            setTemplateName("content")
            revision = 2087 // the stand-in project's auth screen; not the user id, so no menu chrome
            findOrCreateComponentRegion("content") { addContainer("auth") { setValue("emailLogin", true) } }
        }
        val ctx = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ScreenActivity::class.java, ScreenActivity.createIntent(ctx, screen)).setup().get()
        idleUntil { activity.supportFragmentManager.fragments.any { it is AuthEmailFragment && it.view != null } }
        val view = activity.supportFragmentManager.fragments.first { it is AuthEmailFragment }.requireView()
        DataBindingUtil.getBinding<FormInputBinding2>(view)!!.layoutRegister.titleView.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog()
        val form = DataBindingUtil.findBinding<ComponentZalveroAuthRegistrationDialogBinding>(dialog.findViewById(R.id.bg))!!
        form.email.setText("Nina@Example.org ")
        form.password.setText("Passw0rd!")
        form.repeatPassword.setText("Passw0rd!")
        form.enterBtn.performClick()

        val um = UserManager.create()
        // the stand-in server gives the new account the next free id, 4
        idleUntil { um.userId == 4 }
        assertEquals(false, dialog.isShowing)
    }
}
