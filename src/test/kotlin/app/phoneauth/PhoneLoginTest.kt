package app.phoneauth

import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.databinding.ComponentAuthPhoneSmsBinding
import app.paging.addContainer
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import alert.AlertManager
import app.session.UserManager
import app.settings.SettingsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import ru.nnf.event.R
import stubserver.StubServer
import testutil.StubServerRule
import testutil.idleUntil
import testutil.openScreen

/** Job 23: login by phone, the code sent by the server's SMS or by Firebase's. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    @get:Rule val server = StubServerRule()

    // the user manager and the screen stack are process-wide: start each test logged out, no screens open
    @org.junit.Before fun loggedOut() {
        UserManager.create().logoutUser()
        navigation.stack.NavigationStack.lines.clear()
        SettingsManager.current.useFirebaseForSms = false
    }

    private val phone = "+79160000003" // vera's

    /** Opens the phone tab of the auth screen, types the number, ticks the agreement and asks for a code. */
    private fun requestCode(sent: () -> String? = { StubServer.sentCode(phone) }): ComponentAuthPhoneSmsBinding {
        val activity = openScreen(createScreen {
            setTemplateName("content")
            revision = 2087 // the stand-in project's auth screen; not the user id, so no menu chrome
            findOrCreateComponentRegion("content") { addContainer("auth") { setValue("phoneLogin", true) } }
        })
        idleUntil { activity.supportFragmentManager.fragments.any { it is PhoneSmsAuthFragment && it.view != null } }
        val view = activity.supportFragmentManager.fragments.first { it is PhoneSmsAuthFragment }.requireView()
        val form = DataBindingUtil.getBinding<ComponentAuthPhoneSmsBinding>(view)!!
        form.phoneInput.countryPicker.setCountryForNameCode("RU")
        form.phoneInput.phoneField.setText("916 000-00-03")
        view.findViewById<CompoundButton>(R.id.agreement_cb).isChecked = true
        form.phoneInput.submitButton.performClick()
        idleUntil { sent() != null }
        // the code step clears its field as it opens
        idleUntil { form.fragment!!.stepMode.get() == PhoneAuthStep.ENTER_CODE }
        ShadowLooper.idleMainLooper()
        return form
    }

    /** Job 23: the code of the server's SMS logs in. */
    @Test
    fun theSmsCodeLogsIn() {
        val form = requestCode()
        form.smsInput.code.setText(StubServer.sentCode(phone))
        form.smsInput.btnLogin.performClick()
        idleUntil { UserManager.create().userId == 3 }
    }

    /** Job 23: with the project's Firebase setting the code comes by Firebase's SMS, and its token logs in. */
    @Test
    fun theFirebaseCodeLogsIn() {
        SettingsManager.current.useFirebaseForSms = true
        val form = requestCode { ShadowLog.getLogsForTag("FirebaseAuth").lastOrNull()?.msg?.substringAfterLast(": ") }
        form.smsInput.code.setText(ShadowLog.getLogsForTag("FirebaseAuth").last().msg.substringAfterLast(": "))
        form.smsInput.btnLogin.performClick()
        idleUntil { UserManager.create().userId == 3 }
    }

    /** Job 23: asking for another SMS at once is refused with the time left to wait. */
    @Test
    fun sendingAgainAtOnceTellsTheWait() {
        val alerts = mutableListOf<String>()
        AlertManager.getOnAlertObtained.subscribe { alerts += it.text.toString() }
        requestCode().smsInput.btnSendAgain.performClick()
        idleUntil { alerts.any { it.startsWith("Too many requests. Try again in") } }
    }

    /** Job 23: under a minute to wait is told in the seconds that are left. */
    @Test
    fun sendingAgainSoonTellsTheSecondsLeft() {
        val alerts = mutableListOf<String>()
        AlertManager.getOnAlertObtained.subscribe { alerts += it.text.toString() }
        val form = requestCode()
        Thread.sleep(1100)
        form.smsInput.btnSendAgain.performClick()
        idleUntil { alerts.any { it.startsWith("Too many requests. Try again in") } }
        val seconds = Regex("in (\\d+) seconds").find(alerts.last { it.startsWith("Too many") })!!.groupValues[1].toInt()
        assertTrue(seconds in 45..59)
    }

    /** Job 23: a wrong code is refused. */
    @Test
    fun aWrongCodeLeavesTheUserLoggedOut() {
        val form = requestCode()
        form.smsInput.code.setText(if (StubServer.sentCode(phone) == "0000") "1111" else "0000")
        form.smsInput.btnLogin.performClick()
        Thread.sleep(1500)
        ShadowLooper.idleMainLooper()
        assertEquals(0, UserManager.create().userId)
    }
}
