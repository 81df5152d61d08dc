package app.auth

import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.databinding.ActScreen
import app.entity5.Screen
import app.paging.addContainer
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import app.session.UserManager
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

/** Job 22: the magic-link tab asks the server to mail a login link. */
@RunWith(RobolectricTestRunner::class)
class MagicLinkTest {
    @get:Rule val server = StubServerRule()

    // the user manager and the screen stack are process-wide: start each test logged out, no screens open
    @org.junit.Before fun loggedOut() {
        UserManager.create().logoutUser()
        navigation.stack.NavigationStack.lines.clear()
    }

    private fun authScreen(): Screen = createScreen {
        setTemplateName("content")
        revision = 2087 // the stand-in project's auth screen; not the user id, so no menu chrome
        findOrCreateComponentRegion("content") { addContainer("auth") { setValue("magicLogin", true) } }
    }

    private fun openForm(): Pair<ActScreen, CompoundButton> {
        val ctx = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ScreenActivity::class.java, ScreenActivity.createIntent(ctx, authScreen())).setup().get()
        idleUntil { activity.supportFragmentManager.fragments.any { it is MagicLinkFragment && it.view != null } }
        val view = activity.supportFragmentManager.fragments.first { it is MagicLinkFragment }.requireView()
        return DataBindingUtil.getBinding<ActScreen>(view)!! to view.findViewById(R.id.agreement_cb)
    }

    @Test
    fun linkIsMailedToTheTypedAddress() {
        val (form, agreement) = openForm()
        // typed with spaces and capitals: the request goes out trimmed and in lower case
        form.mEmailField.setText("  Vera@Example.org ")
        agreement.isChecked = true
        form.mSubmitButton.performClick()
        idleUntil { StubServer.sentCode("vera@example.org") != null }
    }
}
