package app.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.WindowManager
import accessfilter.EntityStore
import app.action2.ActionFactory
import app.entity5.Screen
import app.launcher.ActivityLauncher
import androidx.recyclerview.widget.RecyclerView
import bottomsheet.menu.BottomMenuDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import testutil.StubServerRule
import testutil.find
import testutil.idleUntil
import testutil.loadProject
import testutil.login
import testutil.openScreen
import testutil.storeCall
import testutil.tapText
import testutil.texts
import java.io.File

/** The photo gallery's grid and the photo slider it opens. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    @get:Rule val server = StubServerRule()

    @Before fun launched() {
        loadProject()
        login("anna@example.org", "secret1")
    }

    private fun grid(a: ScreenActivity) = find(a.window.decorView) { it is RecyclerView } as RecyclerView

    /** Job 109: the gallery screen shows its name and the photo the server holds for it. */
    @Test
    fun theGalleryShowsItsPhotos() {
        val a = openScreen(2157)
        idleUntil { grid(a).childCount == 1 }
        assertTrue(texts(a).contains("Conference photos"))
    }

    /** Opens the gallery's add menu and taps its row [source]; returns the intent the picker starts for its result. */
    private fun pickFrom(a: ScreenActivity, source: String): Intent {
        idleUntil { grid(a).childCount == 1 }
        find(a.window.decorView) { it is FloatingActionButton }!!.performClick()
        idleUntil { a.supportFragmentManager.fragments.any { it is BottomMenuDialog } }
        val menu = (a.supportFragmentManager.fragments.first { it is BottomMenuDialog } as BottomMenuDialog).dialog!!.window!!.decorView
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tapText(menu, source)
        idleUntil { shadowOf(a).peekNextStartedActivityForResult() != null }
        return shadowOf(a).nextStartedActivityForResult.intent
    }

    /** Jobs 109 and 115: the organizer (logged in) picks a photo from the device's gallery; it is uploaded, with its file's extension, into the gallery, which then shows both photos. */
    @Test
    fun aPickedPhotoIsUploadedIntoTheGallery() {
        val a = openScreen(2157)
        val pick = pickFrom(a, "Gallery")
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "stage.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idleUntil { (storeCall("all", "asset") as List<*>).any { it.toString().contains("\"assetGallery\"") && it.toString().contains("stage.png") && it.toString().contains("\"extension\":\"png\"") } }
        idleUntil { grid(a).childCount == 2 }
    }

    /** Job 115: the organizer takes a photo with the device's camera (its answer: the photo's bitmap); it is uploaded into the gallery. */
    @Test
    fun aPhotoFromTheCameraIsUploadedIntoTheGallery() {
        val a = openScreen(2157)
        val capture = pickFrom(a, "Camera")
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        idleUntil { grid(a).childCount == 2 }
    }

    /** Job 109: the organizer long-presses a photo and deletes it from its popup; the server drops it. */
    @Test
    fun aLongPressedPhotoIsDeleted() {
        // opened as a menu item's action opens it, so the screen stack delivers the deletion to it
        val menu = openScreen(2157)
        ActivityLauncher.launch(ActionFactory.instance.openScreenAction(EntityStore.findById(2157) as Screen), menu)
        val a = Robolectric.buildActivity(ScreenActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        idleUntil { grid(a).childCount == 1 }
        grid(a).getChildAt(0).performLongClick()
        val popup = Shadow.extract<ShadowWindowManagerImpl>(a.getSystemService(WindowManager::class.java)).views.last()
        find(popup) { it.hasOnClickListeners() }!!.performClick()
        idleUntil { storeCall("get", "asset", 5) == null && grid(a).childCount == 0 }
    }

    /** Job 110: tapping a photo of the grid opens the slider on it, with its caption. */
    @Test
    fun aTappedPhotoOpensTheSlider() {
        val a = openScreen(2157)
        idleUntil { grid(a).childCount == 1 }
        grid(a).getChildAt(0).performClick()
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val slider = Robolectric.buildActivity(ScreenActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        idleUntil { texts(slider).any { it.startsWith("The main hall before the opening") } }
    }
}
