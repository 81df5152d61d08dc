/*
 * Checks which login tabs the auth screen builds from the flags set on its auth container. Each
 * test builds a one-component screen in memory and launches it in a ScreenActivity. It then reads
 * the ViewPager adapter's page titles, the page count or the tab strip's visibility. The @Before
 * step logs out and clears the navigation stack first, so no earlier session or open screen
 * affects the tabs.
 */
package app.auth2

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.entity5.Screen
import app.paging.addContainer
import app.paging.createScreen
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.session.UserManager
import auth.AuthJwtFragment
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.nnf.event.R
import testutil.StubServerRule
import testutil.idleUntil

/** Job 17: the auth screen offers one tab per login method the component enables. */
@RunWith(RobolectricTestRunner::class)
class AuthComponentTabsTest {
    @get:Rule val server = StubServerRule()

    // the user manager and the screen stack are process-wide: start each test logged out, no screens open
    @org.junit.Before fun loggedOut() {
        UserManager.create().logoutUser()
        navigation.stack.NavigationStack.lines.clear()
    }
    /**
     * The application context builds the screen intent and also resolves the expected title
     * strings.
     */
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * Each flag name given is set to true on the auth container. Flags not given stay unset, so
     * open() with no arguments yields the bare component.
     */
    private fun open(vararg flags: String): ScreenActivity {
        val screen: Screen = createScreen {
            setTemplateName("content")
            revision = 2087 // the stand-in project's auth screen; not the user id, so no menu chrome
            findOrCreateComponentRegion("content") { addContainer("auth") { flags.forEach { setValue(it, true) } } }
        }
        // setup() drives the activity through create, start and resume, so the pager and its
        // adapter exist before titles reads them.
        return Robolectric.buildActivity(ScreenActivity::class.java, ScreenActivity.createIntent(ctx, screen)).setup().get()
    }

    private fun titles(a: ScreenActivity): List<String> {
        val adapter = a.findViewById<ViewPager>(R.id.view_pager).adapter!!
        // Titles are read from the adapter rather than the TabLayout, so they can be checked even
        // when the strip is hidden.
        return (0 until adapter.count).map { adapter.getPageTitle(it).toString() }
    }

    @Test
    fun tabsFollowTheFlagsInTheFixedOrder() {
        // the stand-in server's auth component enables these six
        val a = open("emailLogin", "isCodeLogin", "isUsernameLogin", "phoneLogin", "magicLogin", "isEmailCodeAuth")
        val s = { id: Int -> ctx.getString(id) }
        // The expected order is the adapter's own fixed order, not the order in which the flags
        // were passed to open.
        assertEquals(listOf(s(R.string.component_auth_ng_title_magic_link), s(R.string.component_auth_ng_title_magic_link),
            s(R.string.component_auth_ng_title_phone), s(R.string.component_auth_ng_username),
            s(R.string.component_auth_ng_code), s(R.string.component_auth_ng_title_email)), titles(a))
        // With several pages, the tab strip is shown.
        assertEquals(View.VISIBLE, a.findViewById<TabLayout>(R.id.tabs).visibility)
    }

    @Test
    fun withoutFlagsOnlyEmailShowsAndNoTabStrip() {
        val a = open()
        // With no flag set, the email tab is still offered as the only page.
        assertEquals(listOf(ctx.getString(R.string.component_auth_ng_title_email)), titles(a))
        // A single page hides the strip as GONE, not INVISIBLE, so it takes no space.
        assertEquals(View.GONE, a.findViewById<TabLayout>(R.id.tabs).visibility)
    }

    @Test
    fun withoutTheDataAgreementOnlyTheAgreementTabShows() {
        // This runs after the @Before logout, so the withdrawn agreement is in place when the
        // screen opens.
        UserManager.create().agreementUserData = false
        val a = open("emailLogin", "phoneLogin")
        // Waiting for the agreement fragment to attach keeps the count from being read before the
        // pager settles.
        idleUntil { a.supportFragmentManager.fragments.any { it is AuthJwtFragment } }
        // The two flags alone would give two pages; with the agreement missing, the adapter holds
        // only one.
        assertEquals(1, a.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
    }
}
