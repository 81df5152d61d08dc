package branch

import android.content.Intent
import android.net.Uri
import app.init.PreInitData
import app.zalvero.ZalveroApplication
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import biz.i20.campuzcore.ui.activity.LaunchScreenActivity
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import launch.PreInitDataAssembler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.StubServerRule
import testutil.idleUntil
import testutil.saasMode
import testutil.texts

/** Job 7: opening the app from a Branch link opens the link's event space and enters its code. */
@RunWith(RobolectricTestRunner::class)
class BranchReferralTest {
    @get:Rule val server = StubServerRule()

    /** A SaaS build with Branch configured: "isSaas" of keys.json, and the branch_* strings defined. */
    @Before fun branchBuild() {
        saasMode()
        val app = ZalveroApplication.current()
        ZalveroApplication::class.java.getDeclaredField("zalveroConfig").apply { isAccessible = true }
            .set(app, app.zalveroConfig.copy(isBranchConfigured = true))
    }

    private fun link(query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("nnfevent://open?$query"))

    /** Job 7: a link to the closed space (domain?code=) opens it with its code entered, so its program shows. */
    @Test
    fun aLinkOpensTheSpaceWithItsCodeEntered() {
        Robolectric.buildActivity(LaunchScreenActivity::class.java, link("domainCode=SUMMIT26&eventCode=SUMMIT26")).setup()
        var next: Intent? = null
        idleUntil(30_000) { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        val start = Robolectric.buildActivity(ScreenActivity::class.java, next).setup().get()
        idleUntil { "Opening" in texts(start) }
        assertEquals("SUMMIT26", SaasServerInfoStorage.getCurrentServer()?.eventCode)
    }

    /** Job 7: a link without a domainCode names no space, so the launch keeps the stored one. */
    @Test
    fun aLinkWithoutASpaceChangesNothing() {
        val launch = Robolectric.buildActivity(LaunchScreenActivity::class.java, link("eventCode=SUMMIT26")).get()
        val data: PreInitData = PreInitDataAssembler.create(launch).assemble().blockingGet()
        assertTrue(data.instanceInitData.isBlank())
    }
}
