/*
 * Runs the email-code login end to end on a ScreenActivity holding one auth container with
 * isEmailCodeAuth set. It types an address, ticks the agreement, asks for a code, and reads the
 * code that the stub server recorded for that address. It then enters that code and waits until
 * UserManager reports user 2. The email step and the code step are views inside the same
 * EmailCodeAuthFragment and switch by visibility.
 */
package app.emailcode

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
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
import ru.nnf.event.R
import stubserver.StubServer
import testutil.StubServerRule
import testutil.idleUntil

/** Job 21: the email-code tab mails a one-time code and logs in with it. */
@RunWith(RobolectricTestRunner::class)
class EmailCodeAuthTest {
    @get:Rule val server = StubServerRule()

    // the user manager and the screen stack are process-wide: start each test logged out, no screens open
    @org.junit.Before fun loggedOut() {
        UserManager.create().logoutUser()
        navigation.stack.NavigationStack.lines.clear()
    }

    private fun authScreen(): Screen = createScreen {
        setTemplateName("content")
        revision = 2087 // the stand-in project's auth screen; not the user id, so no menu chrome
        findOrCreateComponentRegion("content") { addContainer("auth") { setValue("isEmailCodeAuth", true) } }
    }

    @Test
    fun mailedCodeLogsIn() {
        val ctx = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ScreenActivity::class.java, ScreenActivity.createIntent(ctx, authScreen())).setup().get()
        // The fragment is attached asynchronously, so the wait needs both the fragment and its
        // inflated view before requireView is called.
        idleUntil { activity.supportFragmentManager.fragments.any { it is EmailCodeAuthFragment && it.view != null } }
        val root = activity.supportFragmentManager.fragments.first { it is EmailCodeAuthFragment }.requireView()
        val emailStep = root.findViewById<View>(R.id.email_step)
        val codeStep = root.findViewById<View>(R.id.code_step)

        emailStep.findViewById<TextView>(R.id.email).text = "boris@example.org"
        emailStep.findViewById<CompoundButton>(R.id.agreement_cb).isChecked = true
        emailStep.findViewById<View>(R.id.send_code).performClick()
        // Waiting for the code step to show makes sure the send request has run before sentCode is
        // read; the double bang fails the test if no code was recorded for this address.
        idleUntil { codeStep.visibility == View.VISIBLE }
        val code = StubServer.sentCode("boris@example.org")!!

        codeStep.findViewById<TextView>(R.id.code).text = code
        codeStep.findViewById<View>(R.id.btn_login).performClick()
        val um = UserManager.create()
        // Login completes asynchronously; once user 2 is set, the email step is expected to be
        // hidden.
        idleUntil { um.userId == 2 }
        assertEquals(View.GONE, emailStep.visibility)
    }
}
