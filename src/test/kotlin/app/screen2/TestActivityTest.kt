/*
 * Builds TestActivity through Robolectric's full lifecycle and checks that the root of its content
 * view carries a ContainerBinding2 data binding.
 */
package app.screen2

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ContainerBinding2
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 10: the dev harness shows the activity_test layout through its binding. */
@RunWith(RobolectricTestRunner::class)
class TestActivityTest {
    @Test
    fun showsTheTestLayout() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        // Child 0 of the content frame is the root of the layout the activity set.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue(DataBindingUtil.getBinding<ContainerBinding2>(root) is ContainerBinding2)
    }
}
