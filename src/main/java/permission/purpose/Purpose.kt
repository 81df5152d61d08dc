package permission.purpose

import android.Manifest
import android.content.Intent
import android.provider.MediaStore

/**
 * What a media pick is for: taking a new photo or video with the camera, or picking an existing
 * one. Each says which screen to open and which permissions that needs.
 */
sealed class Purpose(val requestCode: Int, val permissions: List<String>) {

    abstract fun createIntent(): Intent

    sealed class Take(requestCode: Int) : Purpose(requestCode, listOf(Manifest.permission.CAMERA)) {
        object Video : Take(REQUEST_TAKE_VIDEO) {
            override fun createIntent() = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        }
    }

    sealed class Pick(requestCode: Int) :
        Purpose(requestCode, listOf(Manifest.permission.READ_EXTERNAL_STORAGE)) {
        object Video : Pick(REQUEST_PICK_VIDEO) {
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("video/*")
        }
    }

    companion object {
        const val REQUEST_TAKE_VIDEO = 48_861
        const val REQUEST_PICK_VIDEO = 48_862
    }
}
