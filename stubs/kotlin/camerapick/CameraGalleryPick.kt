// Stand-in for an unidentified Rx camera/gallery picker library (known only by its renamed members:
// a() the shared instance, a(activity) camera, b(activity) gallery, result a() the uri). It starts
// the camera app or the gallery through intents and emits the picked images' uris.
package camerapick

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File
import java.io.FileOutputStream

class CameraGalleryPick private constructor() {

    /** One picked image. */
    class Picked(private val uri: Uri) {
        fun a(): Uri = uri
    }

    /** Camera: one photo (saved into the cache folder), or nothing when cancelled. */
    fun a(activity: FragmentActivity): Observable<Picked> =
        launch(activity, Intent(MediaStore.ACTION_IMAGE_CAPTURE)) { emitter, data ->
            val uri = data.data
            if (uri != null) {
                emitter.onNext(Picked(uri))
            } else {
                @Suppress("DEPRECATION")
                val bitmap = data.extras?.get("data") as? Bitmap
                if (bitmap != null) {
                    val file = File.createTempFile("camera", ".jpg", activity.cacheDir)
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                    emitter.onNext(Picked(Uri.fromFile(file)))
                }
            }
        }

    /** Gallery: every image picked (several allowed), or nothing when cancelled. */
    fun b(activity: FragmentActivity): Observable<Picked> =
        launch(
            activity,
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        ) { emitter, data ->
            val clip = data.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) emitter.onNext(Picked(clip.getItemAt(i).uri))
            } else {
                data.data?.let { emitter.onNext(Picked(it)) }
            }
        }

    private fun launch(
        activity: FragmentActivity,
        intent: Intent,
        onData: (ObservableEmitter<Picked>, Intent) -> Unit
    ): Observable<Picked> = Observable.create { emitter ->
        val fragment = ResultFragment()
        fragment.onResult = { resultCode, data ->
            try {
                if (resultCode == Activity.RESULT_OK && data != null) onData(emitter, data)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, REQUEST_CODE)
    }

    /** Headless fragment that starts the picking activity and hands back its result. */
    class ResultFragment : Fragment() {
        internal var onResult: ((Int, Intent?) -> Unit)? = null

        @Deprecated("Deprecated in Java")
        @Suppress("DEPRECATION")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode == REQUEST_CODE) {
                onResult?.invoke(resultCode, data)
                onResult = null
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val TAG = "CameraGalleryPick"
        private const val REQUEST_CODE = 8
        private val INSTANCE = CameraGalleryPick()

        @JvmStatic
        fun a(): CameraGalleryPick = INSTANCE
    }
}
