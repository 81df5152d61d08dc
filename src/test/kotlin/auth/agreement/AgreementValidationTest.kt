/*
 * Checks that the magic-link login form sends no code until the agreement checkboxes are ticked.
 * openForm builds a one-container auth screen in memory and starts ScreenActivity on it. It waits
 * for MagicLinkFragment to have a view and then types the address. Each test clicks submit and
 * asks StubServer whether a code went to that address. Settings flags are changed before openForm,
 * so the form is built under them.
 */
package auth.agreement

import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.auth.MagicLinkFragment
import app.databinding.ActScreen
import app.entity5.Screen
import app.paging.addContainer
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.settings.SettingsManager
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Assert.assertNull
import app.session.UserManager
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.nnf.event.R
import stubserver.StubServer
import testutil.StubServerRule
import testutil.idleUntil

/** Job 30: the agreement checkboxes must validate before a login form sends anything. */
@RunWith(RobolectricTestRunner::class)
class AgreementValidationTest {
    @get:Rule val server = StubServerRule()

    // the user manager and the screen stack are process-wide: start each test logged out, no screens open
    @org.junit.Before fun loggedOut() {
        UserManager.create().logoutUser()
        navigation.stack.NavigationStack.lines.clear()
    }
    /**
     * Every test types and checks this one address, so StubServer.sentCode is read under the same
     * key the code would be sent to.
     */
    private val address = "vera@example.org"

    /** The magic-link form with the address typed in. */
    private fun openForm(): Pair<ActScreen, android.view.View> {
        // Builds the screen in code: a content template with one auth container flagged for magic
        // login.
        val screen: Screen = createScreen {
            setTemplateName("content")
            revision = 2087 // the stand-in project's auth screen; not the user id, so no menu chrome
            findOrCreateComponentRegion("content") { addContainer("auth") { setValue("magicLogin", true) } }
        }
        val ctx = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ScreenActivity::class.java, ScreenActivity.createIntent(ctx, screen)).setup().get()
        // Waits until the fragment is attached and has its view; requireView below would throw
        // before that.
        idleUntil { activity.supportFragmentManager.fragments.any { it is MagicLinkFragment && it.view != null } }
        val view = activity.supportFragmentManager.fragments.first { it is MagicLinkFragment }.requireView()
        // The binding is read from the fragment's root view. The !! fails the test if that view
        // has no data binding.
        val form = DataBindingUtil.getBinding<ActScreen>(view)!!
        form.mEmailField.setText(address)
        return form to view
    }

    /**
     * A negative check cannot poll for an event. This one sleeps to give a request time to go out,
     * drains the main looper so its callbacks run, and only then asserts that no code was
     * recorded.
     */
    private fun assertNothingSent() {
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertNull(StubServer.sentCode(address))
    }

    @Test
    fun theAgreementMustBeTickedBeforeSending() {
        val (form, view) = openForm()
        // The first click, with the agreement unticked, must send nothing.
        form.mSubmitButton.performClick()
        assertNothingSent()
        view.findViewById<CompoundButton>(R.id.agreement_cb).isChecked = true
        form.mSubmitButton.performClick()
        idleUntil { StubServer.sentCode(address) != null }
    }

    @Test
    fun whenThePolicyIsShownItMustBeTickedToo() {
        // Set before openForm so the form is built with the policy checkbox that this test ticks
        // later. Ticking only the agreement must still send nothing.
        SettingsManager.current.displayPolicyPrivacy = true
        val (form, view) = openForm()
        view.findViewById<CompoundButton>(R.id.agreement_cb).isChecked = true
        form.mSubmitButton.performClick()
        assertNothingSent()
        view.findViewById<CompoundButton>(R.id.policy_cb).isChecked = true
        form.mSubmitButton.performClick()
        idleUntil { StubServer.sentCode(address) != null }
    }

    @Test
    fun hiddenCheckboxesNeedNoTick() {
        // With this flag set, a click with nothing ticked must still send the code.
        SettingsManager.current.hideAuthFormCheckbox = true
        val (form, _) = openForm()
        form.mSubmitButton.performClick()
        idleUntil { StubServer.sentCode(address) != null }
    }
}
