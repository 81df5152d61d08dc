package app.component

import app.entity5.Screen
import app.paging.addContainer
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.session.UserManager
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.StubServerRule
import testutil.idleUntil

/** Job 28: with bmLogin the auth component is the "fire" email/password form. */
@RunWith(RobolectricTestRunner::class)
class FireAuthScreenTest {
    @get:Rule val server = StubServerRule()

    // the user manager and the screen stack are process-wide: start each test logged out, no screens open
    @org.junit.Before fun loggedOut() {
        UserManager.create().logoutUser()
        navigation.stack.NavigationStack.lines.clear()
    }

    @Test
    fun formEnablesWithBothFieldsAndLogsIn() {
        val screen: Screen = createScreen {
            setTemplateName("content")
            revision = 2087 // the stand-in project's auth screen; not the user id, so no menu chrome
            findOrCreateComponentRegion("content") { addContainer("auth") { setValue("bmLogin", true) } }
        }
        val ctx = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ScreenActivity::class.java, ScreenActivity.createIntent(ctx, screen)).setup().get()
        val form = activity.currentComponent.findComponent("auth") as FireAuthScreen

        form.binding.inputField.setText("Anna@Example.org")
        assertFalse(form.binding.enabledState)
        form.binding.secondaryInput.setText("secret1")
        assertTrue(form.binding.enabledState)
        // the layout holds no login button; authorize() is what its tap would call
        form.authorize()
        idleUntil { UserManager.create().userId == 1 }
    }
}
