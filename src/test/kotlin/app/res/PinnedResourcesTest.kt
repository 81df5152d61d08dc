package app.res

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.nnf.event.R

/** The literal values in ResourceIds and StringResources must name the resources of the same names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinnedResourcesTest {

    @Test
    fun pinnedIdsAndStringsResolveToTheirNames() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals(R.id.CENTER, ResourceIds.CENTER)
        assertEquals("CENTER", res.getResourceEntryName(ResourceIds.CENTER))
        assertEquals("center", res.getResourceEntryName(ResourceIds.center))
        assertEquals(R.string.accept, StringResources.accept)
        assertEquals("Accept", res.getString(StringResources.accept))
        // a library's own string, pinned by the app
        assertEquals("Navigate up", res.getString(StringResources.abc_action_bar_up_description))
        // a blank final, filled by the static block
        assertEquals("_vin_visit_event", res.getResourceEntryName(StringResources._vin_visit_event))
    }
}
