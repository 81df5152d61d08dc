package app.auth2

import android.widget.CompoundButton
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import app.auth.university2035.UniversityAuthFragment
import app.databinding.ActionRowBinding
import app.databinding.DialogActionBinding
import app.databinding.ScrollButtonBinding
import app.instance.Instance
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import config.ApiKeys
import login.LoginFragment as OstrovLoginFragment
import stubserver.StubServer
import testutil.find
import ui.synergyauth.input
import app.network2.ApiManager
import app.paging.addContainer
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.session.UserManager
import auth.AuthJwtFragment
import auth.webview.WebAuthFragment
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.nnf.event.R
import testutil.StubServerRule
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openScreen

/** The auth screen's other ways in: the web tab, the data agreement, University 2035, quick registration. */
@RunWith(RobolectricTestRunner::class)
class SignInVariantsTest {
    @get:Rule val server = StubServerRule()

    // the user manager and the screen stack are process-wide: start each test logged out, no screens open
    @org.junit.Before fun loggedOut() {
        UserManager.create().logoutUser()
        UserManager.create().agreementUserData = true
        navigation.stack.NavigationStack.lines.clear()
    }

    private fun open(vararg flags: String): ScreenActivity = openScreen(createScreen {
        setTemplateName("content")
        revision = 2087 // the stand-in project's auth screen; not the user id, so no menu chrome
        findOrCreateComponentRegion("content") { addContainer("auth") { flags.forEach { setValue(it, true) } } }
    })

    private inline fun <reified F> ScreenActivity.page(): android.view.View {
        idleUntil { supportFragmentManager.fragments.any { it is F && it.view != null } }
        return supportFragmentManager.fragments.first { it is F }.requireView()
    }

    /** Job 26: the redirect login flag adds the web tab, which shows its page. */
    @Test
    fun theRedirectFlagAddsTheWebTab() {
        val a = open("emailLogin", "redirectLogin")
        val pager = a.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(a.getString(R.string.component_auth_ng_title_web), pager.adapter!!.getPageTitle(0))
        assertTrue(a.page<WebAuthFragment>().isShown)
    }

    /** Job 27: without the data agreement only it is offered; accepting reaches the server and opens the next screen. */
    @Test
    fun acceptingTheAgreementOpensTheNextScreen() {
        loadProject()
        login("vera@example.org", "secret3")
        val um = UserManager.create()
        um.agreementUserData = false // as the launch stores it when user/agreement answers false
        val a = open("emailLogin", "phoneLogin")
        val view = a.page<AuthJwtFragment>()
        view.findViewById<CompoundButton>(R.id.agreement_cb).isChecked = true
        DataBindingUtil.getBinding<ScrollButtonBinding>(view)!!.scrollButton.performClick()
        idleUntil { um.agreementUserData }
        assertEquals(true, ApiManager.getInstance().userAgreement().blockingGet().body()!!.data!!.agreementProcessingPersonalData)
        idleUntil { shadowOf(a).nextStartedActivity != null }
    }

    /** Job 27: an unticked agreement sends nothing. */
    @Test
    fun anUntickedAgreementSendsNothing() {
        login("vera@example.org", "secret3")
        UserManager.create().agreementUserData = false
        val view = open("emailLogin").page<AuthJwtFragment>()
        DataBindingUtil.getBinding<ScrollButtonBinding>(view)!!.scrollButton.performClick()
        Thread.sleep(1000)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(false, ApiManager.getInstance().userAgreement().blockingGet().body()!!.data!!.agreementProcessingPersonalData)
    }

    /** Ticks the agreement (when [agree]) on the University 2035 tab and taps its login button. */
    private fun tapUniversityLogin(agree: Boolean): ScreenActivity {
        val a = open("university2035Login")
        val view = a.page<OstrovLoginFragment>()
        view.findViewById<CompoundButton>(R.id.agreement_cb).isChecked = agree
        DataBindingUtil.getBinding<DialogActionBinding>(view)!!.loginBtn.performClick()
        return a
    }

    /** Job 25: the provider's page redirects with a code, the app trades it for a token and logs in with it. */
    @Test
    fun universityLoginTradesTheCodeAndLogsIn() {
        val a = tapUniversityLogin(agree = true)
        val sheet = { a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<UniversityAuthFragment>().firstOrNull() }
        idleUntil { sheet()?.view != null }
        val web = find(sheet()!!.requireView()) { it is WebView } as WebView
        // the provider's page (an outside host) ends by redirecting with the code
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "u2035://done?code=acct7")
        val um = UserManager.create()
        idleUntil { um.userId != 0 }
        assertTrue(um.accessToken.startsWith("Bearer at-"))
    }

    /** Job 25: without the agreement the provider's page does not open. */
    @Test
    fun universityLoginWaitsForTheAgreement() {
        val a = tapUniversityLogin(agree = false)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertTrue(a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.none { it is UniversityAuthFragment })
    }

    /** Opens the auth screen as the build of project [name] does: a SaaS build with that instance chosen. */
    private fun openAsProject(name: String): ActionRowBinding {
        ApiKeys.putValue("PREF_IS_SAAS", true)
        SaasServerInfoStorage.setCurrentServer(Instance(instanceId = 1, serverUrl = StubServer.baseUrl(), apiKey = "local-api-key", name = name))
        val a = open()
        val form = { find(a.window.decorView) { DataBindingUtil.getBinding<ViewDataBinding>(it) is ActionRowBinding } }
        idleUntil { form() != null }
        return DataBindingUtil.getBinding(form()!!)!!
    }

    @org.junit.After fun ownBuild() {
        UserManager.create().logoutUser() // the chosen instance keeps its own session
        SaasServerInfoStorage.setCurrentServer(null)
        ApiKeys.putValue("PREF_IS_SAAS", false)
    }

    /** Job 29: in the sinergy project, name, phone and e-mail register the user (POST auth?force=true). */
    @Test
    fun quickRegistrationLogsIn() {
        val form = openAsProject("sinergy")
        form.fio.input.setText("Gleb Guest")
        form.email.input.setText(" Gleb@Example.org")
        form.thirdAction.input.setText("79161234567")
        assertEquals("Email", form.email.labelText.text.toString())
        idleUntil { form.firstText.isEnabled } // the login button waits for all three
        form.firstText.performClick()
        val um = UserManager.create()
        // The session's display name stands in username only until the login's user/info answer
        // replaces the stored user; the registered name is read from that final record.
        idleUntil { um.userId != 0 && um.userInfo.name == "Gleb Guest" }
    }

    /** Job 29: a malformed e-mail is refused before anything is sent. */
    @Test
    fun quickRegistrationRefusesAMalformedEmail() {
        val form = openAsProject("football")
        form.fio.input.setText("Gleb Guest")
        form.email.input.setText("gleb.example.org")
        form.thirdAction.input.setText("79161234567")
        form.firstText.performClick()
        Thread.sleep(1000)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(0, UserManager.create().userId)
    }
}
